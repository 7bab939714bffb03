/*
 * Receives the picker screen's result code and bundle on the given handler and calls the host's
 * three-slot callback. It fills only the first slot on success and only the third on failure.
 */
package friend.picker.tab

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.SelectedUsers

/** Turns the picker screen's result into the caller's callback, then resets the picker state. */
internal class PickerResultReceiver(
    private val tag: String,
    private val callback: (Any?, Any?, Throwable?) -> Unit,
    handler: Handler
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        SdkLog.i("$tag $resultCode")
        if (resultCode == Activity.RESULT_OK && resultData != null) {
            val users = resultData.getParcelableArrayList<SelectedUser>("key.selected.friends")
            // The total comes separately from the list, so it can exceed the number of returned
            // users: in the test, two friends are picked and one comes back.
            callback(SelectedUsers(resultData.getInt("key.selected.totalcount"), users), null, null)
        } else {
            callback(null, null, resultData?.getSerializable("key.exception") as Throwable?)
        }
        PickerManager.reset()
    }
}
