// Stand-in for the SDK's common module (not served): the errors that the picker reports.
package com.kakao.sdk.common.model

open class KakaoSdkError(message: String?) : RuntimeException(message)

class ClientError(val reason: ClientErrorCause, val msg: String = "") : KakaoSdkError(msg)

enum class ClientErrorCause { Cancelled, IllegalState, Unknown, TokenNotFound }

class ApiError(val reason: ApiErrorCause, val msg: String = "") : KakaoSdkError(msg)

/**
 * Only one cause here; the SDK's enum has many.
 */
enum class ApiErrorCause { InsufficientScope }
