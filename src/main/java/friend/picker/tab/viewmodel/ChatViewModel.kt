/*
 * Adds the observed chat selection to the page list and searches chats by title.
 */
package friend.picker.tab.viewmodel

import androidx.lifecycle.MutableLiveData
import friend.picker.tab.model.ChatItem

internal class ChatViewModel : PageViewModel<ChatItem>() {
    val chatItems get() = all
    val checkedChat = MutableLiveData<ChatItem.Chat>(null)

    override fun nameOf(item: ChatItem) = (item as ChatItem.Chat).title
}
