/*
 * Copies the tab request's appearance and orientation into ViewSettingParam, nulls included.
 */
package friend.picker.tab.setting

import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import friend.picker.tab.model.ViewSettingParam

internal object ViewSettingConverter {
    fun convert(params: PickerTabRequestParams) = ViewSettingParam(params.viewAppearance, params.orientation)
}
