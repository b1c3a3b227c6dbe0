/*
 * Navigation directions for the two settings actions, each wrapping only an action id and carrying
 * no arguments.
 */
package nl.zenvozo.adesysalarm.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.zenvozo.adesysalarm.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun moveToChangePinFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToChangePinFragment)

        fun moveToLogoutVerifyPinFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToLogoutVerifyPinFragment)
    }
}
