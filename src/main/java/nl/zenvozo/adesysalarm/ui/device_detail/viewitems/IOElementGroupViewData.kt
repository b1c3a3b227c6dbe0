/*
 * Wraps one IO element group for display, building a view item per element up front and counting
 * the failing elements for the group badge.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.ui.adapters.ItemData

class IOElementGroupViewData(
    ioElement: Devices.IOElementGroup
) : ItemData() {
    val title: String = ioElement.name ?: ""
    val isSystem: Boolean = ioElement.isSystem
    /**
     * A null isOnline is passed to each element as offline.
     */
    val elements: List<IOElementViewItem> = ioElement.elements.map { IOElementViewItem(IOElementViewData(it, ioElement.isOnline ?: false)) }
    val numberOfIssues = ioElement.elements.count { it.hasError() }
    /**
     * The badge only shows when the group is explicitly online; a null isOnline hides it even when
     * elements have errors.
     */
    val visNumberOfIssues = if (numberOfIssues > 0 && ioElement.isOnline == true) View.VISIBLE else View.GONE

    override fun compareItem(newItem: ItemData): Boolean {
        return newItem is IOElementGroupViewData
            && title == newItem.title
            && elements.size == newItem.elements.size
            && isSystem == newItem.isSystem
    }

    override fun compareContents(newItem: ItemData): Boolean {
        if (newItem !is IOElementGroupViewData) { return false }
        // Pairs elements by index, so it relies on both lists having the same size, which
        // compareItem checks.
        return (elements.withIndex().all { it.value.itemData.compareContents(newItem.elements[it.index].itemData) }) &&
            numberOfIssues == newItem.numberOfIssues
    }
}
