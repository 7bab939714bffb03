package friend.picker.tab.util

import android.content.Context

/** Whether the picker is a popup, and the display's size in pixels. */
internal object ScreenConfig {
    var isPopup = false
    var width = 0
    var height = 0

    fun init(context: Context, isPopup: Boolean) {
        this.isPopup = isPopup
        width = context.resources.displayMetrics.widthPixels
        height = context.resources.displayMetrics.heightPixels
    }
}
