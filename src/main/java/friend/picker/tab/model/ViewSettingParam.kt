package friend.picker.tab.model

import android.os.Parcelable
import com.kakao.sdk.partner.friend.model.PickerOrientation
import com.kakao.sdk.partner.friend.model.ViewAppearance
import kotlinx.parcelize.Parcelize

/** The look of the picker screen. */
@Parcelize
internal data class ViewSettingParam(val appearance: ViewAppearance?, val orientation: PickerOrientation?) : Parcelable
