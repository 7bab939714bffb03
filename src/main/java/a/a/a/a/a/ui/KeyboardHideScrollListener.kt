/*
 * Whenever the attached RecyclerView's scroll state changes, removes focus from the chat picker's
 * search field and hides the soft keyboard. Nothing happens when searchView is null.
 */
package a.a.a.a.a.ui

import androidx.recyclerview.widget.RecyclerView
import friend.picker.tab.util.FragmentUtil

internal class KeyboardHideScrollListener(
    private val fragment: ChatPickerFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.searchView?.run {
            editText.clearFocus()
            FragmentUtil.hideKeyboard(fragment.requireContext(), editText)
        }
    }
}
