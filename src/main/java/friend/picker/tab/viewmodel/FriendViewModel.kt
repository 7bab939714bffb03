/*
 * Holds the friend page's list, limits and selection across view recreation. start reads the
 * limits, then takes the checked chat's members, else the friends already loaded, else loads them
 * and sets state from the outcome. toggle keeps selectedFriends in step with each friend's
 * isChecked flag and republishes the list, which the page observes.
 */
package friend.picker.tab.viewmodel

import android.os.ResultReceiver
import androidx.lifecycle.MutableLiveData
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.partner.friend.model.PickerFriendFilter
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.SelectedUser
import friend.picker.tab.LoadResultCallback
import friend.picker.tab.PickerManager
import friend.picker.tab.model.FriendItem

internal class FriendViewModel : PageViewModel<FriendItem>() {
    val state = MutableLiveData<FriendState>()
    val selectedFriends = mutableListOf<FriendItem>()
    val selectedFriendsLiveData = MutableLiveData<List<FriendItem>>()
    var friendFilter: PickerFriendFilter? = null
    var isAgreementRequired = false
    var maxCount = Int.MAX_VALUE
    var minCount = 1
    lateinit var resultReceiver: ResultReceiver

    /** Takes the page's settings and its friends: the chat's members, the loaded friends, or a load. */
    fun start(params: PickerFriendRequestParams?, single: Boolean, receiver: ResultReceiver) {
        friendFilter = params?.friendFilter
        isAgreementRequired = params?.displayAllProfile == true
        // Example: single forces 1; otherwise maxPickableCount 2 gives 2, and null allows any
        // number.
        maxCount = if (single) 1 else params?.maxPickableCount ?: Int.MAX_VALUE
        minCount = params?.minPickableCount ?: 1
        resultReceiver = receiver
        val friends = PickerManager.memberChat?.members ?: PickerManager.friends
        if (friends != null) return show(friends)
        PickerManager.loadFriends(null, LoadResultCallback { error ->
            when {
                error == null -> show(PickerManager.friends.orEmpty())
                (error as? ApiError)?.reason == ApiErrorCause.InsufficientScope -> state.value = FriendState.SCOPE_ERROR
                else -> state.value = FriendState.SERVER_ERROR
            }
        })
    }

    private fun show(friends: List<FriendItem>) {
        all = friends
        search("")
        state.value = FriendState.INITIALIZED
    }

    fun toggle(item: FriendItem) {
        // Only a new check is refused at the limit; unchecking always goes through. With maxCount
        // 2 and two friends checked, a third tap changes nothing.
        if (!item.isChecked && selectedFriends.size >= maxCount) return
        setChecked(item, !item.isChecked)
        if (item.isChecked) selectedFriends.add(item) else selectedFriends.remove(item)
        // The same list instance is posted each time, so observers always see its current
        // contents.
        selectedFriendsLiveData.value = selectedFriends
    }

    fun setChecked(item: FriendItem, checked: Boolean) {
        item.isChecked = checked
    }

    fun toSelectedUser(item: FriendItem, agreement: Boolean) =
        SelectedUser(item.id, item.uuid, item.profileNickname, agreement)

    override fun nameOf(item: FriendItem) = item.profileNickname
}
