// Stand-in for the partner API server and its sign-in: answers from the user, scopes, friends and chats set here.
package friend.picker.server

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import friend.picker.tab.model.ChatItem
import friend.picker.tab.model.FriendItem

internal object PickerServer {
    var signedIn = false
    var scopes: List<String> = emptyList()
    var friends: List<FriendItem> = emptyList()
    var chats: List<ChatItem.Chat> = emptyList()
    var isAgreementAvailable = false

    class FriendsResponse(val friends: List<FriendItem>, val chats: List<ChatItem.Chat>, val isAgreementAvailable: Boolean)

    fun scopes(callback: (Throwable?) -> Unit) = callback(check())

    /**
     * Calls back at once on the calling thread, from the lists set here; a real server answers
     * later, after a network request.
     */
    fun friends(chatFilter: String?, callback: (FriendsResponse?, Throwable?) -> Unit) {
        val error = check()
        val types = chatFilter?.split(",")
        if (error != null) callback(null, error)
        else callback(FriendsResponse(friends, chats.filter { types == null || it.type in types }, isAgreementAvailable), null)
    }

    private fun check() = when {
        !signedIn -> ClientError(ClientErrorCause.TokenNotFound, "not signed in")
        "friends" !in scopes -> ApiError(ApiErrorCause.InsufficientScope, "the friends scope is not agreed to")
        else -> null
    }
}
