/*
 * Drives settings logout and push registration: startLogout only asks the view for PIN
 * verification through uiEvent, and logoutUserConfirmed then unregisters the device, clears the
 * session and emits the logout event.
 */
package nl.zenvozo.adesysalarm.ui.settings

import androidx.lifecycle.ViewModel

import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.repository.RegisterRepository
import nl.zenvozo.adesysalarm.utils.EventLiveData

class SettingsViewModel(
    val session: Session,
    val registerRepository: RegisterRepository
) : ViewModel() {

    sealed class UiEvents {
        object LogoutUserEvent : UiEvents()
        object ShowLogoutVerifyPin : UiEvents()
    }

    val uiEvent = EventLiveData<UiEvents>()

    fun startLogout() {
        uiEvent.value = UiEvents.ShowLogoutVerifyPin
    }

    fun logoutUserConfirmed() {
        // Runs while the session still holds its token, ahead of clear().
        registerRepository.logoutUnregisterDevice(session.token)
        session.clear()
        uiEvent.value = UiEvents.LogoutUserEvent
    }

    fun registerPush(register: Boolean) {
        // With no stored FSM token, neither registering nor unregistering happens.
        val fsmToken = session.getFSMToken() ?: return

        if (register)
            registerRepository.registerDevice(fsmToken)
        else
            registerRepository.unregisterDevice()
    }

    fun enableTouchId(enable: Boolean) {
        session.enableTouchId(enable)
    }

    val hasTouchId: Boolean
        get() = (session.hasTouchId() == true)

}
