/*
 * Shows a list of items as CheckedTextView rows inflated from the layout id the subclass passes
 * in; the subclass only fills each row in bind. show replaces the whole list and redraws every
 * row, and taps go back to the owner through onClick.
 */
package a.a.a.a.a.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** A list in the framework's checkable rows; a tap hands the row's item to [onClick]. */
internal abstract class CheckedRowAdapter<T>(
    private val rowLayout: Int,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<T>()

    abstract fun bind(row: CheckedTextView, item: T)

    fun show(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView as CheckedTextView, items[position])
        // The position is read at click time, not bind time, so a recycled row hands over its
        // current item.
        holder.itemView.setOnClickListener { onClick(items[holder.adapterPosition]) }
    }
}
