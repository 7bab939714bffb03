package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One picked friend. */
@Parcelize
data class SelectedUser(val id: Long?, val uuid: String?, val profileNickname: String?, val agreement: Boolean?) : Parcelable

/** What the picker hands back: how many friends were picked, and those that are returned. */
data class SelectedUsers(val totalCount: Int, val users: List<SelectedUser>?)
