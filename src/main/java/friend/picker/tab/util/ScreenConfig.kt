/*
 * Both sizes stay 0 until init runs, and they are not refreshed afterwards, for example on
 * rotation, unless init runs again.
 */
package friend.picker.tab.util

import android.content.Context

/** The display's size in pixels, which the popup sizes its window from. */
internal object ScreenConfig {
    var width = 0
    var height = 0

    fun init(context: Context, @Suppress("UNUSED_PARAMETER") isPopup: Boolean) {
        width = context.resources.displayMetrics.widthPixels
        height = context.resources.displayMetrics.heightPixels
    }
}
