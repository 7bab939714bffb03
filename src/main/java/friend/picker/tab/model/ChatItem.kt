/*
 * isChecked is declared outside the constructor, so equality ignores it.
 */
package friend.picker.tab.model

/** A row of the chat page. */
internal sealed class ChatItem {
    data class Chat(val id: Long, val title: String, val type: String, val members: List<FriendItem>) : ChatItem() {
        var isChecked = false
    }
}
