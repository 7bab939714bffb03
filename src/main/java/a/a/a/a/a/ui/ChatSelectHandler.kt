/*
 * Sets checkedChat first, which the page's observers react to, then flags the matching list entry,
 * which ChatAdapter shows on its next rebind.
 */
package a.a.a.a.a.ui

import friend.picker.tab.model.ChatItem
import friend.picker.tab.viewmodel.ChatViewModel

/**
 * 선택된 채팅을 viewModel에 저장하고, 목록에서 해당 채팅을 체크 상태로 바꾼다.
 */
internal class ChatSelectHandler(
    private val viewModel: ChatViewModel
) : (ChatItem.Chat) -> Unit {

    /**
     * The chat is looked up by equality, so the instance held in chatItems is the one flagged as
     * checked.
     */
    override fun invoke(chat: ChatItem.Chat) {
        viewModel.checkedChat.value = chat
        (viewModel.chatItems.find { chatItem -> chatItem == chat } as ChatItem.Chat).isChecked = true
    }
}
