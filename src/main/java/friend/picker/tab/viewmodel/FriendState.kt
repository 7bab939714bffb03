/*
 * The outcome of the friend page's start: friends shown, or which load error occurred.
 */
package friend.picker.tab.viewmodel

internal enum class FriendState { INITIALIZED, SCOPE_ERROR, SERVER_ERROR }
