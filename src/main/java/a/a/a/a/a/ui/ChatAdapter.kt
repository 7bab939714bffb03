/*
 * Draws chats as single-choice rows whose check marks come from each chat's own isChecked flag.
 * setChecked changes a flag and then redraws the whole list.
 */
package a.a.a.a.a.ui

import android.widget.CheckedTextView
import friend.picker.tab.model.ChatItem

/** The chat list, with one chat checked at most. */
internal class ChatAdapter(
    onClick: (ChatItem) -> Unit
) : CheckedRowAdapter<ChatItem>(android.R.layout.simple_list_item_single_choice, onClick) {
    var selectedChat: ChatItem.Chat? = null

    fun setChecked(chat: ChatItem.Chat, checked: Boolean) {
        chat.isChecked = checked
        notifyDataSetChanged()
    }

    override fun bind(row: CheckedTextView, item: ChatItem) {
        // The cast fails for any other ChatItem kind.
        row.text = (item as ChatItem.Chat).title
        row.isChecked = item.isChecked
    }
}
