// Stand-in for the SDK's common module (not served): its log, written to android.util.Log.
package com.kakao.sdk.common.util

import android.util.Log

/**
 * Always logs; the SDK logs only when logging is enabled at init.
 */
object SdkLog {
    fun e(message: Any?) = Log.e("KakaoSdk", message.toString())
    fun i(message: Any?) = Log.i("KakaoSdk", message.toString())
}
