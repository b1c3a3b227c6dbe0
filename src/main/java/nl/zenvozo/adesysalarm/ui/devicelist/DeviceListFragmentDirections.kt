/*
 * Builds navigation directions from the device list: openDeviceDetailId carries one titleKey
 * string in its argument Bundle, while the two other actions carry no arguments. The private
 * constructor leaves the companion factories as the only entry point.
 */
package nl.zenvozo.adesysalarm.ui.devicelist

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import nl.zenvozo.adesysalarm.R

class DeviceListFragmentDirections private constructor() {
  /**
   * As a data class it has value equality, so two directions with the same titleKey are equal.
   */
  private data class OpenDeviceDetailId(val titleKey: String) : NavDirections {
    override fun getActionId(): Int = R.id.open_device_detail_id

    /**
     * A fresh Bundle is built on each call.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("titleKey", this.titleKey)
      return result
    }
  }

  companion object {
    fun openDeviceDetailId(titleKey: String): NavDirections =
        OpenDeviceDetailId(titleKey)

    fun actionDeviceListToVerifyAlarmDetailedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_list_to_verifyAlarmDetailedFragment)

    fun actionDeviceListToVerifyAlarmFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_device_list_to_verifyAlarmFragment)
  }
}
