/*
 * Clears the current chat selection by unchecking the item equal to checkedChat in chatItems and
 * then setting checkedChat to null. checkedChat must be non-null and present in the list, or the
 * !! or the cast throws.
 */
package a.a.a.a.a.ui

import friend.picker.tab.model.ChatItem

internal class ChatUnselectHandler(
    private val owner: ChatPickerFragment.SelectionCallback
) : (ChatItem.Chat) -> Unit {

    override fun invoke(chat: ChatItem.Chat) {
        val viewModel = owner.fragment.viewModel
        // 선택되어 있던 채팅의 체크를 해제한다.
        (viewModel.chatItems.find { chatItem -> chatItem == viewModel.checkedChat.value!! } as ChatItem.Chat).isChecked = false
        viewModel.checkedChat.value = null
    }
}
