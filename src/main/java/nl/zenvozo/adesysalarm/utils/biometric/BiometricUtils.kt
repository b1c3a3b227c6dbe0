/*
 * Answers the device checks BiometricManager.authenticate runs before a prompt.
 * isHardwareSupported and isFingerprintAvailable each ask androidx BiometricManager anew through
 * canAuthenticate, for the BIOMETRIC_WEAK class.
 */
package nl.zenvozo.adesysalarm.utils.biometric

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricManager as AndroidXBiometricManager

object BiometricUtils {

    /**
     * True on API 23 (Android 6.0) or newer.
     */
    fun isSdkVersionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun canAuthenticate(context: Context): Int =
        AndroidXBiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK)

    /**
     * The device has a sensor that works.
     */
    fun isHardwareSupported(context: Context): Boolean = when (canAuthenticate(context)) {
        // Only these two codes mean no usable sensor; for example, BIOMETRIC_ERROR_NONE_ENROLLED
        // still counts as hardware present.
        AndroidXBiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
        AndroidXBiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
        else -> isSdkVersionSupported()
    }

    /**
     * A fingerprint (or other biometric) is enrolled and can be used now.
     */
    fun isFingerprintAvailable(context: Context): Boolean =
        canAuthenticate(context) == AndroidXBiometricManager.BIOMETRIC_SUCCESS

    /**
     * Either permission is enough.
     */
    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
}
