/*
 * Subclasses supply nameOf and set all; search recomputes items and then isEmpty.
 */
package friend.picker.tab.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A page's list: all its items, those whose name the search finds, and whether none is found. */
internal abstract class PageViewModel<T> : ViewModel() {
    var isTabMode = false
    var all: List<T> = emptyList()
    val items = MutableLiveData<List<T>>()
    val isEmpty = MutableLiveData<Boolean>()

    abstract fun nameOf(item: T): String?

    fun search(query: String) {
        // Case is ignored, so "car" finds Carol; a null name is treated as empty.
        items.value = all.filter { nameOf(it).orEmpty().contains(query, ignoreCase = true) }
        isEmpty.value = items.value!!.isEmpty()
    }
}
