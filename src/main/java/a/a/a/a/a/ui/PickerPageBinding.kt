/*
 * Looks up the shared page layout's views once per view creation; the !! turns a missing id into
 * an immediate NullPointerException. Both pages use one empty_view, so emptyChatView is the same
 * TextView as emptyFriendView.
 */
package a.a.a.a.a.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.v2.partner.friend.R

/** The views of the page layout that the friend and chat pages share. */
internal class PickerPageBinding(root: View) {
    val titleText: TextView = root.findViewById(R.id.title_text)!!
    val actionText: TextView = root.findViewById(R.id.action_text)!!
    val editText: EditText = root.findViewById(R.id.search_edit)!!
    val selectedView: RecyclerView = root.findViewById(R.id.selected_list)!!
    val listView: RecyclerView = root.findViewById(R.id.list)!!
    val emptyFriendView: TextView = root.findViewById(R.id.empty_view)!!
    val emptyChatView get() = emptyFriendView
}

/** Shows the page's empty or error message. */
internal fun TextView.setErrorMessage(message: String) {
    // Visibility is left to the caller.
    text = message
}
