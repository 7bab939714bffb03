/*
 * Keeps picker-wide state in a singleton: the loaded friends and chats, whether agreement is
 * available, and the chat whose members the friend page lists. LoadResultCallback and the chat
 * page fill this state, and the pages read it. reset clears it once a result reaches the caller;
 * tests call reset too, because the state outlives each picker.
 */
package friend.picker.tab

import android.content.Context
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import friend.picker.server.PickerServer
import friend.picker.tab.model.ChatItem
import friend.picker.tab.model.FriendItem

/** Opens the picker and holds what it loaded until the picker ends. */
object PickerManager {
    internal var isAgreementAvailable = false
    internal var friends: List<FriendItem>? = null
    internal var chats: List<ChatItem.Chat>? = null
    internal var memberChat: ChatItem.Chat? = null

    /** Opens the tab picker; [callback] gets the picked friends as SelectedUsers, or the error. */
    fun selectTab(
        context: Context,
        params: PickerTabRequestParams,
        single: Boolean,
        popup: Boolean,
        callback: (Any?, Any?, Throwable?) -> Unit
    ) = checkScopes(TabPickerSession(callback, params, context, single, popup))

    internal fun checkScopes(callback: (Throwable?) -> Unit) = PickerServer.scopes(callback)

    internal fun loadFriends(chatFilter: String?, callback: (PickerServer.FriendsResponse?, Throwable?) -> Unit) =
        PickerServer.friends(chatFilter, callback)

    internal fun reset() {
        isAgreementAvailable = false
        friends = null
        chats = null
        memberChat = null
    }
}
