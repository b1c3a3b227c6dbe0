/*
 * Turns a device model into ready-to-bind header values, all computed once at construction, so
 * reassigning deviceModel later does not refresh them; DeviceHeaderViewItem reads them in bind and
 * the adapter compares them to decide on redraws.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.ui.adapters.ItemData

/**
 * Data used to bind to the generic DeviceHeaderViewItem
 * @property deviceModel
 * @property name name of the device
 * @property numberOfIssues The total number of issues on this device (counts the gates and
 * system elements of all groups that have an error)
 *
 */
data class DeviceHeaderData(
    var deviceModel: Devices.DeviceModel
) : ItemData() {
    /**
     * Null groups and null gate or system lists count as zero; e.g. a group with 2 failing gates
     * and 1 failing system element, plus a group whose lists are both null, gives 3.
     */
    private fun countIssues(data: DeviceHeaderData): Int {
        return data.deviceModel.groups?.sumOf { g -> (g.gates?.count { gate -> gate.hasError() } ?: 0 ) + (g.system?.count { gate -> gate.hasError() } ?: 0) } ?: 0
    }

    val name: String = deviceModel.id ?: ""
    val numberOfIssues: Int = countIssues(this)
    val isConnected: Boolean = deviceModel.online ?: false
    val connectedResId = if (isConnected) R.string.connected else R.string.disconnected
    private val hasEth = deviceModel.connectivity?.eth ?: false
    private val hasGSM = deviceModel.connectivity?.gsm ?: false

    val visConnection = if (isConnected && (hasEth || hasGSM)) View.VISIBLE else View.GONE
    /**
     * When the device is reachable, zero issues gives INVISIBLE so the badge keeps its space; when
     * it is offline or has neither eth nor GSM the badge is GONE.
     */
    val visNumberOfIssues = if (isConnected && (hasEth || hasGSM)) if (numberOfIssues == 0) View.INVISIBLE else View.VISIBLE else View.GONE
    val imageResource = if (isConnected && (hasEth || hasGSM)) {
        if (numberOfIssues > 0) R.drawable.ic_octalarm_alert else R.drawable.ic_octalarm_okay
    } else R.drawable.ic_octalarm_offline

    val connectionResId = when {
        // Eth wins when both links are present; null means no connection label.
        isConnected && (hasEth || hasGSM) -> if (hasEth) R.string.eth else R.string.gsm
        else -> null
    }


    /**
     * Any two headers count as the same item, so only compareContents decides whether the row is
     * rebound.
     */
    override fun compareItem(newItem: ItemData): Boolean {
        return newItem is DeviceHeaderData
    }

    override fun compareContents(newItem: ItemData): Boolean {
        return newItem is DeviceHeaderData &&
            name == newItem.name &&
            numberOfIssues == newItem.numberOfIssues &&
            isConnected == newItem.isConnected &&
            hasEth == newItem.hasEth &&
            hasGSM == newItem.hasGSM
    }
}
