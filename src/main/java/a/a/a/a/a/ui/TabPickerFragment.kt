/*
 * Hosts the friend and chat pages as two child fragments in one container, tagged "0" and "1", and
 * shows only the current one. The current tab lives in the activity-scoped StateViewModel, which
 * both pages also fetch in tab mode, and the host reads the pages' empty flags and chat selection
 * from it. The message under the tabs shows the current tab's empty text only when that tab's flag
 * is true.
 */
package a.a.a.a.a.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.viewmodel.StateViewModel

/** The tab host: friends (0) and chats (1), each its own page, and the current tab's empty message. */
internal class TabPickerFragment : Fragment(R.layout.fragment_tab_picker) {
    private val stateViewModel by lazy { ViewModelProvider(requireActivity()).get(StateViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the pages, so they are added only the
        // first time.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.beginTransaction()
                .add(R.id.tab_container, FriendPickerFragment(), "0")
                .add(R.id.tab_container, ChatPickerFragment(), "1")
                .commitNow()
        }
        val tabs = view.findViewById<RadioGroup>(R.id.tabs)!!
        tabs.setOnCheckedChangeListener { _, id -> select(if (id == R.id.tab_friends) 0 else 1) }
        tabs.check(if (stateViewModel.currentTab == 0) R.id.tab_friends else R.id.tab_chats)
        stateViewModel.isChatSelected.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.tab_friends)!!.isEnabled = it != true }
        listOf(stateViewModel.isFriendEmpty, stateViewModel.isChatEmpty).forEach { it.observe(viewLifecycleOwner) { showEmptyMessage() } }
    }

    private fun select(tab: Int) {
        stateViewModel.currentTab = tab
        childFragmentManager.beginTransaction().apply {
            // Tags are matched against the tab number as text: tab 1 shows the page tagged "1" and
            // hides "0".
            childFragmentManager.fragments.forEach { if (it.tag == "$tab") show(it) else hide(it) }
        }.commitNow()
        showEmptyMessage()
    }

    private fun showEmptyMessage() {
        val message = view?.findViewById<TextView>(R.id.tab_message) ?: return
        val friendTab = stateViewModel.currentTab == 0
        val empty = if (friendTab) stateViewModel.isFriendEmpty.value else stateViewModel.isChatEmpty.value
        message.setText(if (friendTab) R.string.empty_friend_message else R.string.empty_chat_message)
        message.visibility = if (empty == true) View.VISIBLE else View.GONE
    }
}
