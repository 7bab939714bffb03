/*
 * Works like the chat empty observer but for friends. The emptiness flag toggles the header action
 * and the list. In tab mode the flag goes only to stateViewModel.isFriendEmpty, and
 * emptyFriendView is left as it is.
 */
package a.a.a.a.a.ui

import android.view.View
import androidx.lifecycle.Observer
import friend.picker.tab.viewmodel.FriendViewModel

/**
 * FriendFragment의 친구 리스트가 비었는지를 Observe한다.
 * 비어 있으면 리스트를 숨기고, 탭 모드에서는 결과를 stateViewModel에 전달하며 그 외에는 emptyView를 보인다.
 */
internal class FriendEmptyObserver(
    private val viewModel: FriendViewModel,
    private val friendFragment: FriendPickerFragment
) : Observer<Boolean> {

    override fun onChanged(isEmpty: Boolean) {
        if (isEmpty) {
            friendFragment.headerBinding?.actionText?.visibility = View.GONE
            friendFragment.listView?.visibility = View.GONE
            // No error message is set on the friend empty view here, unlike the chat version. Only
            // visibility changes.
            if (viewModel.isTabMode) {
                friendFragment.stateViewModel?.isFriendEmpty?.value = isEmpty
            } else {
                // binding!! throws when the fragment's view binding is null, so this branch relies
                // on the view being alive.
                friendFragment.binding!!.emptyFriendView.visibility = View.VISIBLE
            }
        } else {
            friendFragment.headerBinding?.actionText?.visibility = View.VISIBLE
            friendFragment.listView?.visibility = View.VISIBLE
            if (viewModel.isTabMode) {
                friendFragment.stateViewModel?.isFriendEmpty?.value = isEmpty
            } else {
                friendFragment.binding!!.emptyFriendView.visibility = View.GONE
            }
        }
    }
}
