/*
 * Defines what a host app passes to open the picker, and the parcelable forms the picker screen
 * reads for each page. PickerTabRequestParams keeps the shared settings at the top and each tab's
 * own filters under friendsParams and chatParams. The friend and chat forms hold shared and own
 * settings in one parcel, read from the screen's bundle under key.friend.picker.param and
 * key.chat.picker.param. Every field is nullable, and null means the page default: a null
 * enableSearch keeps search visible, and a null minPickableCount means at least one friend.
 */
package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

enum class ViewAppearance { LIGHT, DARK, AUTO }

enum class PickerOrientation { PORTRAIT, LANDSCAPE, AUTO }

/**
 * FriendViewModel stores this filter from the friend params.
 */
enum class PickerFriendFilter { REGISTERED }

/** What the app asks of the tab picker: the settings both tabs share, then each tab's own. */
data class PickerTabRequestParams(
    val title: String? = null,
    val viewAppearance: ViewAppearance? = null,
    val orientation: PickerOrientation? = null,
    val enableSearch: Boolean? = null,
    val disableSelectOptions: Boolean? = null,
    val displayAllProfile: Boolean? = null,
    val maxPickableCount: Int? = null,
    val minPickableCount: Int? = null,
    val friendsParams: FriendsParams = FriendsParams(),
    val chatParams: ChatParams = ChatParams()
) {
    data class FriendsParams(
        val serviceTypeFilter: String? = null,
        val friendFilter: PickerFriendFilter? = null,
        val countryCodeFilters: List<String>? = null,
        val usingOsFilter: String? = null,
        val friendOrder: String? = null,
        val enableIndex: Boolean? = null,
        val showMyProfile: Boolean? = null,
        val showFavorite: Boolean? = null,
        val showPickedFriend: Boolean? = null
    )

    /**
     * In the test, chatFilters of ["group"] leaves only the chat of type group.
     */
    data class ChatParams(val selectionType: String? = null, val chatFilters: List<String>? = null)
}

/** The friend page's settings, as the picker screen gets them. */
@Parcelize
data class PickerFriendRequestParams(
    val title: String?,
    val serviceTypeFilter: String?,
    val friendFilter: PickerFriendFilter?,
    val countryCodeFilters: List<String>?,
    val usingOsFilter: String?,
    val friendOrder: String?,
    val viewAppearance: ViewAppearance?,
    val orientation: PickerOrientation?,
    val enableSearch: Boolean?,
    val enableIndex: Boolean?,
    val showMyProfile: Boolean?,
    val showFavorite: Boolean?,
    val disableSelectOptions: Boolean?,
    val displayAllProfile: Boolean?,
    val showPickedFriend: Boolean?,
    val maxPickableCount: Int?,
    val minPickableCount: Int?
) : Parcelable

/** The chat page's settings, as the picker screen gets them. */
@Parcelize
data class PickerChatRequestParams(
    val selectionType: String?,
    val title: String?,
    val chatFilters: List<String>?,
    val viewAppearance: ViewAppearance?,
    val orientation: PickerOrientation?,
    val enableSearch: Boolean?,
    val disableSelectOptions: Boolean?,
    val displayAllProfile: Boolean?,
    val maxPickableCount: Int?,
    val minPickableCount: Int?
) : Parcelable
