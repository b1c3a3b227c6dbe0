/*
 * Derives what one IO element tile shows from a gate model: an optional icon, a one-letter
 * placeholder, an alarm count and a state-driven background color; the adapter matches tiles by
 * title and placeholder, and compares their contents by color, icon and count.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.ui.adapters.ItemData

class IOElementViewData(
    ioElement: Devices.GateModel,
    private val isConnected: Boolean) : ItemData() {

    val resource: Int?
    val title: String
    val placeholderName: String
    val numberOfIssues: Int
    private val state: String?


    val backgroundColorId: Int
        get() {
            // Recomputed on every read; a disconnected group forces the disconnected color
            // whatever the state, and an unknown or null state falls back to the okay color.
            if (!isConnected) return R.color.zenvozo_disconnected
            return when(state) {
                "disconnected" -> R.color.zenvozo_disconnected
                "restore_delay" -> R.color.zenvozo_red_opacity
                "reporting" -> R.color.zenvozo_alert
                "restored" -> R.color.zenvozo_okay
                "suppressed_by_schedule" -> R.color.zenvozo_accept_opacity
                "alarm" -> R.color.zenvozo_alert
                "alarm_delay" -> R.color.zenvozo_red_opacity
                "wait_for_repeat" -> R.color.zenvozo_accept
                else -> R.color.zenvozo_okay
            }
        }


    init {
        resource = when (ioElement.topic) {
            "devs" -> R.drawable.ic_system_failure_icon
            "if1d1s1a1" -> R.drawable.ic_power_failure_icon
            else -> if (ioElement.num != "?") {
                null
            } else {
                R.drawable.ic_system_failure_icon
            }
        }

        title = ioElement.name ?: ""
        // Takes the first non-whitespace character of num, uppercased: " a3" gives "A"; a null or
        // blank num gives "IO".
        placeholderName = ioElement.num?.firstOrNull{!it.isWhitespace()}?.uppercaseChar()?.toString() ?: "IO"
        numberOfIssues = ioElement.status?.alarmCount ?: 0
        state = ioElement.state
    }

    override fun compareItem(newItem: ItemData): Boolean {
        return newItem is IOElementViewData &&
            title == newItem.title &&
            placeholderName == newItem.placeholderName
    }

    override fun compareContents(newItem: ItemData): Boolean {
        return newItem is IOElementViewData &&
            backgroundColorId == newItem.backgroundColorId &&
            resource == newItem.resource &&
            numberOfIssues == newItem.numberOfIssues
    }
}
