/*
 * Builds navigation actions leading away from the detail screen. Opening alarm verification passes
 * no arguments. Opening the remote device screen puts titleKey in a Bundle under the same key
 * DeviceDetailFragmentArgs reads.
 */
package nl.zenvozo.adesysalarm.ui.device_detail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.zenvozo.adesysalarm.R

/**
 * The constructor is private, so the class is never instantiated; callers use only the companion
 * factories.
 */
class DeviceDetailFragmentDirections private constructor() {
  private data class OpenRemotedevice(
    val titleKey: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.open_remotedevice

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("titleKey", this.titleKey)
        return result
      }
  }

  companion object {
    fun openVerificationAlarm(): NavDirections = ActionOnlyNavDirections(R.id.open_verification_alarm)

    fun openRemotedevice(titleKey: String): NavDirections = OpenRemotedevice(titleKey)
  }
}
