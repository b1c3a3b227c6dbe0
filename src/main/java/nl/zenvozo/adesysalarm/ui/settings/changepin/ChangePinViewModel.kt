/*
 * Runs the PIN change as a state machine in pinState: first the old PIN is checked against the
 * session, then a new PIN is entered, then it is confirmed. Each entry sets a feedback state, and
 * a delayed post on ZenvozoHandler moves on to the next state. Every change of pinState is copied
 * into mPin2EnteredMediator as a PinEnteredViewState. A matching confirmation stores the PIN with
 * session.changePin and then fires pinFinished.
 */
package nl.zenvozo.adesysalarm.ui.settings.changepin

import androidx.lifecycle.MediatorLiveData
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.BasePinViewModel
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel.ChangePinState.*
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

class ChangePinViewModel(
    private val session: Session
) : BasePinViewModel() {

    var pinState = MediatorLiveData<ChangePinState>()
    /**
     * Keeps the first entry of the new PIN between ENTERNEW and CONFIRM. It is reset after a
     * mismatch.
     */
    private var newPincode = ""
    val pinFinished = SingleLiveEvent<Void>()

    init {
        pinState.addSource(currentPin) { codeEntered() }
        pinState.value = ENTEROLD
        // This source is added after ENTEROLD is set, so the mediator receives that first prompt.
        mPin2EnteredMediator.addSource(pinState) { handlePinStateChanged() }
    }

    override val initPinState: PinEnteredViewState get() {
        return ENTEROLD.pinState
    }

    override fun getIsTouchIdButtonVisible(): Boolean {
        return false
    }

    override fun onTouchId() {}

    fun handlePinStateChanged() {
        if (pinState.value?.canClearInput() == true) {
            clearInput()
        }
        mPin2EnteredMediator.value = pinState.value?.pinState
    }

    override fun handleEnteredCode(pin: String) {
        // Feedback states fall through to else, so an entry made during a delay is ignored.
        when (pinState.value ?: return) {
            ENTEROLD -> handleOldPin(pin)
            ENTERNEW -> handleNewPin(pin)
            CONFIRM -> confirmPin(pin)
            else -> {}
        }
    }

    fun handleOldPin(pin: String) {
        if (pin == session.pin) {
            pinState.value = ENTEROLDCORRECT
            // Example: a correct old PIN shows green for 750 ms, then ENTERNEW clears the field
            // and asks for the new PIN.
            ZenvozoHandler.postDelayed({ pinState.value = ENTERNEW }, 750)
        } else {
            pinState.value = ENTEROLDWRONG
            ZenvozoHandler.postDelayed({ pinState.value = ENTEROLD }, 750)
        }
    }

    fun handleNewPin(pin: String) {
        newPincode = pin
        ZenvozoHandler.postDelayed({ pinState.value = CONFIRM }, 750)
    }

    fun confirmPin(pin: String) {
        // The confirmation is ignored unless the stored new PIN has exactly four characters.
        if (newPincode.length != 4) return
        if (pin == newPincode) {
            pinState.value = CONFIRMCORRECT
            // The session changes at once. The 500 ms delay keeps the success message visible
            // before the screen closes.
            session.changePin(pin)
            ZenvozoHandler.postDelayed({
                pinFinished.call()
            }, 500)
        } else {
            pinState.value = CONFIRMWRONG
            ZenvozoHandler.postDelayed({ pinState.value = ENTERNEW }, 750)
            // With newPincode cleared, the user must enter the new PIN again, not only the
            // confirmation.
            newPincode = ""
        }
    }

    enum class ChangePinState {
        ENTEROLD,
        ENTEROLDWRONG,
        ENTEROLDCORRECT,
        ENTERNEW,
        CONFIRM,
        CONFIRMWRONG,
        CONFIRMCORRECT;

        /**
         * Wrong states map to red and correct states to green. The states that wait for input use
         * the normal text colour.
         */
        val pinState: PinEnteredViewState
            get() {
                return when (this) {
                    ENTEROLD -> PinEnteredViewState(R.string.enter_pincode, R.color.text_color)
                    ENTEROLDWRONG -> PinEnteredViewState(R.string.pincode_wrong, R.color.red)
                    ENTEROLDCORRECT -> PinEnteredViewState(R.string.pincode_correct, R.color.green)
                    ENTERNEW -> PinEnteredViewState(R.string.enter_new_pincode, R.color.text_color)
                    CONFIRM -> PinEnteredViewState(R.string.confirm_pincode, R.color.text_color)
                    CONFIRMWRONG -> PinEnteredViewState(R.string.pincode_wrong, R.color.red)
                    CONFIRMCORRECT -> PinEnteredViewState(R.string.pincode_is_changed, R.color.green)
                }
            }

        // Only the states that wait for new input start with an empty pin field
        fun canClearInput(): Boolean {
            return when (this) {
                ENTEROLD,
                ENTERNEW,
                CONFIRM -> true
                else -> false
            }
        }
    }
}
