/*
 * Adapts a list of ViewItems to a RecyclerView, where each item supplies its own layout resource
 * and binding. That layout id doubles as the view type, so onCreateViewHolder inflates it directly
 * and binding is delegated to the item. Each mutating method changes items and then sends the
 * matching notification.
 */
package nl.zenvozo.adesysalarm.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

class BasicRecyclerAdapter<Item : ViewItem> : RecyclerView.Adapter<BasicRecyclerAdapter<Item>.ViewHolder>() {
    var items: MutableList<Item> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * Items with the same layout share a view type and so reuse each other's holders.
     */
    override fun getItemViewType(position: Int) = items[position].resource

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items.getOrNull(position)?.bind(holder.itemView)
    }

    fun remove(item: Item) {
        // Position is looked up by reference and notified before removal; an absent item triggers
        // no notification.
        runForItem(item) { notifyItemRemoved(it) }
        items.remove(item)
    }

    /**
     * Matches by reference (===), not equals; run gets the first match's index and is skipped when
     * indexOfFirst returns -1.
     */
    private fun runForItem(item: Item, run: (Int) -> Unit) = items.indexOfFirst { it === item }.takeIf { it >= 0 }?.apply { run(this) }

    fun updateData(newItems: List<Item>) {
        // The diff is finished before items is cleared, because ItemDiffCallback reads this same
        // list object as its old list.
        DiffUtil.calculateDiff(ItemDiffCallback(items, newItems)).run {
            items.clear()
            items.addAll(newItems)
            dispatchUpdatesTo(this@BasicRecyclerAdapter)
        }
    }

    fun update(item: Item){
        runForItem(item) { notifyItemChanged(it) }
    }

    fun insertAll(items: List<Item>, index: Int) {
        this.items.addAll(index, items)
        notifyItemRangeInserted(index, items.size)
    }

    fun addAll(items: List<Item>) {
        val previousSize = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(previousSize, items.size)
    }

    fun replaceItems(items: List<Item>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
