/*
 * Runs a two-step PIN setup on top of BasePinViewModel, which passes completed codes to
 * handleEnteredCode. The first code is stored and the prompt switches to confirm. The second code
 * is compared with the first. A match saves the user with that PIN, shows a green state and fires
 * goToMain one second later. A mismatch shows a red state, resets the stored PIN, and one second
 * later clears input and restores the first prompt. pinViewModelModule lets Koin build it with a
 * Session.
 */
package nl.zenvozo.adesysalarm.ui.login.pin

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.BasePinViewModel
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class PinViewModel(val session: Session) : BasePinViewModel() {

    /**
     * Null or empty means no first entry yet. It is set to "" after a mismatch so the next code
     * starts over.
     */
    private var firstInputPin: String? = null

    var goToMain = SingleLiveEvent<Void>()

    override fun getIsTouchIdButtonVisible(): Boolean {
        return false
    }

    init {
        mPin2EnteredMediator.addSource(currentPin) { codeEntered() }
        // Sets the first prompt at once so the screen shows it before any digits arrive.
        mPin2EnteredMediator.value = initPinState
    }

    override val initPinState: PinEnteredViewState
        get() = PinEnteredViewState(R.string.enter_new_pincode, R.color.text_color)

    override fun onTouchId() {

    }

    override fun handleEnteredCode(pinCode: String) {
        if (firstInputPin.isNullOrEmpty()) {
            enterFirstPincode(pinCode)
        } else {
            confirmPincode(pinCode)
        }
    }

    private fun enterFirstPincode(pinCode: String) {
        firstInputPin = pinCode
        mPin2EnteredMediator.value = PinEnteredViewState(R.string.confirm_pincode, R.color.orange)
        // Clearing runs 100 ms later, after the current input change has been handled.
        ZenvozoHandler.postDelayed({ clearInput() }, 100)
    }

    fun confirmPincode(confirmedPin: String) {
        if (confirmedPin != firstInputPin) {
            confirmedPincodeIsWrong(this)
        } else {
            confirmedPincodeIsEqual(this)
        }
    }

    private fun confirmedPincodeIsEqual(model: PinViewModel) {
        model.session.saveUserWithPin(model.firstInputPin!!)
        val goodPinState = PinEnteredViewState(R.string.pincode_equal, R.color.green)
        model.mPin2EnteredMediator.value = goodPinState
        // goToMain fires one second later, while the green state is shown.
        ZenvozoHandler.postDelayed({ model.goToMain.call() }, 1000)
    }

    private fun confirmedPincodeIsWrong(model: PinViewModel) {
        val animationTime = 1000
        ZenvozoHandler.postDelayed({
            model.clearInput()
            model.mPin2EnteredMediator.value = model.initPinState
        }, animationTime.toLong())
        // The reset happens at once, so a code entered during the one-second wait is treated as a
        // new first entry.
        model.firstInputPin = ""
        val badPinState = PinEnteredViewState(R.string.pincode_wrong, R.color.red)
        model.mPin2EnteredMediator.value = badPinState
    }

    fun onBackPressed() {
        session.clear()
    }
}

val pinViewModelModule = module {
    viewModel<PinViewModel> { PinViewModel(session = get()) }
}
