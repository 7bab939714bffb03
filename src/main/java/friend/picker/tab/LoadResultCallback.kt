/*
 * Stands between PickerManager.loadFriends and its caller. A response is stored first, even when
 * an error comes with it, so next always runs after PickerManager is updated.
 */
package friend.picker.tab

import friend.picker.server.PickerServer

/** Keeps the loaded friends and chats in PickerManager, then hands the load's error on to [next]. */
internal class LoadResultCallback(
    private val next: (Throwable?) -> Unit
) : (PickerServer.FriendsResponse?, Throwable?) -> Unit {

    override fun invoke(response: PickerServer.FriendsResponse?, error: Throwable?) {
        response?.let {
            PickerManager.friends = it.friends
            PickerManager.chats = it.chats
            PickerManager.isAgreementAvailable = it.isAgreementAvailable
        }
        next(error)
    }
}
