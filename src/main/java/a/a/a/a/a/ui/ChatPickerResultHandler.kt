/*
 * Serves as the scope check's callback for the chat page's action. It reaches the page only
 * through prepareNextPage, requireActivity and finishWithError. Any non-null Throwable is treated
 * as a scope failure, whatever its kind.
 */
package a.a.a.a.a.ui

import android.widget.Toast
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.v2.partner.friend.R

/**
 * ChatPickerFragment에서 다음 단계로 넘어가는 결과를 처리한다.
 * 오류가 있으면 Toast를 띄우고, 없으면 FriendPickerFragment로 전환한다.
 * 전환에 실패한 경우, ClientError를 fragment에 전달한다.
 */
internal class ChatPickerResultHandler(
    private val fragment: ChatPickerFragment
) : (Throwable?) -> Unit {

    /**
     * With an error, only a toast is shown and the chat page stays open.
     */
    override fun invoke(error: Throwable?) {
        if (error != null) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.user_scope_error_message),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // requireContext and requireActivity throw IllegalStateException when detached. That
            // case is reported through finishWithError as IllegalState.
            try {
                // Runs before the transaction, so memberChat is in place when the committed friend
                // page starts and reads it.
                fragment.prepareNextPage()
                // The page is added to the back stack, so back returns to the chat page instead of
                // cancelling the picker.
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, FriendPickerFragment())
                    .addToBackStack(null)
                    .commit()
            } catch (e: IllegalStateException) {
                SdkLog.e("ChatPickerFragment not attached to an activity.")
                // The picker ends with IllegalState and the exception's message; the test reaches
                // this path by removing the page before calling the handler.
                fragment.finishWithError(
                    ClientError(
                        ClientErrorCause.IllegalState,
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
