/*
 * Shrinks the picker's window to a popup once the activity is created.
 */
package com.kakao.sdk.partner.friend.view

import a.a.a.a.a.ui.PickerActivity
import android.os.Bundle
import friend.picker.tab.util.ScreenConfig

/** The picker as a popup over most of the display. */
internal class PopupPickerActivity : PickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: a 1080 by 1920 display gives a 972 by 1536 window; ScreenConfig.init must run
        // first.
        window.setLayout(ScreenConfig.width * 9 / 10, ScreenConfig.height * 8 / 10)
    }
}
