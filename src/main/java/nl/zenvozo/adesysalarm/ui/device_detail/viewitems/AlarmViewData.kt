/*
 * Wraps one alarm model for display, copying its fields and deriving the countdown that
 * AlarmViewItem uses for its timer and expiry check. compareItem lets the list decide whether an
 * item's shown content changed.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import java.util.Date

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.ui.adapters.ItemData

class AlarmViewData(val alarmData: Devices.RealAlarmModel, val alarmIsHandled: Boolean, val actions: AlarmViewActions? = null): ItemData() {
    val title = alarmData.title
    val numberOfAlarms = alarmData.numberOfAlarms
    /**
     * Construction throws if the alarm has no startDate.
     */
    val startDate = alarmData.startDate!!
    val description = alarmData.description
    val totalTimeSeconds = alarmData.totalTimeSeconds ?: 0
    val notfId = alarmData.notfId

    val timeLeft: Int
        get() {
            // Milliseconds left, recomputed on every read: an alarm started 45 s ago with
            // totalTimeSeconds 60 gives 15000. A missing total counts as 0, so the value is then
            // already negative.
            val timeLeft = startDate.time + totalTimeSeconds * 1000 - Date().time
            return timeLeft.toInt()
        }

    val isExpired: Boolean
        get() {
            // Exactly 0 ms left still counts as not expired.
            return timeLeft < 0
        }

    override fun compareItem(newItem: ItemData): Boolean {
        if (newItem !is AlarmViewData) return false

        // timeLeft is read at call time on both sides, so the result depends on when this runs,
        // not only on the stored fields.
        return title == newItem.title
                && numberOfAlarms == newItem.numberOfAlarms
                && startDate == newItem.startDate
                && totalTimeSeconds == newItem.totalTimeSeconds
                && description == newItem.description
                && alarmIsHandled == newItem.alarmIsHandled
                && timeLeft == newItem.timeLeft

    }

    companion object {
        fun getAlarmViewData(alarmData: Devices.RealAlarmModel, isAlarmHandled: Boolean, actions: AlarmViewActions? = null): AlarmViewData {
            return AlarmViewData(alarmData, isAlarmHandled, actions)
        }
    }
}
