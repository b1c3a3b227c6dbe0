/*
 * Turns remote-device results into values a view model can publish. A login response becomes an
 * authorization flag, a portal URL and an optional error text. A ZenvozoError becomes an Exception
 * with a readable message. The class holds no state, so each result depends only on the arguments
 * and, for the URL, the clock.
 */
package nl.zenvozo.adesysalarm.ui.remotedevice

import nl.zenvozo.adesysalarm.api.ApiClient
import nl.zenvozo.adesysalarm.data.RemoteConfig
import nl.zenvozo.adesysalarm.utils.ZenvozoError

class RemoteDeviceHelper {

    fun handleLoginResponse(
        deviceId: String,
        token: String,
        loginResponse: RemoteConfig.RemoteLoginResponse
    ): RemoteMappedLoginResponse {
        // Only the AUTHORIZED status counts as logged in; every other status gives false.
        val isAuthorized = loginResponse.status == RemoteConfig.RemoteStatus.AUTHORIZED

        // For deviceId "D1" and token "T" this ends in "devices/D1/T/remote/". It is appended
        // unchanged as the portal_api query value.
        val portalAPI =
            ApiClient.subDomain + ApiClient.domain + "devices/" + deviceId + "/" + token + "/remote/"
        // The ts value is the current time in milliseconds, so two calls produce different URLs.
        // The URL also carries the access and refresh tokens from the response.
        val loginUrl =
            ApiClient.BASE_URL + "devices/" + deviceId + "/" + token + "/remote/?portal_api=" + portalAPI + "&ts=" + System.currentTimeMillis() + "&token=" + loginResponse.access_token + "&refresh=" + loginResponse.refresh_token
        // Status checks never surface an error text; only other responses pass their reason on.
        val errorMessage = if (loginResponse.isStatusCall) null else loginResponse.reason

        return RemoteMappedLoginResponse(isAuthorized, loginUrl, errorMessage)
    }

    /**
     * Maps known error codes found in localizedMessage to English text. Any other message is
     * passed through unchanged.
     */
    fun handleError(error: ZenvozoError): Throwable {
        val localizedMessage = error.localizedMessage
        return Exception(
            when (localizedMessage) {
                "invalid_remote_user" -> "The provided request body is invalid"
                "invalid_device_id" -> "Something is wrong with the device serial"
                "invalid_device" -> "Device not connected to this portal user or invalid software version"
                "remote_login_failed" -> "Login on remote device fails"
                "invalid_user" -> "Something is wrong with webtoken for this request"
                else -> error.localizedMessage
            }
        )
    }


    /**
     * Result handed to the UI: the login state, the URL to open and an error text, which may be
     * null.
     */
    data class RemoteMappedLoginResponse(
        val isLoggedIn: Boolean,
        val urlString: String,
        val errorMessage: String?
    )

}
