/*
 * Checks an entered PIN against the session's stored PIN and exposes the resulting state to the
 * layout. Every change of the base class's currentPin runs codeEntered, and handleEnteredCode acts
 * only while the state is ENTER. Each pinState change goes through handlePinStateChanged into
 * mPin2EnteredMediator as a text and colour resource pair. A correct PIN fires pinFinished after
 * 500 ms. A wrong PIN shows the error state for 750 ms and then returns to ENTER.
 */
package nl.zenvozo.adesysalarm.ui.general

import androidx.lifecycle.MediatorLiveData

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.BasePinViewModel
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

class DefaultPinVerificationViewModel(private val session: Session) : BasePinViewModel() {

    // LiveData for the layout
    var pinState: MediatorLiveData<ChangePinState> = MediatorLiveData()

    val pinFinished: SingleLiveEvent<Void> = SingleLiveEvent()
    var isTouchIdDialogVisible: SingleLiveEvent<Void> = SingleLiveEvent()

    init {
        pinState.addSource(currentPin) {
            //As soon as the app is set to the phase the the pin is filled in
            codeEntered()
        }

        pinState.value = ChangePinState.ENTER

        // When the pin state has changed update other livedata
        mPin2EnteredMediator.addSource(pinState) {
            handlePinStateChanged()
        }
    }

    override val initPinState get() = ChangePinState.ENTER.getPinState()

    fun handleTouchIdSucces() {
        // Writing the stored PIN into currentPin makes a touch ID success reach codeEntered the
        // same way typed input does.
        currentPin.value = session.pin
    }

    fun handlePinStateChanged() {
        // Input is cleared only on entering ENTER, so the typed digits stay visible during the
        // correct and wrong states.
        if (pinState.value?.canClearInput() == true)
            clearInput()
        mPin2EnteredMediator.value = pinState.value?.getPinState()
    }

    override fun handleEnteredCode(pin: String) {
        //Return if for some reason the pinState is not initialized
        if (pinState.value == null) return

        when (pinState.value!!) {
            ChangePinState.ENTER -> {
                handlePin(pin)
            }
            else -> {}
        }
    }

    fun handlePin(pin: String) {
        // For example, a wrong PIN sets ENTERWRONG at once and ENTER 750 ms later, which clears
        // the input. A code completed before then is ignored because the state is not ENTER.
        if (pin == session.pin) {
            pinState.value = ChangePinState.ENTERCORRECT
            ZenvozoHandler.postDelayed({
                pinFinished.call()
            }, 500L)
        } else {
            pinState.value = ChangePinState.ENTERWRONG
            ZenvozoHandler.postDelayed({
                pinState.value = ChangePinState.ENTER
            }, 750L)
        }
    }

    override fun getIsTouchIdButtonVisible() = session.hasTouchId() == true

    override fun onTouchId() {
        if (session.hasTouchId() == true) {
            isTouchIdDialogVisible.call()
        }
    }

    enum class ChangePinState {
        ENTER, ENTERWRONG, ENTERCORRECT;

        fun getPinState(): PinEnteredViewState {
            return when (this) {
                ENTER -> PinEnteredViewState(R.string.enter_pincode, R.color.text_color)
                ENTERWRONG -> PinEnteredViewState(R.string.pincode_wrong, R.color.red)
                ENTERCORRECT -> PinEnteredViewState(R.string.pincode_correct, R.color.green)
            }
        }

        fun canClearInput(): Boolean {
            return when (this) {
                ENTER -> true
                else -> false
            }
        }
    }
}
