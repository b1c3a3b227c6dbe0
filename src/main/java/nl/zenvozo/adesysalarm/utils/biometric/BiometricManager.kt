/*
 * Shows the androidx biometric prompt after a row of device checks and maps its outcome onto a
 * BiometricCallback. Instances come only from BiometricBuilder.build(), since the constructor is
 * private. authenticate reaches showPrompt only when every BiometricUtils check passes and the
 * builder's context is a FragmentActivity. The last prompt shown is kept so that
 * cancelAuthentication can stop it.
 */
package nl.zenvozo.adesysalarm.utils.biometric

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.biometric.BiometricManager as AndroidXBiometricManager

/**
 * Shows the system's biometric prompt and reports the outcome to a BiometricCallback.
 */
class BiometricManager private constructor(private val builder: BiometricBuilder) {

    private var prompt: BiometricPrompt? = null

    fun authenticate(callback: BiometricCallback) {
        val context = builder.context
        // The first failing check decides the outcome, and no prompt is shown. For example, a
        // sensor with nothing enrolled passes isHardwareSupported but fails
        // isFingerprintAvailable, giving onBiometricAuthenticationNotAvailable.
        when {
            !BiometricUtils.isSdkVersionSupported() -> callback.onSdkVersionNotSupported()
            !BiometricUtils.isPermissionGranted(context) -> callback.onBiometricAuthenticationPermissionNotGranted()
            !BiometricUtils.isHardwareSupported(context) -> callback.onBiometricAuthenticationNotSupported()
            !BiometricUtils.isFingerprintAvailable(context) -> callback.onBiometricAuthenticationNotAvailable()
            // BiometricPrompt needs a FragmentActivity to host it, so a builder made with any
            // other context ends here.
            context !is FragmentActivity -> callback.onBiometricAuthenticationInternalError("No activity to show the prompt in")
            else -> showPrompt(context, callback)
        }
    }

    private fun showPrompt(activity: FragmentActivity, callback: BiometricCallback) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(builder.title ?: "")
            .setSubtitle(builder.subtitle)
            .setDescription(builder.description)
            .setNegativeButtonText(builder.negativeButtonText ?: "")
            .setAllowedAuthenticators(AndroidXBiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()

        // Callbacks run on the main thread through the main executor.
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    when (errorCode) {
                        // These three codes mean the prompt was dismissed and count as a cancel;
                        // other codes, such as lockout, go to onAuthenticationError.
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_CANCELED -> callback.onAuthenticationCancelled()
                        else -> callback.onAuthenticationError(errorCode, errString)
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callback.onAuthenticationSuccessful()
                }

                // A biometric that did not match; the prompt stays open for another try.
                override fun onAuthenticationFailed() {
                    callback.onAuthenticationFailed()
                }
            })
        // Kept before authenticate so cancelAuthentication can reach the prompt while it shows.
        this.prompt = prompt
        prompt.authenticate(promptInfo)
    }

    fun cancelAuthentication() {
        prompt?.cancelAuthentication()
        prompt = null
    }

    class BiometricBuilder(val context: Context) {
        var title: String? = null
            private set
        var subtitle: String? = null
            private set
        var description: String? = null
            private set
        var negativeButtonText: String? = null
            private set

        fun setTitle(title: String) = apply { this.title = title }
        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }
        fun setDescription(description: String) = apply { this.description = description }
        fun setNegativeButtonText(negativeButtonText: String) = apply { this.negativeButtonText = negativeButtonText }

        fun build() = BiometricManager(this)
    }
}
