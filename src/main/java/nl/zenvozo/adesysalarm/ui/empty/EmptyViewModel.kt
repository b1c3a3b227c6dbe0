/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package nl.zenvozo.adesysalarm.ui.empty

import androidx.lifecycle.ViewModel

class EmptyViewModel : ViewModel() {
}
