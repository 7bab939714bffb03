/*
 * Starts a tab picker request: on a null error it asks `PickerManager` to load friends with the
 * converted chat filters. It passes a `TabPickerLauncher` for this session so that the picker
 * opens once loading completes.
 */
package friend.picker.tab

import android.content.Context
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams

internal class TabPickerSession(
    val callback: (Any?, Any?, Throwable?) -> Unit,
    val params: PickerTabRequestParams,
    val context: Context,
    val single: Boolean,
    val popup: Boolean
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        if (error != null) {
            PickerManager.reset()
            callback.invoke(null, null, error)
            return
        }

        PickerManager.loadFriends(
            FilterUtils.chatFilterConverter
                .convert(params.chatParams.chatFilters),
            LoadResultCallback(TabPickerLauncher(this))
        )
    }
}
