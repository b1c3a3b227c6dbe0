/*
 * Collects a PIN of up to four characters from a keypad into currentPin and hands it to the
 * subclass only when exactly four are present. Subclasses supply the touch-id action, its button
 * visibility, the code handling and the initial view state. The keyboard callback object links
 * keypad events to these.
 */
package nl.zenvozo.adesysalarm.helper

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.zenvozo.adesysalarm.utils.OnKeyboardClick

abstract class BasePinViewModel : ViewModel() {

    abstract fun onTouchId()
    abstract fun handleEnteredCode(pin: String)
    abstract fun getIsTouchIdButtonVisible(): Boolean
    abstract val initPinState: PinEnteredViewState


    var currentPin: MutableLiveData<String> = MutableLiveData("")

    /**
     * Represents the status of the pin 2 textfield.
     */
    val mPin2EnteredMediator =
        MediatorLiveData<PinEnteredViewState>()

    /**
     * View state to display, made of a text resource and a color.
     */
    data class PinEnteredViewState(val text: Int, val color: Int)

    fun codeEntered() {
        // Any length other than four is ignored, so calling this early does nothing.
        when (currentPin.value?.length ?: 0) {
            4 -> handleEnteredCode(currentPin.value ?: "")
        }
    }

    fun clearInput() {
        currentPin.value = ""
    }

    val onKeyboardClick = object : OnKeyboardClick {
        override fun handleClick(key: Char) {
            val keyString = key.toString()
            val enteredPlacesCode = currentPin.value
            // Keys pressed after the fourth character are dropped.
            val availableSpaces = enteredPlacesCode?.length != 4
            if (availableSpaces) currentPin.value = enteredPlacesCode + keyString
        }

        override fun onBackspace() {
            val enteredPlacesCode = currentPin.value ?: return
            // Once four characters are entered, backspace has no effect; clearInput is the only
            // way to reset a full PIN.
            val backspaceAllowed = enteredPlacesCode.length < 4 && enteredPlacesCode.isNotEmpty()
            if (backspaceAllowed) {
                currentPin.value = enteredPlacesCode.substring(0, enteredPlacesCode.length - 1)
            }
        }

        override fun onTouchIdButton() {
            onTouchId()
        }

        override fun isTouchIdVisible(): Boolean {
            return getIsTouchIdButtonVisible()
        }
    }
}
