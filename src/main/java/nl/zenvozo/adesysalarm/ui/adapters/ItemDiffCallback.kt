/*
 * Lets DiffUtil compare two ViewItem lists by delegating to each item's ItemData. compareItem
 * decides whether two positions hold the same item, and compareContents whether it needs
 * rebinding, which by default it never does.
 */
package nl.zenvozo.adesysalarm.ui.adapters

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(private val oldList: List<ViewItem>, private val newList: List<ViewItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].itemData.compareItem(newList[newItemPosition].itemData)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].itemData.compareContents(newList[newItemPosition].itemData)
}
