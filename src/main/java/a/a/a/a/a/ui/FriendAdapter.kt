/*
 * Draws friends by nickname as multiple-choice rows whose check marks follow each friend's
 * isChecked flag.
 */
package a.a.a.a.a.ui

import android.widget.CheckedTextView
import friend.picker.tab.model.FriendItem

/** The friend list, and the strip of selected friends. */
internal class FriendAdapter(
    onClick: (FriendItem) -> Unit
) : CheckedRowAdapter<FriendItem>(android.R.layout.simple_list_item_multiple_choice, onClick) {
    /**
     * Recomputed on every read from the shown rows, so friends hidden by the current search are
     * left out.
     */
    val selectedFriends get() = items.filter { it.isChecked }

    fun deselect(item: FriendItem) {
        item.isChecked = false
        notifyItemChanged(items.indexOf(item))
    }

    override fun bind(row: CheckedTextView, item: FriendItem) {
        row.text = item.profileNickname
        row.isChecked = item.isChecked
    }
}
