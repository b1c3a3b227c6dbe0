/*
 * Carries one required string, titleKey, between navigation destinations by writing it to or
 * reading it from a Bundle or a SavedStateHandle under the same "titleKey" key. The to-methods and
 * from-methods are inverses of each other. Each from-method throws IllegalArgumentException when
 * the key is absent or holds null, so a value must be stored before it is read back.
 */
package nl.zenvozo.adesysalarm.ui.remotedevice

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RemoteDeviceFragmentArgs(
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
    fun fromBundle(bundle: Bundle): RemoteDeviceFragmentArgs {
      // Sets this class's loader on the bundle before any read, so the bundle's contents are
      // unpacked with it.
      bundle.setClassLoader(RemoteDeviceFragmentArgs::class.java.classLoader)
      val __titleKey : String?
      if (bundle.containsKey("titleKey")) {
        __titleKey = bundle.getString("titleKey")
        // A key that is present but mapped to null is rejected just like a missing key.
        if (__titleKey == null) {
          throw IllegalArgumentException("Argument \"titleKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"titleKey\" is missing and does not have an android:defaultValue")
      }
      return RemoteDeviceFragmentArgs(__titleKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RemoteDeviceFragmentArgs {
      val __titleKey : String?
      if (savedStateHandle.contains("titleKey")) {
        __titleKey = savedStateHandle["titleKey"]
        // Rejects a stored null the same way fromBundle does, so both sources enforce the same
        // rule.
        if (__titleKey == null) {
          throw IllegalArgumentException("Argument \"titleKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"titleKey\" is missing and does not have an android:defaultValue")
      }
      return RemoteDeviceFragmentArgs(__titleKey)
    }
  }
}
