package com.kakao.sdk.partner.friend.view

import a.a.a.a.a.ui.PickerActivity

/** The picker on the whole screen. */
internal class FullPickerActivity : PickerActivity()
