package nl.zenvozo.adesysalarm.utils.biometric

import androidx.annotation.StringRes

/**
 * The outcome of a biometric request; errorMessage is a string resource to show, when there is one.
 */
data class BiometricResponse(val success: Boolean, @StringRes val errorMessage: Int? = null)
