package nl.zenvozo.adesysalarm

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.zenvozo.adesysalarm.MainHost.pull
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.shown
import nl.zenvozo.adesysalarm.MainHost.title
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt

/** Job 9: verifying an alarm from the detail's accept/reject buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VerifyAlarmTest : AppTestBase() {

    @Before
    fun fresh() = MainHost.freshStandIn()

    private fun openDetail(touchId: Boolean = false): Pair<MainActivity, View> {
        MainHost.storeSession(touchId = touchId)
        val main = MainHost.startMain().get()
        val list = main.waitFor<DeviceListFragment>().requireView()
        assertTrue(StandIn.waitUntil { list.row(R.id.mainLayout, "Warehouse North") != null })
        list.row(R.id.mainLayout, "Warehouse North")!!.performClick()
        val detail = main.waitFor<DeviceDetailFragment>().requireView()
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Front door") != null })
        return main to detail
    }

    private fun MainActivity.press(button: Int, alarm: String, detail: View) {
        detail.row(R.id.my_alarm_view, alarm)!!.findViewById<View>(button).performClick()
        waitFor<VerifyAlarmFragment>()
    }

    private fun MainActivity.type(pin: String) =
        pin.forEach { findViewById<View>(resources.getIdentifier("t9_key_$it", "id", packageName)).performClick() }

    private fun handled() = JSONObject(StandIn.control("state")).getJSONArray("handledAlarms")

    @Test
    fun wrongPinShowsRedAndClearsRightPinRepliesAndGoesBackWithoutTheAlarm() {
        val (main, detail) = openDetail()
        main.press(R.id.approve_button, "Front door", detail)
        assertEquals("Verify alarm", main.title())

        val status = main.findViewById<TextView>(R.id.pin_status_text)
        main.type("1111")
        assertTrue(StandIn.waitUntil { status.text.toString() == main.getString(R.string.pincode_wrong) })
        assertEquals(ContextCompat.getColor(main, R.color.red), status.currentTextColor)
        assertTrue(StandIn.waitUntil { status.text.isEmpty() })
        assertEquals(0, handled().length())

        main.type("1234")
        assertTrue(StandIn.waitUntil { handled().length() == 1 })
        assertEquals(101, handled().getJSONObject(0).getInt("notfId"))
        assertTrue(handled().getJSONObject(0).getBoolean("accepted"))
        val back = main.waitFor<DeviceDetailFragment>().requireView()
        assertTrue(StandIn.waitUntil { back.row(R.id.remote_config_button) != null && back.row(R.id.my_alarm_view) == null })
    }

    @Test
    fun countdownEndMarksTheAlarmHandledAndGoesBack() {
        val (main, detail) = openDetail()
        val notfId = JSONObject(StandIn.control("alarm", """{"serial":"SN100231","title":"Back door","timeout":6}"""))
            .getJSONObject("alarm").getInt("notfId")
        detail.pull()
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Back door") != null })
        main.press(R.id.reject_button, "Back door", detail)

        assertTrue(StandIn.waitUntil(20000) { main.shown() is DeviceDetailFragment })
        assertTrue(object : KoinComponent {}.get<DeviceDetailRepository>().isAlarmHandled(notfId))
        assertEquals(0, handled().length())
    }

    @Test
    fun fingerprintStandsInForThePin() {
        val (main, detail) = openDetail(touchId = true)
        main.press(R.id.reject_button, "Front door", detail)
        assertTrue(StandIn.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(StandIn.waitUntil { handled().length() == 1 })
        assertFalse(handled().getJSONObject(0).getBoolean("accepted"))
        main.waitFor<DeviceDetailFragment>()
    }
}
