/*
 * Holds the state of a device detail screen. A serial and a title read from a navigation bundle
 * drive repository loads, and the repository's main device response is mapped into view items and
 * a screen title. Alarm and remote button callbacks turn user actions into navigation events or
 * alarm cache removals. Incoming notifications and device changes reach the repository only when
 * their serial matches the loaded device. loadArguments has to run before refreshScreen, which
 * does nothing while deviceId is still null.
 */
package nl.zenvozo.adesysalarm.ui.device_detail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import java.io.Serializable
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewActions
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.RemoteConfigData
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

class DeviceDetailViewModel(private val deviceDetailRepository: DeviceDetailRepository,
                            session: Session) : ViewModel() {

    companion object {
        val DEVICEIDKEY = "DEVICEIDKEY"

        /**
         * Writes the serial under DEVICEIDKEY and the title under the key read from string
         * resources, which are the same two keys that loadArguments reads back.
         */
        fun getBundle(safeSerial: String, deviceTitle: String) = Bundle().apply {
            putSerializable(DeviceDetailViewModel.DEVICEIDKEY, safeSerial)
            putSerializable(ZenvozoApplication.context.getString(R.string.title_key), deviceTitle)
        }

        fun isSameDevice(bundle: Bundle?, deviceId: String): Boolean {
            // A null bundle yields null, which never equals a String, so the result is false.
            return bundle?.get(DEVICEIDKEY) == deviceId
        }
    }

    // This gets loaded by the bundle
    var deviceId: String? = null
    var argumentsName: String? = null

    var goToAlarm = SingleLiveEvent<AlarmNavigationData>()
    var goToRemote = SingleLiveEvent<Pair<String, String>>()

    var tempDeviceDetail = MutableLiveData<List<ViewItem>>()
    var helper = DeviceDetailHelper(deviceDetailRepository, session)

    /**
     * Runs on each repository emission; the lambda reads alarmViewActions and remoteActions when
     * it runs, not when this property is initialised.
     */
    var deviceDetailItems = Transformations.map(
            deviceDetailRepository.mainDeviceResponseData) { resource ->
        Resource.mapToTransformedObject(resource, { deviceModelResponse ->
            helper.mapModelToViewModel(deviceModelResponse, alarmViewActions, remoteActions)
        })
    }

    /**
     * A title is emitted only on SUCCESS; every other status emits null, so onButtonPressed then
     * falls back to an empty string.
     */
    var title: LiveData<String?> = Transformations.map(deviceDetailRepository.mainDeviceResponseData) { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> resource.data?.deviceModel?.name
            else -> null
        }
    }

    fun loadArguments(arguments: Bundle?) {
        // With no arguments, deviceId stays null and later refreshes are ignored.
        if (arguments == null) return
        deviceId = arguments.getString(DEVICEIDKEY)
        argumentsName = arguments.getString(ZenvozoApplication.context.getString(R.string.title_key))
    }

     fun refreshScreen(forceRefresh: Boolean) {
        if (deviceId == null) { return }
        deviceDetailRepository.deviceDetail(forceRefresh, deviceId!!)
    }

    fun newNotificationReceived(newAlarmData: Devices.RealAlarmModel) {
        // Only a notification for this screen's serial triggers a reload, and that reload does not
        // force a refresh.
        if (deviceId == newAlarmData.serial) {
            deviceDetailRepository.deviceDetail(false, deviceId!!)
        }
    }

    fun deviceChangedWith(deviceStatus: Devices.DeviceChange) {
        // Changes for other serials are dropped here, so the repository only receives updates for
        // the displayed device.
        if (deviceStatus.serial == deviceId) {
            deviceDetailRepository.changeDevice(deviceStatus)
        }
    }

    val alarmViewActions = object : AlarmViewActions {
        override fun onAcceptButton(alarmData: Devices.RealAlarmModel) {
            goToAlarm.value = AlarmNavigationData(true, alarmData)
        }

        override fun onRejectButton(alarmData: Devices.RealAlarmModel) {
            goToAlarm.value = AlarmNavigationData(false, alarmData)
        }

        override fun animateRemoveAlarmView(alarmData: Devices.RealAlarmModel) {
            // Removes the alarm from the repository cache, keyed by device and by the alarm's
            // notfId.
            deviceDetailRepository.removeAlarmCache(deviceId!!, alarmData.notfId)
        }

        override fun onTimeOutAlarm() { }
    }

    val remoteActions = object : RemoteConfigData.RemoteConfigActions {
        override fun onButtonPressed() {
            // Shadows the property with a non-null local, so a press with no device loaded is
            // ignored.
            val deviceId = deviceId ?: return
            goToRemote.value = Pair(deviceId, title.value ?: "")
        }
    }

    /**
     * Pairs the user's accept or reject choice with the alarm it applies to, for the observer of
     * goToAlarm.
     */
    data class AlarmNavigationData(val isAccepted: Boolean, val alarm: Devices.RealAlarmModel): Serializable
}
