/*
 * Opens the tab picker screen as the last step of a chain: it is called as a `(Throwable?) ->
 * Unit` completion callback. On an error, it resets `PickerManager` and hands the error to the
 * session callback. Otherwise it reads the session's fields and builds friend-tab and chat-tab
 * request parameters. It packs those, with a view setting and a result receiver, into a bundle,
 * then starts either the popup or the full-screen picker activity.
 */
package friend.picker.tab

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.view.FullPickerActivity
import com.kakao.sdk.partner.friend.view.PopupPickerActivity
import friend.picker.tab.setting.ViewSettingConverter

internal class TabPickerLauncher(
    private val session: TabPickerSession
) : (Throwable?) -> Unit {

    /**
     * When an error arrives, the caller's callback gets (null, null, error) and no activity is
     * launched.
     */
    override fun invoke(error: Throwable?) {
        if (error != null) {
            PickerManager.reset()
            session.callback.invoke(null, null, error)
            return
        }

        // Inside `run`, the names `params`, `single`, `popup`, `callback` and `context` resolve to
        // the session's properties.
        session.run {
            // The friend tab combines shared settings (title, appearance, orientation, search,
            // pickable counts) with fields from `params.friendsParams`; arguments are positional,
            // so their order must match the constructor.
            val friendReqParam = PickerFriendRequestParams(
                params.title,
                params.friendsParams.serviceTypeFilter,
                params.friendsParams.friendFilter,
                params.friendsParams.countryCodeFilters,
                params.friendsParams.usingOsFilter,
                params.friendsParams.friendOrder,
                params.viewAppearance,
                params.orientation,
                params.enableSearch,
                params.friendsParams.enableIndex,
                params.friendsParams.showMyProfile,
                params.friendsParams.showFavorite,
                params.disableSelectOptions,
                params.displayAllProfile,
                params.friendsParams.showPickedFriend,
                params.maxPickableCount,
                params.minPickableCount
            )
            // The chat tab reuses the same shared settings but takes its selection type and
            // filters from `params.chatParams`.
            val chatReqParam = PickerChatRequestParams(
                params.chatParams.selectionType,
                params.title,
                params.chatParams.chatFilters,
                params.viewAppearance,
                params.orientation,
                params.enableSearch,
                params.disableSelectOptions,
                params.displayAllProfile,
                params.maxPickableCount,
                params.minPickableCount
            )

            // `popup` true selects `PopupPickerActivity`; false selects `FullPickerActivity`.
            val activity = if (popup) PopupPickerActivity::class.java else FullPickerActivity::class.java
            val bundle = Bundle().apply {
                putBoolean("key.issingle", single)
                putBoolean("key.ispopup", popup)
                putString("key.picker.type", "tab")
                putBoolean("key.istab", true)
                putBoolean("key.ischatmemberpicker", false)
                // Results are delivered back to the caller on the main thread
                putParcelable(
                    "key.result.receiver",
                    PickerResultReceiver("***** Tab Picker RESULT:", callback, Handler(Looper.getMainLooper()))
                )
                putParcelable("key.view.setting.param", ViewSettingConverter.convert(params))
                putParcelable("key.friend.picker.param", friendReqParam)
                putParcelable("key.chat.picker.param", chatReqParam)
            }
            // `FLAG_ACTIVITY_NEW_TASK` is required when `startActivity` is called from a `Context`
            // that is not an `Activity`.
            val intent = Intent(context, activity)
                .putExtra("key.bundle", bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
