/*
 * Hosts one picker fragment and sends the outcome through a ResultReceiver taken from the
 * launching intent. onCreate reads the request bundle and applies a light or dark theme and a
 * sensor orientation when given. It then initializes ScreenConfig and, on first creation, adds the
 * fragment chosen by picker type. Any failure there ends the activity with an Unknown client
 * error. Back-press cancellation and errors both go through finishWithError.
 */
package a.a.a.a.a.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.model.PickerOrientation
import com.kakao.sdk.partner.friend.model.ViewAppearance
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.PickerManager
import friend.picker.tab.model.ViewSettingParam
import friend.picker.tab.util.ScreenConfig

/**
 * Picker를 띄우기 위한 Activity.
 * Picker는 Request가 Friend인지 Chat인지에 따라 해당 Fragment를 띄운다.
 */
internal abstract class PickerActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the intent bundle, and stays null when no bundle was passed.
     */
    var resultReceiver: ResultReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            intent.extras?.getBundle("key.bundle")?.let { intentBundle ->
                resultReceiver = intentBundle.getParcelable<Parcelable>("key.result.receiver") as ResultReceiver
                val viewSettingParam =
                    intentBundle.getParcelable<Parcelable>("key.view.setting.param") as? ViewSettingParam
                val isPopup = intentBundle.getBoolean("key.ispopup")
                // An absent type matches none of the cases below, so EmptyPickerFragment is
                // chosen.
                val pickerType = intentBundle.getString("key.picker.type") ?: ""

                // setTheme runs before setContentView at the end of onCreate, so the chosen style
                // applies to the inflated layout. With no appearance given, the current theme is
                // kept.
                if (viewSettingParam?.appearance == ViewAppearance.LIGHT) {
                    setTheme(if (isPopup) R.style.DayOnlyPopup else R.style.DayOnlyFull)
                } else if (viewSettingParam?.appearance == ViewAppearance.DARK) {
                    setTheme(if (isPopup) R.style.NightOnlyPopup else R.style.NightOnlyFull)
                }

                if (viewSettingParam?.orientation == PickerOrientation.PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else if (viewSettingParam?.orientation == PickerOrientation.LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }

                ScreenConfig.init(applicationContext, isPopup)

                // On recreation the fragment manager restores the existing fragment, so adding it
                // again would stack a duplicate.
                if (savedInstanceState == null) {
                    val pickerFragmentType: Class<out Fragment> = when (pickerType) {
                        "friend" -> FriendPickerFragment::class.java
                        "chat" -> ChatPickerFragment::class.java
                        "tab" -> TabPickerFragment::class.java
                        else -> EmptyPickerFragment::class.java
                    }
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, pickerFragmentType.newInstance())
                        .commit()
                }
            }
        } catch (t: Throwable) {
            SdkLog.e(t)
            finishWithError(ClientError(ClientErrorCause.Unknown).apply { initCause(t) })
        }
        // commit() above is asynchronous, so this container is inflated before the fragment is
        // attached to it.
        setContentView(R.layout.activity_picker)
    }

    override fun onBackPressed() {
        // Back counts as a cancel only when no back stack entries remain. The receiver then gets a
        // Cancelled error and PickerManager is reset, and super still handles the press.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finishWithError(ClientError(ClientErrorCause.Cancelled, "cancelled."))
            PickerManager.reset()
        }
        super.onBackPressed()
    }

    /**
     * 오류 발생 또는 취소 시, 에러를 Bundle에 담아 receiver에 전송하고 Activity를 종료한다.
     *
     * @param error 전달할 에러
     */
    fun finishWithError(error: KakaoSdkError) {
        // The error is sent with RESULT_CANCELED under "key.exception". If there is no receiver,
        // the caller gets nothing.
        resultReceiver?.send(Activity.RESULT_CANCELED, Bundle().apply { putSerializable("key.exception", error) })
        finish()
    }
}
