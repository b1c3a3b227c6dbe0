/*
 * Flattens a device model into the fields a device row shows, defaulting a missing online flag to
 * false and a missing alarm count to 0.
 */
package nl.zenvozo.adesysalarm.ui.devicelist

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.ui.adapters.ItemData

class DeviceViewData(model: Devices.DeviceModel, val onClickHandler: () -> Unit) : ItemData() {
    val id = model.id
    val name = model.name
    val online = model.online ?: false
    val alarmCount = model.alarmCount ?: 0
    /**
     * Any positive count sets hasIssue, so counts of 1 and 5 give equal contents.
     */
    val hasIssue = alarmCount > 0

    override fun compareItem(newItem: ItemData): Boolean {
        if (newItem !is DeviceViewData) return false
        return this.id == newItem.id &&
                this.name == newItem.name
    }

    /**
     * Rows with the same id and name count as unchanged when only the alarm count differs, as long
     * as both are positive or both are zero.
     */
    override fun compareContents(newItem: ItemData): Boolean {
        if (newItem !is DeviceViewData) return false
        return this.hasIssue == newItem.hasIssue && this.online == newItem.online
    }
}
