/*
 * Runs the friend page. FriendViewModel starts once, from the bundle's friend params, the
 * single-pick flag and the activity's result receiver. After that, the list, the selected strip
 * and the action follow its LiveData, and every selection change redraws both lists and enables
 * the action only at minCount friends or more. The error setters hide the list and the action and
 * put the scope or server message in the empty view.
 */
package a.a.a.a.a.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.PickerManager
import friend.picker.tab.viewmodel.FriendViewModel

/** The friend page: taps select friends, the header action confirms them. */
internal class FriendPickerFragment : PickerPageFragment() {
    val viewModel by lazy { ViewModelProvider(this).get(FriendViewModel::class.java) }
    val friendAdapter = FriendAdapter { viewModel.toggle(it) }
    /**
     * Both adapters call the same toggle, so a tap in the selected strip deselects that friend.
     */
    val selectedAdapter = FriendAdapter { viewModel.toggle(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = pickerBundle.getParcelable<PickerFriendRequestParams>("key.friend.picker.param")
        if (viewModel.state.value == null) {
            val receiver = (requireActivity() as PickerActivity).resultReceiver!!
            viewModel.start(params, pickerBundle.getBoolean("key.issingle"), receiver)
        }
        setUp(params?.title, params?.enableSearch, R.string.action_done, friendAdapter, viewModel)
        binding!!.selectedView.adapter = selectedAdapter
        binding!!.actionText.setOnClickListener { PickerManager.checkScopes(FriendPickerResultHandler(this)) }
        viewModel.selectedFriendsLiveData.observe(viewLifecycleOwner) {
            selectedAdapter.show(it)
            friendAdapter.notifyDataSetChanged()
            // Example: with minCount 2, one selected friend leaves the action disabled and a
            // second enables it.
            binding?.actionText?.isEnabled = it.size >= viewModel.minCount
        }
        viewModel.isEmpty.observe(viewLifecycleOwner, FriendEmptyObserver(viewModel, this))
        viewModel.state.observe(viewLifecycleOwner, FriendStateObserver(this))
    }

    fun setScopeErrorView() = showError(R.string.user_scope_error_message)

    fun setServerErrorView() = showError(R.string.server_error_message)

    private fun showError(message: Int) {
        binding?.run {
            listView.visibility = View.GONE
            actionText.visibility = View.GONE
            emptyFriendView.setErrorMessage(getString(message))
            emptyFriendView.visibility = View.VISIBLE
        }
    }
}
