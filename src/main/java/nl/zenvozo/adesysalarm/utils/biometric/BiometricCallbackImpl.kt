/*
 * Runs biometric authentication through a BiometricManager built from string resources and turns
 * its outcomes into one BiometricResponse for saveTouchIdHandler. authenticate passes this object
 * as the callback, so the manager's results arrive in the overrides below. Every outcome except a
 * failed attempt or a help message reports through saveTouchId. saveTouchId then drops the
 * handler, so only the first report reaches it unless a new handler is assigned.
 */
package nl.zenvozo.adesysalarm.utils.biometric

import android.content.Context
import nl.zenvozo.adesysalarm.R

class BiometricCallbackImpl(context: Context, saveTouchIdHandler: ((BiometricResponse) -> Unit)?): BiometricCallback {

    var saveTouchIdHandler: ((BiometricResponse) -> Unit)? = saveTouchIdHandler
    var biometricManager: BiometricManager = BiometricManager.BiometricBuilder(context)
        .setTitle(context.getString(R.string.biometric_title))
        .setSubtitle(context.getString(R.string.biometric_subtitle))
        .setDescription(context.getString(R.string.biometric_description))
        .setNegativeButtonText(context.getString(R.string.biometric_negative_button_text))
        .build()

    companion object{
        // A string resource id, passed as the error message only when biometrics are unavailable.
        val defaultMessage = R.string.biometric_error_default
    }

    override fun cancelAuthentication() {
        biometricManager.cancelAuthentication()
    }

    override fun authenticate() {
        biometricManager.authenticate(this)
    }

    override fun onSdkVersionNotSupported() {
        saveTouchId(false)
    }

    override fun onBiometricAuthenticationNotSupported() {
        saveTouchId(false)
    }

    override fun onBiometricAuthenticationNotAvailable() {
        saveTouchId(false, defaultMessage)
    }

    override fun onBiometricAuthenticationPermissionNotGranted() {
        saveTouchId(false)
    }

    override fun onBiometricAuthenticationInternalError(error: String) {
        saveTouchId(false)
    }

    /**
     * Reports nothing, leaving the handler in place for a later outcome.
     */
    override fun onAuthenticationFailed() {

    }

    override fun onAuthenticationCancelled() {
        saveTouchId(false)
    }

    override fun onAuthenticationSuccessful() {
        saveTouchId(true)
    }

    /**
     * Also reports nothing, so help messages do not end the wait for a result.
     */
    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {

    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        saveTouchId(false)
    }

    /**
     * errorMessage is a string resource id or null; enable is true only on success.
     */
    fun saveTouchId(enable: Boolean, errorMessage: Int? = null) {
        saveTouchIdHandler?.invoke(BiometricResponse(enable, errorMessage))
        // Later outcomes find no handler and are dropped.
        saveTouchIdHandler = null
    }
}
