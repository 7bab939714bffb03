/*
 * Gives both pages one layout and one setup routine. onViewCreated binds the views and, only when
 * the page is hosted inside TabPickerFragment, fetches the activity-scoped StateViewModel that the
 * host also uses. Subclasses must call super.onViewCreated before setUp, which wires the title,
 * action text, adapter and search box to a PageViewModel. The binding exists only between view
 * creation and destruction, so the nullable getters return null outside that span.
 */
package a.a.a.a.a.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.v2.partner.friend.R
import friend.picker.tab.viewmodel.PageViewModel
import friend.picker.tab.viewmodel.StateViewModel

/** What the friend and chat pages share: the page layout and, in the tab host, its state. */
internal abstract class PickerPageFragment : Fragment(R.layout.fragment_picker_page) {
    var binding: PickerPageBinding? = null
    val headerBinding get() = binding
    val listView get() = binding?.listView
    /**
     * Null both when there is no view and when search was turned off, which is how the test checks
     * enableSearch set to false.
     */
    val searchView get() = binding?.takeIf { it.editText.visibility == View.VISIBLE }
    var stateViewModel: StateViewModel? = null
    val isTabMode get() = parentFragment is TabPickerFragment
    /**
     * Read from the activity's intent on every access; it throws when the fragment is detached or
     * the bundle is absent.
     */
    protected val pickerBundle get() = requireActivity().intent.getBundleExtra("key.bundle")!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PickerPageBinding(view)
        if (isTabMode) stateViewModel = ViewModelProvider(requireActivity()).get(StateViewModel::class.java)
    }

    protected fun <T> setUp(title: String?, enableSearch: Boolean?, action: Int, adapter: CheckedRowAdapter<T>, viewModel: PageViewModel<T>) {
        viewModel.isTabMode = isTabMode
        viewModel.items.observe(viewLifecycleOwner) { adapter.show(it) }
        binding!!.run {
            titleText.text = title
            actionText.setText(action)
            listView.adapter = adapter
            // Only an explicit false hides the search box; null keeps it shown.
            editText.visibility = if (enableSearch == false) View.GONE else View.VISIBLE
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = viewModel.search(s.toString())
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
