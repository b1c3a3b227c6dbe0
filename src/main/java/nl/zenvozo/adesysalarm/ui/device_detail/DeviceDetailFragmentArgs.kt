/*
 * Carries the screen's single required argument, titleKey. It can be written to a Bundle or a
 * SavedStateHandle and read back from either. Both readers use the same key and throw
 * IllegalArgumentException when the key is absent or its value is null.
 */
package nl.zenvozo.adesysalarm.ui.device_detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceDetailFragmentArgs(
  val titleKey: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("titleKey", this.titleKey)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("titleKey", this.titleKey)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceDetailFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = DeviceDetailFragmentArgs::class.java.classLoader
      val __titleKey : String
      if (bundle.containsKey("titleKey")) {
        // The key can be present with a null value, so presence alone is not enough; both cases
        // are rejected.
        __titleKey = bundle.getString("titleKey")
            ?: throw IllegalArgumentException("Argument \"titleKey\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"titleKey\" is missing and does not have an android:defaultValue")
      }
      return DeviceDetailFragmentArgs(__titleKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceDetailFragmentArgs {
      val __titleKey : String?
      if (savedStateHandle.contains("titleKey")) {
        // Reading from the handle yields a nullable value, so null must be checked separately from
        // key presence.
        __titleKey = savedStateHandle["titleKey"]
        if (__titleKey == null) {
          throw IllegalArgumentException("Argument \"titleKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"titleKey\" is missing and does not have an android:defaultValue")
      }
      return DeviceDetailFragmentArgs(__titleKey)
    }
  }
}
