/*
 * Contract between a biometric prompt and its user. It has outcome callbacks for unsupported
 * devices, missing permission, errors, success, failure, cancellation and help. authenticate and
 * cancelAuthentication start and stop a prompt.
 */
package nl.zenvozo.adesysalarm.utils.biometric

interface BiometricCallback {
    fun onSdkVersionNotSupported()
    fun onBiometricAuthenticationNotSupported()
    fun onBiometricAuthenticationNotAvailable()
    fun onBiometricAuthenticationPermissionNotGranted()
    fun onBiometricAuthenticationInternalError(error: String)
    fun onAuthenticationFailed()
    fun onAuthenticationCancelled()
    fun onAuthenticationSuccessful()
    fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence)
    fun onAuthenticationError(errorCode: Int, errString: CharSequence)
    fun authenticate()
    fun cancelAuthentication()
}
