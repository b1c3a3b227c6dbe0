/*
 * Callbacks an alarm item uses to report accept, reject, timeout and removal events back to its
 * owner.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import nl.zenvozo.adesysalarm.data.Devices

interface AlarmViewActions {
    fun onTimeOutAlarm()
    fun onRejectButton(alarmData: Devices.RealAlarmModel)
    fun onAcceptButton(alarmData: Devices.RealAlarmModel)
    fun animateRemoveAlarmView(alarmData: Devices.RealAlarmModel)
}
