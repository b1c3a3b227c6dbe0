/*
 * Applies realtime socket events to objects held in Cache, so readers of the cache see live device
 * state. Alarm events insert or replace an entry in a device's alarm list. Device changes are
 * routed by their message path to the device list (alarm count, name) and to the per-serial
 * DeviceDetail (gates, online, connectivity, version, system failure, name). Each handler reads a
 * cache entry and returns silently if it is absent or of another type. Otherwise it mutates the
 * entry and writes it back with cache.set, rebuilding DeviceDetail entries as new objects first.
 */
package nl.zenvozo.adesysalarm.repository

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.data.Devices.DeviceChange
import nl.zenvozo.adesysalarm.data.Devices.DeviceDetail
import nl.zenvozo.adesysalarm.data.Devices.DeviceListModel
import nl.zenvozo.adesysalarm.data.Devices.DeviceModel
import nl.zenvozo.adesysalarm.helper.Cache

class RealtimeSocketRepository(val cache: Cache) {

    fun alarmChangeReceived(alarmModel: Devices.RealAlarmModel) {
        // The detail cache is a map keyed by device serial; a missing entry or one of another type
        // ends the call with no change.
        val deviceDetails = (cache.get(Cache.Keys.DEVICEDETAIL) ?: return) as? HashMap<String, DeviceDetail> ?: return
        val devicedetail = deviceDetails[alarmModel.serial] ?: return

        // Finds the first alarm with the same notfId: for ids [3,7,7] and an incoming 7, index is
        // 1, so only that entry is replaced; with no match the alarm is appended.
        var index = -1
        devicedetail.alarmModels.forEachIndexed { i, model ->
            if (index < 0 && model.notfId == alarmModel.notfId) {
                index = i
            }
        }

        when {
            index < 0 -> devicedetail.alarmModels.add(alarmModel)
            else -> devicedetail.alarmModels[index] = alarmModel
        }

        // Recreate object
        val newDeviceDetail = DeviceDetail(devicedetail.deviceModel, devicedetail.alarmModels)
        deviceDetails[alarmModel.serial] = newDeviceDetail
        cache.set(Cache.Keys.DEVICEDETAIL, deviceDetails)
    }

    /**
     * The list and detail updates are independent: either may find nothing in the cache while the
     * other still applies.
     */
    fun changeDevice(deviceChange: DeviceChange) {
        changeCacheList(deviceChange)
        changeCacheDetail(deviceChange)
    }

    private fun changeCacheList(deviceChange: DeviceChange) {
        val deviceListModel = (cache.get(Cache.Keys.DEVICES) ?: return) as? DeviceListModel ?: return

        deviceListModel.updateAlarmCount(deviceChange)
        deviceListModel.updateName(deviceChange)

        cache.set(Cache.Keys.DEVICES, deviceListModel)
    }

    private fun DeviceListModel.updateAlarmCount(deviceChange: DeviceChange) {
        // This match ignores case, unlike the other message checks in this class.
        if (!deviceChange.message.contains("group/overall/alarmCount", true)) return
        val alarmCount = (deviceChange.data as? String ?: return).toInt() // The count arrives as a string
        // indexOfFirst gives -1 when no id matches the serial, and getOrNull(-1) is null, so the
        // update is skipped.
        val index = deviceList?.indexOfFirst { deviceChange.serial == it.id } ?: return
        deviceList?.getOrNull(index)?.run {
            this.alarmCount = alarmCount
        }
    }

    private fun DeviceListModel.updateName(deviceChange: DeviceChange) {
        if (deviceChange.message != "name") return
        val name = deviceChange.data as? String ?: return
        val index = deviceList?.indexOfFirst { deviceChange.serial == it.id } ?: return
        deviceList?.getOrNull(index)?.run {
            this.name = name
        }
    }

    fun changeCacheDetail(deviceChange: DeviceChange) {
        val deviceDetails = (cache.get(Cache.Keys.DEVICEDETAIL) ?: return) as? HashMap<String, DeviceDetail> ?: return
        val deviceDetail = deviceDetails[deviceChange.serial] ?: return
        val deviceModel = deviceDetail.deviceModel

        deviceModel.updateGate(deviceChange)
        deviceModel.updateOnline(deviceChange)
        deviceModel.updateConnectionType(deviceChange)
        deviceModel.updateVersion(deviceChange)
        deviceModel.updateSystem(deviceChange)
        deviceModel.updateName(deviceChange)

        // Recreate object
        val newDeviceDetail = DeviceDetail(deviceModel, deviceDetail.alarmModels)
        deviceDetails[deviceChange.serial] = newDeviceDetail
        cache.set(Cache.Keys.DEVICEDETAIL, deviceDetails)
    }

    private fun DeviceModel.updateGate(deviceChange: DeviceChange) {
        // The message is read as a path whose second segment names a topic, e.g.
        // "alarm/abc/ledColor" gives topic "abc". It must contain both "alarm" and "ledColor", and
        // isSystem is true when it also contains "alarmState" or "reportState".
        if (!deviceChange.message.contains("alarm") || deviceChange.data !is String) return
        val isSystem = deviceChange.message.contains("alarmState") || deviceChange.message.contains("reportState")
        if (!deviceChange.message.contains("ledColor")) return
        val topic = deviceChange.message.split("/").getOrNull(1) ?: return
        groups?.forEach { group ->
            group.gates?.forEach { device ->
                if (topic == device.topic) {
                    device.updateState(deviceChange.data, isSystem)
                    // The return leaves updateGate entirely, so only the first matching entry is
                    // updated; within each group, gates are searched before system entries.
                    return
                }
            }
            group.system?.firstOrNull { topic == it.topic }?.let {
                it.updateState(deviceChange.data, isSystem)
                return
            }
        }
    }

    private fun DeviceModel.updateOnline(deviceChange: DeviceChange) {
        if (deviceChange.message != "online") return
        online = deviceChange.data as? Boolean ?: return
    }

    private fun DeviceModel.updateConnectionType(deviceChange: DeviceChange) {
        if (deviceChange.message.contains("conn") && connectivity != null) {
            val connState = deviceChange.data as? Boolean ?: return
            // The second path segment picks the link, e.g. "conn/gsm" sets gsm; other segments are
            // ignored, and nothing changes when connectivity is null.
            when (deviceChange.message.split("/").getOrNull(1)) {
                "gsm" -> connectivity?.gsm = connState
                "eth" -> connectivity?.eth = connState
            }
        }
    }

    private fun DeviceModel.updateVersion(deviceChange: DeviceChange) {
        if (deviceChange.message != "version") return
        swVersion = deviceChange.data as? String ?: return
    }

    private fun DeviceModel.updateSystem(deviceChange: DeviceChange) {
        if (!deviceChange.message.contains("systemFailure")) return
        val systemState = deviceChange.data as? String ?: return
        // A system failure only ever updates the "devs" entry in the first group's system list.
        val systemGate = groups?.firstOrNull()?.system?.firstOrNull { it.topic == "devs" } ?: return
        systemGate.updateState(systemState, false)
    }

    private fun DeviceModel.updateName(deviceChange: DeviceChange) {
        if (deviceChange.message != "name") return
        name = deviceChange.data as? String ?: return
    }
}
