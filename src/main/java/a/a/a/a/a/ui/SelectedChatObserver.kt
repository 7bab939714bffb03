/*
 * Keeps the chat adapter and the header action in step with the selected chat. A chat value is
 * checked and enables the action. Null unchecks the adapter's previous selection and disables the
 * action.
 */
package a.a.a.a.a.ui

import androidx.lifecycle.Observer
import friend.picker.tab.model.ChatItem

/**
 * 선택된 채팅을 추적해서 adapter의 체크 상태와 header 버튼의 활성화 여부를 갱신한다.
 */
internal class SelectedChatObserver(
    private val fragment: ChatPickerFragment
) : Observer<ChatItem.Chat> {

    override fun onChanged(chat: ChatItem.Chat?) {
        if (chat != null) {
            fragment.chatAdapter.setChecked(chat, true)
            fragment.headerBinding?.actionText?.isEnabled = true
        } else {
            val chatAdapter = fragment.chatAdapter
            // The previous selection must be read here, before selectedChat is overwritten below.
            chatAdapter.selectedChat?.let { existingChat ->
                chatAdapter.setChecked(existingChat, false)
            }
            fragment.headerBinding?.actionText?.isEnabled = false
        }

        fragment.chatAdapter.selectedChat = chat

        fragment.stateViewModel?.let {
            // The selection flag is published only while tab index 1 is the current tab.
            if (it.currentTab == 1) {
                it.isChatSelected.value = chat != null
            }
        }
    }
}
