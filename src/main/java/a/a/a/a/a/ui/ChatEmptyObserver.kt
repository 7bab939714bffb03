/*
 * Shows or hides the chat picker's header action and list according to whether the chat list is
 * empty. In tab mode the flag is passed to the fragment's stateViewModel. Otherwise the fragment's
 * own empty view is shown or hidden.
 */
package a.a.a.a.a.ui

import android.view.View
import androidx.lifecycle.Observer
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.viewmodel.ChatViewModel

internal class ChatEmptyObserver(
    private val viewModel: ChatViewModel,
    private val fragment: ChatPickerFragment
) : Observer<Boolean> {

    override fun onChanged(isEmpty: Boolean) {
        if (isEmpty) {
            fragment.headerBinding?.actionText?.visibility = View.GONE
            fragment.listView?.visibility = View.GONE
            // The empty message is set on every empty update, even in tab mode, where this
            // observer never makes the view visible.
            fragment.binding!!.emptyChatView.setErrorMessage(fragment.getString(R.string.empty_chat_message))
            if (viewModel.isTabMode) {
                fragment.stateViewModel?.isChatEmpty?.value = isEmpty
            } else {
                // The binding!! here and below throws if the fragment's view binding is gone, so
                // updates must arrive only while the view exists.
                fragment.binding!!.emptyChatView.visibility = View.VISIBLE
            }
        } else {
            fragment.headerBinding?.actionText?.visibility = View.VISIBLE
            fragment.listView?.visibility = View.VISIBLE
            if (viewModel.isTabMode) {
                fragment.stateViewModel?.isChatEmpty?.value = isEmpty
            } else {
                fragment.binding!!.emptyChatView.visibility = View.GONE
            }
        }
    }
}
