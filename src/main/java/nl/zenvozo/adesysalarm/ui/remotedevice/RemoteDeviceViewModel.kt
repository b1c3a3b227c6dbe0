/*
 * Drives the remote device screen. loadArguments stores the device id and starts a status fetch.
 * Each repository response is then mapped through RemoteDeviceHelper into remoteConfig, which the
 * UI observes. Login attempts do nothing until a device id is stored, so loadArguments must run
 * first. Successes become login results built from the stored id and the session token, and
 * failures become readable exceptions.
 */
package nl.zenvozo.adesysalarm.ui.remotedevice

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.repository.RemoteConfigRepository
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import nl.zenvozo.adesysalarm.utils.Resource

class RemoteDeviceViewModel(
    private val remoteConfigRepository: RemoteConfigRepository,
    val session: Session
) : ViewModel() {

    companion object {
        val DEVICEIDKEY = "DEVICEIDKEY"

        fun getBundle(deviceId: String, deviceName: String): Bundle {
            return Bundle().apply {
                putSerializable(DEVICEIDKEY, deviceId)
                // The title is keyed by the text of the title_key string resource, read through
                // the application context.
                putSerializable(ZenvozoApplication.context.getString(R.string.title_key), deviceName)
            }
        }
    }

    /**
     * Set only by loadArguments, and null until then.
     */
    var deviceId: String? = null
    val helper = RemoteDeviceHelper()

    /**
     * The mapping reads deviceId and the session token each time the source emits, not when the
     * view model is created. A null value becomes an empty string.
     */
    var remoteConfig: LiveData<Resource<RemoteDeviceHelper.RemoteMappedLoginResponse>> =
        Transformations.map(remoteConfigRepository.remoteConfigResponseData) { resource ->
            Resource.mapToTransformedObject(resource,
                { res ->
                    helper.handleLoginResponse(deviceId ?: "", session.token ?: "", res)
                },
                { error ->
                    helper.handleError(error)
                }
            )
        }

    fun loadArguments(arguments: Bundle?) {
        // A null bundle or a missing id leaves deviceId unchanged and starts no fetch.
        arguments ?: return

        val deviceID = arguments.getString(DeviceDetailViewModel.DEVICEIDKEY)

        deviceID ?: return
        deviceId = deviceID
        remoteConfigRepository.getCurrentStatusForDevice(deviceID)
    }

    /**
     * Needs at least four characters: "abcd" passes, "abc" fails.
     */
    private fun isValid(username: String) = username.length > 3

    fun remoteLoginWith(username: String, password: String, rememberMe: Boolean) {
        val id = deviceId ?: return

        // Invalid credentials are dropped silently, with no error emitted to remoteConfig.
        if (isValid(username) && isValid(password)) {
            remoteConfigRepository.loginForDevice(username, password, rememberMe, id)
        }
    }

    fun remoteUserIsLoggingOut() {
        remoteConfigRepository.logOutRemoteUser()
    }
}
