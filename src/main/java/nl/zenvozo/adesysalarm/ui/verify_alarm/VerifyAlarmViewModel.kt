/*
 * Drives the alarm verification screen. loadArguments takes the alarm from the Bundle, works out
 * whether it is already handled and publishes it in startAlarm unless it has expired. Each change
 * of currentPin passes through the mediator to handleEnteredCode, which checks it against the
 * session PIN. A match sends the reply using shouldHandleAlarm and the alarm's notfId; a mismatch
 * shows an error for one second. Later notifications with the same notfId either refresh the alarm
 * or mark it handled.
 */
package nl.zenvozo.adesysalarm.ui.verify_alarm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Alarm
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.BasePinViewModel
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.repository.VerificationAlarmRepository
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

open class VerifyAlarmViewModel(
    private val session: Session,
    private val replyAlarmRepository : VerificationAlarmRepository,
    private val deviceDetailRepository: DeviceDetailRepository
) : BasePinViewModel(){

    var shouldHandleAlarm = MutableLiveData<Boolean>()
    var alarmIsHandledNotificationIsCalled = SingleLiveEvent<Void>()
    var isTouchIdDialogVisible = SingleLiveEvent<Void>()
    var onOkPressedInHandledAlarmNotification = SingleLiveEvent<Void>()
    var startAlarm = MutableLiveData<AlarmViewData>()

    /**
     * This is the repository's own LiveData object, so reply results the repository posts show up
     * here directly.
     */
    var replyAlarmLive : MutableLiveData<Resource<Alarm.AlarmResponse>> = replyAlarmRepository.mainResponseData

    // -------------------------------------------------------------------
    // -------SET UP
    // -------------------------------------------------------------------

    private val initialPinState = PinEnteredViewState(
        text = R.string.empty,
        color = R.color.text_color
    )

    init {

        // fire always when pin is entered, to remove error if it is still there
        mPin2EnteredMediator.addSource(currentPin) {
            codeEntered()
        }

        // Seeds the mediator so the screen starts with the empty, neutral message before any digit
        // is typed.
        mPin2EnteredMediator.value = initPinState
    }

    override val initPinState: PinEnteredViewState get() = initialPinState

    // -------------------------------------------------------------------
    // -------Functions
    // -------------------------------------------------------------------

    fun loadArguments(arguments: Bundle?){
        if (arguments == null) return

        // Returns quietly when there is no value under KEY_ALARM; a value of another type would
        // make the cast throw.
        var data = arguments.get(KEY_ALARM) as DeviceDetailViewModel.AlarmNavigationData? ?: return

        // The alarm counts as handled if its notification type is anything but DEFAULT, or if the
        // repository has recorded its notfId as handled.
        val isHandled = data.alarm.notificationType != Devices.NotificationType.DEFAULT ||
                deviceDetailRepository.isAlarmHandled(data.alarm.notfId)

        val modelToUse = AlarmViewData.getAlarmViewData(data.alarm, isHandled)

        shouldHandleAlarm.value = data.isAccepted

        // check if we can show touch id dialog
        onTouchId()

        // An expired alarm leaves startAlarm null, so handleCodeSuccess sends no reply and
        // alarmIsHandled and newNotificationReceived do nothing.
        if (!modelToUse.isExpired) {
            startAlarm.value = modelToUse
        }
    }

    override fun handleEnteredCode(pin: String) {
        if (session.pin == pin){
            handleCodeSuccess()
        } else {
            handleCodeWrong()
        }
    }

    override fun getIsTouchIdButtonVisible(): Boolean {
        return session.hasTouchId() ?: false
    }

    override fun onTouchId(){
        if (session.hasTouchId() == true)
            isTouchIdDialogVisible.call()
    }

    private fun handleCodeSuccess(){
        mPin2EnteredMediator.value = PinEnteredViewState(text = R.string.pincode_correct, color = R.color.green)

        // If shouldHandleAlarm or startAlarm is still null, the elvis return skips the reply and
        // only the success message stays on screen.
        replyAlarmRepository.replyAlarm(
            shouldHandleAlarm.value ?: return,
            startAlarm.value?.notfId ?: return
        )
    }

    /**
     * Writing currentPin fires the mediator source registered in init, so fingerprint success goes
     * through the same codeEntered path as a typed PIN.
     */
    fun handleTouchIdSucces(){
        // Handle success as if the right code was entered.
        currentPin.value = session.pin
    }

    private fun handleCodeWrong(){
        // Runs after the red message below has been set: after 1000 ms it clears the digits and
        // restores the neutral state.
        ZenvozoHandler.postDelayed({
            clearInput()
            mPin2EnteredMediator.value = initPinState
        }, 1000)

        mPin2EnteredMediator.value = PinEnteredViewState(text = R.string.pincode_wrong, color = R.color.red)
    }

    fun clear(){
        replyAlarmRepository.clear()
    }

    fun alarmIsHandled() {
        startAlarm.value?.let {
            deviceDetailRepository.handleAlarm(it.notfId)
        }
    }

    fun newNotificationReceived(newAlarmData: Devices.RealAlarmModel){

        // Only do something if the alarm is for this alarm
        if (startAlarm.value == null || startAlarm.value?.notfId != newAlarmData.notfId)
            return

        when(newAlarmData.notificationType){
            Devices.NotificationType.DEFAULT -> {

                // The alarm is still not solved. Update the user interface.
                startAlarm.value = AlarmViewData.getAlarmViewData(newAlarmData, false)
            }
            // Another device already handled this event. What you wanna do next?
            else -> {
                // Records the alarm as handled in the repository before the view is told, so a
                // later isAlarmHandled check for this notfId can see it.
                alarmIsHandled()
                alarmIsHandledNotificationIsCalled.call()
            }
        }
    }

    fun onOkPressedInHandledAlarm() {
        onOkPressedInHandledAlarmNotification.call()
    }

    companion object {
        internal val KEY_ALARM = "KEY_ALARM"

        /**
         * Stores the data under the same key that loadArguments reads. It uses putSerializable, so
         * the navigation data must be Serializable.
         */
        fun getBundle(alarm : DeviceDetailViewModel.AlarmNavigationData) : Bundle {
            val bundle = Bundle()
            bundle.putSerializable(KEY_ALARM, alarm)
            return bundle
        }
    }

}
