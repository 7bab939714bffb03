/*
 * Equality ignores isChecked, which is declared outside the constructor.
 */
package friend.picker.tab.model

/** A friend as the pages list it. */
internal data class FriendItem(val id: Long?, val uuid: String, val profileNickname: String?) {
    var isChecked = false
}
