/*
 * Runs the chat page. On first creation it fills ChatViewModel from the chats PickerManager
 * loaded, binds the shared layout through setUp, and routes row taps to SelectionCallback, which
 * keeps at most one chat checked. The header action checks scopes again and hands the outcome to
 * ChatPickerResultHandler. That handler calls prepareNextPage, so PickerManager.memberChat holds
 * the checked chat before the friend page starts and lists its members.
 */
package a.a.a.a.a.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.PickerManager
import friend.picker.tab.model.ChatItem
import friend.picker.tab.viewmodel.ChatViewModel

/** The chat page: a tap checks one chat, the header action goes on to pick among its members. */
internal class ChatPickerFragment : PickerPageFragment() {
    val viewModel by lazy { ViewModelProvider(this).get(ChatViewModel::class.java) }
    val chatAdapter = ChatAdapter(SelectionCallback(this))
    private var pickerActivity: PickerActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickerActivity = context as PickerActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = pickerBundle.getParcelable<PickerChatRequestParams>("key.chat.picker.param")
        // The view model outlives the view, so this runs only once; the empty query is contained
        // in every title, so the list starts with all chats.
        if (viewModel.items.value == null) {
            viewModel.all = PickerManager.chats.orEmpty()
            viewModel.search("")
        }
        setUp(params?.title, params?.enableSearch, R.string.action_next, chatAdapter, viewModel)
        binding!!.listView.addOnScrollListener(KeyboardHideScrollListener(this))
        binding!!.actionText.setOnClickListener { PickerManager.checkScopes(ChatPickerResultHandler(this)) }
        viewModel.isEmpty.observe(viewLifecycleOwner, ChatEmptyObserver(viewModel, this))
        viewModel.checkedChat.observe(viewLifecycleOwner, SelectedChatObserver(this))
    }

    /**
     * Must run before the friend page is created, because its view model reads memberChat only on
     * its first start.
     */
    fun prepareNextPage() {
        PickerManager.memberChat = viewModel.checkedChat.value
    }

    fun finishWithError(error: KakaoSdkError) {
        pickerActivity?.finishWithError(error)
    }

    /** A tap clears the checked chat, then checks the tapped one unless it was that one. */
    class SelectionCallback(val fragment: ChatPickerFragment) : (ChatItem) -> Unit {
        override fun invoke(item: ChatItem) {
            val checked = fragment.viewModel.checkedChat.value
            // Chats compare by id, title, type and members, so tapping the checked chat again only
            // clears it, while tapping another chat clears the old one and checks the new one.
            if (checked != null) ChatUnselectHandler(this)(checked)
            if (checked != item) ChatSelectHandler(fragment.viewModel)(item as ChatItem.Chat)
        }
    }
}
