/*
 * Screen-level ViewModel that starts push messaging, asks once for a biometric choice, and passes
 * FCM tokens and device and alarm changes on to the register and realtime-socket repositories.
 */
package nl.zenvozo.adesysalarm.viewModel

import androidx.lifecycle.ViewModel
import nl.zenvozo.adesysalarm.ZenvozoMessagingService
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.repository.RealtimeSocketRepository
import nl.zenvozo.adesysalarm.repository.RegisterRepository
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent
import nl.zenvozo.adesysalarm.utils.biometric.BiometricResponse

class MainViewModel(
    private val registerRepository: RegisterRepository,
    val session: Session,
    val realtimeSocketRepository: RealtimeSocketRepository
) : ViewModel() {
    var startBiometricRequest = SingleLiveEvent<((BiometricResponse) -> Unit)>()

    fun start() {
        ZenvozoMessagingService.initializeFirebaseMessaging(ZenvozoApplication.context)

        // Messaging is set up before any biometric prompt is requested.
        requestTouchIdIfNeeded()
    }

    fun requestTouchIdIfNeeded() {
        // A null result means no choice has been stored yet, and any stored answer, true or false,
        // skips the prompt.
        if (session.hasTouchId() != null) return
        // The observer receives this callback, and calling it with a BiometricResponse saves its
        // success flag as the biometric setting.
        startBiometricRequest.value = { biometric ->
            session.enableTouchId(biometric.success)
        }
    }


    /**
     * Stores the FCM token and registers the device unless push is disabled
     * @param fsmToken FCM token
     */
    fun registerWithToken(fsmToken: String, hasDisabledPush: Boolean) {
        session.setFSMToken(fsmToken)

        // The token is saved even when push is disabled; only the device registration is skipped.
        if (hasDisabledPush) return

        registerRepository.registerDevice(fsmToken)
    }

    fun deviceChangedWith(deviceChange: Devices.DeviceChange) {
        realtimeSocketRepository.changeDevice(deviceChange)
    }

    fun clear() {
        registerRepository.clear()
    }

    fun alarmChangeReceived(alarmModel: Devices.RealAlarmModel) {
        realtimeSocketRepository.alarmChangeReceived(alarmModel)
    }
}
