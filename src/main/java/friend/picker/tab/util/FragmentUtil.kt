/*
 * Hides the soft keyboard through the given view's window token, so the view must be attached to a
 * window for the call to act.
 */
package friend.picker.tab.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal object FragmentUtil {
    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
