/*
 * Fetched per activity, so the tab host and both pages share one instance; currentTab 0 is friends
 * and 1 is chats.
 */
package friend.picker.tab.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The tab host's state, which its pages report to. */
internal class StateViewModel : ViewModel() {
    var currentTab = 0
    val isFriendEmpty = MutableLiveData<Boolean>()
    val isChatEmpty = MutableLiveData<Boolean>()
    val isChatSelected = MutableLiveData<Boolean>()
}
