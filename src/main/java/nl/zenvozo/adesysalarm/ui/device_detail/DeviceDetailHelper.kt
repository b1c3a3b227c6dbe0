/*
 * Builds the ordered list of view items for a device detail screen from a Devices.DeviceDetail: a
 * header, then pending alarms, then IO element groups, then an optional remote configuration
 * button. mapModelToViewModel calls getAlarmView for each alarm, and getAlarmView asks
 * DeviceDetailRepository whether a default alarm was handled. It also calls getRemoteButtonItem,
 * which uses companion helpers to check the session token's permissions and the device software
 * version. Callers pass in the action listeners that the alarm and remote configuration items
 * later call back into.
 */
package nl.zenvozo.adesysalarm.ui.device_detail

import nl.zenvozo.adesysalarm.api.token.JWTToken
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewActions
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.DeviceHeaderData
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.DeviceHeaderViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.IOElementGroupViewData
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.IOElementGroupViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.RemoteConfigButtonViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.RemoteConfigData

class DeviceDetailHelper(
    val deviceDetailRepository: DeviceDetailRepository,
    val session: Session
) {
    fun mapModelToViewModel(deviceDetail: Devices.DeviceDetail, actions: AlarmViewActions, remoteActions: RemoteConfigData.RemoteConfigActions): MutableList<ViewItem> {
        val listItems: MutableList<ViewItem> = mutableListOf()
        val deviceModel = deviceDetail.deviceModel
        listItems.add(DeviceHeaderViewItem(DeviceHeaderData(deviceModel)))
        deviceDetail.alarmModels.forEach {  alarm ->
            val alarmView = getAlarmView(alarm, actions)
            alarmView?.let {
                listItems.add(it)
            }
        }

        // Without groups the list ends here, so neither the system group item nor the remote
        // configuration button is added.
        val groups = deviceModel.groups ?: return listItems

        groups.forEach { group ->
            group.gates?.let {
                // One item per group that has gates; the final flag is false here and true for the
                // system item below.
                val ioElementGroup = Devices.IOElementGroup(it, group.deviceName, deviceModel.online, false)
                listItems.add(IOElementGroupViewItem(IOElementGroupViewData(ioElementGroup)))
            }
        }

        // Only the first group's system entry is shown, once, after all gate groups.
        groups.firstOrNull()?.system?.let {
            val ioElementGroup = Devices.IOElementGroup(it, null, deviceModel.online, true)
            listItems.add(IOElementGroupViewItem(IOElementGroupViewData(ioElementGroup)))
        }

        getRemoteButtonItem(deviceModel, remoteActions)?.let { listItems.add(it) }

        return listItems
    }

    fun getAlarmView(alarm: Devices.RealAlarmModel, actions: AlarmViewActions): ViewItem? {
        // Only DEFAULT alarms consult the repository; every other notification type counts as
        // handled.
        val isAlarmHandled = if(alarm.notificationType == Devices.NotificationType.DEFAULT) {
            deviceDetailRepository.isAlarmHandled(alarm.notfId)

        } else {
            true
        }

        // So an item is made only for a DEFAULT alarm that the repository reports as unhandled;
        // NOTIFICATION and NOALARM alarms are always skipped.
        return if(alarm.notificationType == Devices.NotificationType.NOTIFICATION
            || isAlarmHandled
            || alarm.notificationType == Devices.NotificationType.NOALARM) {

            null
        } else {
            AlarmViewItem(AlarmViewData.getAlarmViewData(alarm, isAlarmHandled, actions))
        }
    }

    fun getRemoteButtonItem(device: Devices.DeviceModel, remoteActions: RemoteConfigData.RemoteConfigActions): ViewItem? {
        val deviceId = device.id

        // All three checks must pass; a null online flag is passed on as offline (false).
        if (userHasNeededRole() && deviceHasMinimumSoftware(device.swVersion) && deviceId != null) {
            return RemoteConfigButtonViewItem(RemoteConfigData(device.online == true, remoteActions))
        }

        return null
    }

    private companion object {
        /**
         * Minimum device software version needed for remote configuration
          */
        private const val minSwVersion = "2.1.0";

        /**
         * Compares dotted version numbers part by part; missing or non-numeric parts count as 0.
         */
        fun deviceHasMinimumSoftware(swVersion: String?): Boolean {
            if (swVersion.isNullOrBlank()) return false;

            val deviceVer = swVersion.split(".").toTypedArray()
            val minVer = minSwVersion.split(".").toTypedArray()

            val len = maxOf(deviceVer.size, minVer.size)

            // E.g. "2.0.9": part 0 ties at 2, part 1 has 0 < 1, so false; "2.x" reads as 2.0 and
            // also fails; "3" wins at part 0.
            for (i in 0 until len) {
                val a = deviceVer.getOrNull(i)?.toIntOrNull() ?: 0
                val b = minVer.getOrNull(i)?.toIntOrNull() ?: 0
                if (a < b) return false
                if (a > b) return true
            }

            // Equal to the minimum, e.g. "2.1.0" or "2.1", passes too.
            return true
        }


        /**
         * Declared as an extension so the companion can read the instance's session; a missing
         * token, a null JWT body or missing permissions all give false, otherwise the "DC"
         * permission is required.
         */
        fun DeviceDetailHelper.userHasNeededRole(): Boolean {
            val token = session.token ?: return false
            val body = JWTToken.getJWTBody(token)
            val permissions = body?.user?.role?.permissions ?: return false
            return permissions.contains("DC")
        }
    }
}
