/*
 * Drives the whole picker under Robolectric. Before each test, PickerServer's settable state is
 * given a signed-in user with three friends and two chats. selectTab starts the screen, and the
 * tests tap rows and buttons, then check the callback's result list, the pages shown and the
 * messages. Helpers open the started intent in a FullPickerActivity, find a page or a tab page by
 * tag, idle the main looper so posted work such as commits and results runs, and lay out a
 * RecyclerView so its rows can be clicked.
 */
package friend.picker.tab

import a.a.a.a.a.ui.*
import android.content.Intent
import android.os.*
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.common.model.*
import com.kakao.sdk.partner.friend.model.*
import com.kakao.sdk.partner.friend.view.FullPickerActivity
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.server.PickerServer
import friend.picker.tab.model.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The host app signs a user in and opens the picker; the tests tap as the user. */
@RunWith(RobolectricTestRunner::class)
class PickerTest {
    /**
     * Holds the callback's users, chat and error in that order; null until the callback runs.
     */
    private var result: List<Any?>? = null
    /**
     * Valid only after a failure whose error is a ClientError.
     */
    private val error get() = (result!![2] as ClientError).reason

    @Before
    fun signIn() = PickerServer.run {
        // PickerManager is a singleton, so state from a previous test is cleared first.
        PickerManager.reset()
        signedIn = true
        scopes = listOf("friends")
        // Bob has a null id, which the confirm test relies on to show a friend left out of the
        // returned users.
        friends = listOf(FriendItem(1, "u1", "Alice"), FriendItem(null, "u2", "Bob"), FriendItem(3, "u3", "Carol"))
        // Team holds Alice and Bob; Open holds all three, so picking Open lists three members.
        chats = listOf(ChatItem.Chat(10, "Team", "group", friends.take(2)), ChatItem.Chat(11, "Open", "open", friends))
    }

    private fun intent(type: String, params: PickerTabRequestParams = PickerTabRequestParams(), popup: Boolean = false): Intent? {
        PickerManager.selectTab(getApplication(), params, false, popup) { users, chat, error -> result = listOf(users, chat, error) }
        // Null when no activity was started, as after a failed check. The type is written into the
        // started intent's bundle and decides which page the activity shows.
        return shadowOf(getApplication()).nextStartedActivity?.apply { getBundleExtra("key.bundle")!!.putString("key.picker.type", type) }
    }

    private fun open(intent: Intent?) = Robolectric.buildActivity(FullPickerActivity::class.java, intent).setup().get()

    private fun start(type: String, params: PickerTabRequestParams = PickerTabRequestParams()) = open(intent(type, params))

    /**
     * Without a tab, returns the fragment in the activity container; with one, looks among that
     * fragment's children by tag, for example "1" for the chat tab.
     */
    private fun <T> page(activity: PickerActivity, tab: String? = null) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .let { if (tab == null) it else it.childFragmentManager.findFragmentByTag(tab)!! } as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.tap(vararg positions: Int) = positions.forEach {
        // Measuring and laying out make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        measure(0, 0)
        layout(0, 0, 480, 800)
        findViewHolderForAdapterPosition(it)!!.itemView.performClick()
    }

    @Test
    fun example() {
        // Only the group chat is kept, which shows that chatFilters reach the load.
        val activity = start("tab", PickerTabRequestParams(chatParams = PickerTabRequestParams.ChatParams(chatFilters = listOf("group"))))
        assertEquals(listOf("Team"), PickerManager.chats!!.map { it.title })
        page<FriendPickerFragment>(activity, "0").run {
            listView!!.tap(0)
            headerBinding!!.actionText.performClick()
        }
        idle()
        println("The callback got: $result")
        // Alice alone: a total of 1, her agreement false, and no chat or error.
        assertEquals(listOf(SelectedUsers(1, listOf(SelectedUser(1, "u1", "Alice", false))), null, null), result)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedCheckReportsAndStartsNoScreen() {
        PickerServer.signedIn = false
        // Not signed in: no screen starts and the callback gets TokenNotFound.
        assertNull(intent("tab", popup = true))
        assertEquals(ClientErrorCause.TokenNotFound, error)
        PickerServer.signedIn = true
        // With popup true, the started screen is the popup activity.
        assertEquals("com.kakao.sdk.partner.friend.view.PopupPickerActivity", intent("tab", popup = true)!!.component!!.className)
    }

    @Test
    fun startsThePageOfItsTypeAndBackCancels() {
        // The unknown type x gets the blank page.
        val pages = listOf("friend", "chat", "tab", "x").map { page<Any>(start(it))::class }
        assertEquals(listOf(FriendPickerFragment::class, ChatPickerFragment::class, TabPickerFragment::class, EmptyPickerFragment::class), pages)
        // A bare bundle, unlike one from selectTab, makes the activity finish at once.
        assertTrue(open(Intent().putExtra("key.bundle", Bundle())).isFinishing)
        start("tab").onBackPressed()
        idle()
        // Back cancels: the callback gets Cancelled, and PickerManager has been reset.
        assertEquals(ClientErrorCause.Cancelled, error)
        assertNull(PickerManager.friends)
    }

    @Test
    fun tabHostSwitchesTabsAndShowsTheirEmptyMessage() {
        // With no friends, the friends tab starts with its empty message shown.
        PickerServer.friends = emptyList()
        val activity = start("tab")
        val message = activity.findViewById<View>(R.id.tab_message)!!
        assertTrue(message.isShown)
        activity.findViewById<View>(R.id.tab_chats)!!.performClick()
        // The chats tab has two chats, so its message is hidden.
        assertFalse(message.isShown)
        page<ChatPickerFragment>(activity, "1").listView!!.tap(0)
        // A checked chat disables the friends tab.
        assertFalse(activity.findViewById<View>(R.id.tab_friends)!!.isEnabled)
    }

    @Test
    fun confirmKeepsTheLimitsAndDropsUnregisteredFriends() {
        val filter = PickerTabRequestParams.FriendsParams(friendFilter = PickerFriendFilter.REGISTERED)
        val page = page<FriendPickerFragment>(start("friend", PickerTabRequestParams(maxPickableCount = 2, minPickableCount = 2, friendsParams = filter)))
        val action = page.headerBinding!!.actionText
        // With a limit of 2, taps on rows 0, 1 and 2 check Alice and Bob and refuse Carol.
        page.listView!!.tap(0, 1, 2)
        page.binding!!.selectedView.tap(0)
        // The strip tap unchecked Alice, leaving one friend, below the minimum of 2, so confirm is
        // disabled.
        assertFalse(action.isEnabled)
        // Carol now fits, bringing the selection back to two.
        page.listView!!.tap(2)
        PickerServer.scopes = emptyList()
        // Without the friends scope, confirm only shows a toast.
        action.performClick()
        assertEquals(page.getString(R.string.user_scope_error_message), ShadowToast.getTextOfLatestToast())
        PickerServer.scopes = listOf("friends")
        action.performClick()
        idle()
        // Both picks are counted, but only Carol is returned; Bob, with a null id, is left out
        // under the REGISTERED filter.
        assertEquals(SelectedUsers(2, listOf(SelectedUser(3, "u3", "Carol", false))), result!![0])
    }

    @Test
    fun loadErrorsAndAnEmptyListShowTheirViews() {
        val intent = intent("friend")
        val shown = (0..2).map { case ->
            PickerManager.reset()
            // Case 0 has no friends scope, case 1 is signed out, and case 2 has the scope but no
            // friends. The reset above makes each opening load again.
            PickerServer.run { scopes = listOf("friends").take(case); signedIn = case != 1; friends = emptyList() }
            page<FriendPickerFragment>(open(intent)).binding!!.emptyFriendView.run { if (isShown) text.toString() else null }
        }
        val messages = listOf(R.string.user_scope_error_message, R.string.server_error_message, R.string.empty_friend_message)
        // In order: scope error, server error, empty list.
        assertEquals(messages.map { getApplication().getString(it) }, shown)
    }

    @Test
    fun searchFiltersByNameAndCanBeOff() {
        val page = page<FriendPickerFragment>(start("friend"))
        // Matching ignores case, so "car" finds Carol.
        page.searchView!!.editText.setText("car")
        assertEquals(listOf("Carol"), page.friendAdapter.items.map { it.profileNickname })
        page.searchView!!.editText.setText("zz")
        assertTrue(page.binding!!.emptyFriendView.isShown)
        // With enableSearch false there is no visible search box, so searchView is null.
        assertNull(page<FriendPickerFragment>(start("friend", PickerTabRequestParams(enableSearch = false))).searchView)
    }

    @Test
    fun aCheckedChatLeadsToItsMembersAndBack() {
        val activity = start("chat")
        val page = page<ChatPickerFragment>(activity)
        val action = page.headerBinding!!.actionText
        // Nothing is checked yet, so the action starts disabled.
        assertFalse(action.isEnabled)
        // Tapping Team, then Open, leaves only Open checked.
        page.listView!!.tap(0, 1)
        assertEquals(listOf(false, true), page.chatAdapter.items.map { (it as ChatItem.Chat).isChecked })
        // Scrolling the list takes focus away from the search box.
        page.searchView!!.editText.requestFocus()
        page.listView!!.smoothScrollBy(0, 50)
        assertFalse(page.searchView!!.editText.hasFocus())
        action.performClick()
        idle()
        // The friend page lists Open's three members.
        assertEquals(3, page<FriendPickerFragment>(activity).friendAdapter.items.size)
        activity.onBackPressed()
        idle()
        // Back returns to the same chat page instance from the back stack.
        assertEquals(page, page<Any>(activity))
        // Once removed, the page has no activity, so the handler's transaction throws and the
        // picker ends with IllegalState.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        ChatPickerResultHandler(page)(null)
        idle()
        assertEquals(ClientErrorCause.IllegalState, error)
    }

    @Test
    fun noChatsShowsTheEmptyMessage() {
        PickerServer.chats = emptyList()
        val view = page<ChatPickerFragment>(start("chat")).binding!!.emptyChatView
        assertTrue(view.isShown && view.text == getApplication().getString(R.string.empty_chat_message))
    }
}
