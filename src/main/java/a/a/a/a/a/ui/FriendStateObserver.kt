/*
 * Routes friend picker state changes. SCOPE_ERROR and SERVER_ERROR call the matching error-view
 * setters on the fragment. INITIALIZED clears every trace of selection: the keyboard, the friend
 * adapter, the selected-strip adapter and the view model. Any other state, or a null value, does
 * nothing.
 */
package a.a.a.a.a.ui

import androidx.lifecycle.Observer
import friend.picker.tab.util.FragmentUtil
import friend.picker.tab.viewmodel.FriendState

/**
 * FriendFragment의 State에 따라 ErrorView를 보여주거나 선택 상태를 초기화한다.
 */
internal class FriendStateObserver(
    private val friendFragment: FriendPickerFragment
) : Observer<FriendState> {

    override fun onChanged(value: FriendState?) {
        value?.let { state ->
            when (state) {
                FriendState.SCOPE_ERROR -> friendFragment.setScopeErrorView()
                FriendState.SERVER_ERROR -> friendFragment.setServerErrorView()
                FriendState.INITIALIZED -> {
                    // 키보드를 숨기고 선택된 친구를 모두 해제한다.
                    friendFragment.searchView?.let { searchView ->
                        FragmentUtil.hideKeyboard(friendFragment.requireContext(), searchView.editText)
                    }

                    val friendAdapter = friendFragment.friendAdapter
                    friendAdapter.selectedFriends.forEach { friendItem -> friendAdapter.deselect(friendItem) }

                    val selectedAdapter = friendFragment.selectedAdapter
                    // All selected items go at once, so the list is cleared directly and redrawn
                    // in full with notifyDataSetChanged.
                    selectedAdapter.items.clear()
                    selectedAdapter.notifyDataSetChanged()

                    val viewModel = friendFragment.viewModel
                    // Checks are cleared before the list is emptied, because clearing first would
                    // leave nothing to uncheck.
                    viewModel.selectedFriends.forEach { friendItem -> viewModel.setChecked(friendItem, false) }
                    viewModel.selectedFriends.clear()
                    // The same list object, now empty, is reassigned so that LiveData observers
                    // are notified.
                    viewModel.selectedFriendsLiveData.value = viewModel.selectedFriends
                }
                else -> Unit
            }
        }
    }
}
