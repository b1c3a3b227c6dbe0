/*
 * Exercises the rules beneath the device detail and the alarm verification, using the app's Koin
 * graph started by AppTestBase. The cases cover when the remote-configuration button appears,
 * which alarms become rows, and how the PIN keypad moves between states. Each case builds a
 * DeviceDetailHelper or takes a VerifyAlarmViewModel from Koin, and the Session token or PIN saved
 * first decides the result.
 */
package nl.zenvozo.adesysalarm

import java.util.Base64
import java.util.Date
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.data.Devices.NotificationType
import nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailHelper
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewActions
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.RemoteConfigData
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

/** The rules under the detail and the verification: remote button, which alarms get a row, PIN states. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailRulesTest : AppTestBase(), KoinComponent {

    @Test
    fun remoteButtonNeedsPermissionDcAndSoftware210OrNewerAndIsEnabledOnlyOnline() {
        // Only the middle, URL-safe Base64 part carries the permissions. The first and last parts
        // are fixed strings, so the button depends on the payload alone.
        fun token(permissions: String) = "h." + Base64.getUrlEncoder().encodeToString("""{"user":{"role":{"permissions":[$permissions]}}}""".toByteArray()) + ".s"
        fun button(version: String?, online: Boolean? = true) = DeviceDetailHelper(get(), get()).getRemoteButtonItem(
            Devices.DeviceModel().apply { id = "SN1"; swVersion = version; this.online = online },
            object : RemoteConfigData.RemoteConfigActions { override fun onButtonPressed() {} })?.itemData as RemoteConfigData?
        assertNull(button("2.1.3"))
        // A token without DC hides the button, just as having no token does.
        get<Session>().saveToken(token(""""DV","AL""""))
        assertNull(button("2.1.3"))
        get<Session>().saveToken(token(""""DV","DC""""))
        // The version must be at least 2.1.0. A missing patch part, as in 2.1, passes, and so does
        // 2.10.0.
        listOf("2.1.0", "2.1", "2.10.0", "3.0.0").forEach { assertTrue(it, button(it)!!.isOnline) }
        listOf("2.0.9", "1.9.9", "", null).forEach { assertNull(it, button(it)) }
        // A false or null online flag still yields the button, but with isOnline false.
        assertFalse(button("2.2.0", online = false)!!.isOnline)
        assertFalse(button("2.2.0", online = null)!!.isOnline)
    }

    @Test
    fun onlyUnhandledDefaultAlarmsGetARow() {
        // One repository serves every row, so that handleAlarm below is seen by each helper that
        // row builds.
        val repository = get<DeviceDetailRepository>()
        val actions = object : AlarmViewActions {
            override fun onTimeOutAlarm() {}
            override fun onRejectButton(alarmData: Devices.RealAlarmModel) {}
            override fun onAcceptButton(alarmData: Devices.RealAlarmModel) {}
            override fun animateRemoveAlarmView(alarmData: Devices.RealAlarmModel) {}
        }
        fun row(notfId: Int, type: NotificationType = NotificationType.DEFAULT) = DeviceDetailHelper(repository, get())
            .getAlarmView(Devices.RealAlarmModel("t", "d", 1, Date(), notfId, "SN1", 60, type, false, "", ""), actions)
        assertNotNull(row(1))
        // drop(1) skips the first declared constant, which this test takes to be DEFAULT. Every
        // other notification type gets no row.
        NotificationType.values().drop(1).forEach { assertNull(it.name, row(2, it)) }
        // Marking notfId 1 handled removes only its row; the unhandled notfId 3 still gets one.
        repository.handleAlarm(1)
        assertNull(row(1))
        assertNotNull(row(3))
    }

    @Test
    fun pinKeysFillFourDigitsAWrongPinTurnsRedThenResetsTheRightOneGreen() {
        get<Session>().changePin("1234")
        val model = get<VerifyAlarmViewModel>()
        // A MediatorLiveData follows its sources only while it is observed, so without this
        // observer its value would not update.
        model.mPin2EnteredMediator.observeForever { }
        val keys = model.onKeyboardClick
        "12".forEach(keys::handleClick)
        keys.onBackspace()
        "9999".forEach(keys::handleClick)
        keys.onBackspace()
        // Trace: "12" and a backspace leave "1". The nines fill "1999", and the fourth nine finds
        // no room. The second backspace changes nothing once a wrong four-digit PIN is shown.
        assertEquals("1999", model.currentPin.value)
        assertEquals(PinEnteredViewState(R.string.pincode_wrong, R.color.red), model.mPin2EnteredMediator.value)
        // The wrong PIN clears itself after a delay, which waitUntil lets pass; the state then
        // returns to initPinState.
        assertTrue(StandIn.waitUntil { model.currentPin.value == "" })
        assertEquals(model.initPinState, model.mPin2EnteredMediator.value)
        "1234".forEach(keys::handleClick)
        assertEquals(PinEnteredViewState(R.string.pincode_correct, R.color.green), model.mPin2EnteredMediator.value)
    }
}
