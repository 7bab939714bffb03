/*
 * Finishes the friend picker. If a throwable arrives, it only shows a long toast, and only if the
 * fragment still has a context. If none arrives, it converts the selected friends into
 * SelectedUser objects. It bundles them with a total count, sends RESULT_OK through the view
 * model's receiver and closes the host activity.
 */
package a.a.a.a.a.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.model.PickerFriendFilter
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.PickerManager

/**
 * FriendFragment에서 친구 선택 완료 시, 선택된 친구 리스트를 Response로 보내고 Activity를 종료한다.
 * 에러가 있으면 Toast로 사용자에게 알린다.
 */
internal class FriendPickerResultHandler(
    private val friendFragment: FriendPickerFragment
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            val context = friendFragment.context
            if (context != null) {
                Toast.makeText(
                    context,
                    friendFragment.getString(R.string.user_scope_error_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            val viewModel = friendFragment.viewModel
            val resultList = arrayListOf<SelectedUser>().apply {
                viewModel.selectedFriends.forEach { friendItem ->
                    viewModel.toSelectedUser(
                        item = friendItem,
                        agreement = PickerManager.isAgreementAvailable && viewModel.isAgreementRequired
                    ).also {
                        // REGISTERED 필터인 경우 id가 없는 친구는 제외한다.
                        if (viewModel.friendFilter == PickerFriendFilter.REGISTERED && it.id == null) {
                            // This return@forEach skips only this friend, like continue, and the
                            // loop goes on.
                            return@forEach
                        }
                        add(it)
                    }
                }
            }

            // The count comes from selectedFriendsLiveData, not resultList. Three selected friends
            // with one lacking an id under REGISTERED give totalcount 3 and a list of 2. A null
            // value gives 0.
            val totalCount = viewModel.selectedFriendsLiveData.value?.size ?: 0
            val resultBundle = Bundle().apply {
                putInt("key.selected.totalcount", totalCount)
                putParcelableArrayList("key.selected.friends", resultList)
            }

            viewModel.resultReceiver.send(Activity.RESULT_OK, resultBundle)
            // When the fragment is detached, activity is null, so only an error is logged. The
            // result has already been sent.
            friendFragment.activity?.finish() ?: SdkLog.e("FriendPickerFragment not attached to an activity.")
        }
    }
}
