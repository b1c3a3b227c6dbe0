/*
 * Drives the app's screens end to end against StandIn: the device list, the device detail, alarm
 * verification by PIN, countdown or fingerprint, and the remote configuration page. Each test
 * opens MainActivity through MainHost and changes StandIn's data with control calls. Because
 * replies arrive asynchronously, the tests poll with waitUntil until the views or StandIn's state
 * show the result. Extension helpers press alarm buttons, type PIN keys, read handled alarms from
 * StandIn and open the remote page; openRemote needs the detail to be shown first.
 */
package nl.zenvozo.adesysalarm

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.net.URL
import nl.zenvozo.adesysalarm.MainHost.icon
import nl.zenvozo.adesysalarm.MainHost.pull
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.shown
import nl.zenvozo.adesysalarm.MainHost.texts
import nl.zenvozo.adesysalarm.MainHost.tile
import nl.zenvozo.adesysalarm.MainHost.title
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.repository.DeviceListRepository
import nl.zenvozo.adesysalarm.repository.VerificationAlarmRepository
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import nl.zenvozo.adesysalarm.ui.remotedevice.RemoteDeviceFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt

/** Device list, device detail, alarm verification, remote configuration. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DevicesTest : AppTestBase(), KoinComponent {

    @Before
    fun fresh() = MainHost.freshStandIn()

    @Test
    fun listShowsDevicesRefreshesOnPullAndOnResume() {
        val (main, list) = MainHost.openList()
        // Each list row contributes its name and then its serial, in StandIn's order.
        assertEquals(listOf("Warehouse North", "SN100231", "Office Block", "SN100232", "Pump Station", "SN100233"), texts(list))
        assertEquals(listOf(R.drawable.ic_octalarm_alert, R.drawable.ic_octalarm_okay, R.drawable.ic_octalarm_offline),
            listOf("Warehouse North", "Office Block", "Pump Station").map { icon(list, it) })

        // The change is made at StandIn only; the list shows it after the pull below asks for the
        // list again.
        StandIn.control("online", """{"serial":"SN100232","online":false}""")
        list.pull()
        assertTrue(StandIn.waitUntil { icon(list, "Office Block") == R.drawable.ic_octalarm_offline })

        // Opening a detail and coming back checks the refresh on resume. Pump Station comes online
        // while the list is hidden, and it shows the alert icon once the list returns.
        list.row(R.id.mainLayout, "Pump Station")!!.performClick()
        main.waitFor<DeviceDetailFragment>()
        StandIn.control("online", """{"serial":"SN100233","online":true}""")
        main.onBackPressed()
        val again = main.waitFor<DeviceListFragment>().requireView()
        assertTrue(StandIn.waitUntil { icon(again, "Pump Station") == R.drawable.ic_octalarm_alert })
    }

    @Test
    fun detailShowsHeaderAlarmGatesSystemAndRemoteButtonAndRefreshesOnPull() {
        val (main, detail) = MainHost.openDetail()
        assertEquals("Warehouse North", main.title())
        // These are the detail's texts in screen order: the header, the open alarm with its
        // buttons, the gate groups with their tiles, the system entries and the remote button.
        assertEquals(("2|SN100231|Connected|Ethernet|1|Alarm: Warehouse North|Front door|Accept|Reject|Main panel|1|1|1|Front door|" +
            "2|Back door|3|Hall motion|Loading bay|1|A|Dock 1|A|Dock 2|System|System|Power|Remote configuration").split('|'), texts(detail))
        assertTrue(detail.row(R.id.remote_config_button)!!.isEnabled)
        // The alarm row's countdown bar is visible while the alarm is open.
        assertTrue(detail.row(R.id.alarm_progressbar)!!.findViewById<View>(R.id.barTimer).isShown)
        // Tile colours are compared as colour integers resolved through ContextCompat.
        assertEquals(listOf(R.color.zenvozo_alert, R.color.zenvozo_okay, R.color.zenvozo_disconnected).map { ContextCompat.getColor(main, it) },
            listOf("Front door", "Hall motion", "Dock 2").map { tile(detail, it) })

        // A new alarm at StandIn appears on the detail only after a pull.
        StandIn.control("alarm", """{"serial":"SN100231","title":"Back door"}""")
        detail.pull()
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Back door") != null })
    }

    /** As when the screen is recreated (a rotation, say) while its request runs: the request ends, so the next one goes out. */
    @Test
    fun aRequestClearedInFlightDoesNotBlockTheNext() {
        LoggedIn.asDemo()
        val list = get<DeviceListRepository>()
        // clearedInFlight sends a request, clears it in flight, and expects ERROR, then LOADING
        // for the next request. The same is checked for the list, the detail and the alarm reply.
        clearedInFlight({ list.mainDeviceResponseData.value?.status }, list::clear) { list.fetchDeviceList(true) }
        val detail = get<DeviceDetailRepository>()
        clearedInFlight({ detail.mainDeviceResponseData.value?.status }, detail::clear) { detail.deviceDetail(true, "SN100231") }
        val reply = get<VerificationAlarmRepository>()
        // 101 is the notfId of the Front door alarm, as the reply check in the PIN test shows.
        clearedInFlight({ reply.mainResponseData.value?.status }, reply::clear) { reply.replyAlarm(true, 101) }
    }

    @Test
    fun aRefusedDeviceRequestIsAnErrorAndNothingIsCached() {
        LoggedIn.asDemo()
        val detail = get<DeviceDetailRepository>()
        // StandIn refuses this serial, so the request ends as ERROR.
        detail.deviceDetail(true, "SN999999")
        assertTrue(StandIn.waitUntil { detail.mainDeviceResponseData.value?.status != Resource.Status.LOADING })
        assertEquals(Resource.Status.ERROR, detail.mainDeviceResponseData.value?.status)
        // A request with false still shows LOADING, so the refused reply left nothing cached for
        // this serial to serve.
        detail.deviceDetail(false, "SN999999")
        assertEquals(Resource.Status.LOADING, detail.mainDeviceResponseData.value?.status)
    }

    /**
     * Clicks the given button in the row of the named alarm, then waits for the verification
     * screen.
     */
    private fun MainActivity.press(button: Int, alarm: String, detail: View) {
        detail.row(R.id.my_alarm_view, alarm)!!.findViewById<View>(button).performClick()
        waitFor<VerifyAlarmFragment>()
    }

    /**
     * Each digit clicks the key whose id is named t9_key_ plus that digit, looked up by name at
     * runtime.
     */
    private fun MainActivity.type(pin: String) =
        pin.forEach { findViewById<View>(resources.getIdentifier("t9_key_$it", "id", packageName)).performClick() }

    /**
     * StandIn's state lists the alarm replies it has received under handledAlarms.
     */
    private fun handled() = JSONObject(StandIn.control("state")).getJSONArray("handledAlarms")

    @Test
    fun wrongPinShowsRedAndClearsRightPinRepliesAndGoesBackWithoutTheAlarm() {
        val (main, detail) = MainHost.openDetail()
        main.press(R.id.approve_button, "Front door", detail)
        assertEquals("Verify alarm", main.title())

        val status = main.findViewById<TextView>(R.id.pin_status_text)
        // A wrong PIN shows the wrong text in red, then clears, and sends no reply.
        main.type("1111")
        assertTrue(StandIn.waitUntil { status.text.toString() == main.getString(R.string.pincode_wrong) })
        assertEquals(ContextCompat.getColor(main, R.color.red), status.currentTextColor)
        assertTrue(StandIn.waitUntil { status.text.isEmpty() })
        assertEquals(0, handled().length())

        // The right PIN sends one accepted reply for notfId 101 and returns to the detail.
        main.type("1234")
        assertTrue(StandIn.waitUntil { handled().length() == 1 })
        assertEquals(101, handled().getJSONObject(0).getInt("notfId"))
        assertTrue(handled().getJSONObject(0).getBoolean("accepted"))
        val back = main.waitFor<DeviceDetailFragment>().requireView()
        // Waiting for the remote button row as well makes sure the detail has been rebuilt, not
        // just emptied, before the missing alarm row counts.
        assertTrue(StandIn.waitUntil { back.row(R.id.remote_config_button) != null && back.row(R.id.my_alarm_view) == null })
    }

    @Test
    fun countdownEndMarksTheAlarmHandledAndGoesBack() {
        val (main, detail) = MainHost.openDetail()
        // StandIn returns the alarm it creates, together with its notfId. The short timeout lets
        // the countdown end within the 20000 ms wait below.
        val notfId = JSONObject(StandIn.control("alarm", """{"serial":"SN100231","title":"Back door","timeout":10}"""))
            .getJSONObject("alarm").getInt("notfId")
        detail.pull()
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Back door") != null })
        main.press(R.id.reject_button, "Back door", detail)
        // No PIN is typed, so only the end of the countdown can bring the detail back here.
        assertTrue(StandIn.waitUntil(20000) { main.shown() is DeviceDetailFragment })
        // The end of the countdown marks the alarm handled in the app, yet StandIn receives no
        // reply.
        assertTrue(get<DeviceDetailRepository>().isAlarmHandled(notfId))
        assertEquals(0, handled().length())
    }

    @Test
    fun fingerprintStandsInForThePin() {
        // With touchId = true, verification asks for a fingerprint through the biometric prompt
        // instead of the PIN.
        val (main, detail) = MainHost.openDetail(touchId = true)
        main.press(R.id.reject_button, "Front door", detail)
        assertTrue(StandIn.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(StandIn.waitUntil { handled().length() == 1 })
        // The alarm was opened with the reject button, so the reply is sent with accepted false.
        assertFalse(handled().getJSONObject(0).getBoolean("accepted"))
        main.waitFor<DeviceDetailFragment>()
    }

    private fun MainActivity.openRemote(): View {
        val detail = waitFor<DeviceDetailFragment>().requireView()
        // Waits until the detail has loaded the remote button and enabled it before clicking.
        assertTrue(StandIn.waitUntil { detail.row(R.id.remote_config_button)?.isEnabled == true })
        detail.row(R.id.remote_config_button)!!.performClick()
        return waitFor<RemoteDeviceFragment>().requireView()
    }

    @Test
    fun promptLogsInOpensThePageAndALogoutInThePageBringsThePromptBack() {
        val main = MainHost.openDetail().first
        var remote = main.openRemote()
        val prompt = remote.findViewById<View>(R.id.remote_login_frame)
        assertTrue(StandIn.waitUntil { prompt.isShown })
        fun logIn(username: String, password: String) {
            remote.findViewById<EditText>(R.id.remote_username).setText(username)
            remote.findViewById<EditText>(R.id.remote_password).setText(password)
            remote.findViewById<View>(R.id.prompt_remote_login_btn).performClick()
        }
        // The short username adm is turned away before any request: the prompt stays and no
        // progress bar shows.
        logIn("adm", "admin123")
        assertTrue(prompt.isShown)
        assertFalse(remote.findViewById<View>(R.id.remote_progressbar).isShown)

        // A wrong password gets StandIn's refusal, which is shown as an error under the prompt.
        logIn("admin", "wrong123")
        val error = remote.findViewById<TextView>(R.id.remote_config_prompt_error_textview)
        assertTrue(StandIn.waitUntil { error.isShown && prompt.isShown })
        assertEquals("Login on remote device fails", error.text.toString())

        // Remember me is checked before the successful login, so the reopened page below can skip
        // the prompt.
        remote.findViewById<CheckBox>(R.id.remember_me_checkbox).isChecked = true
        logIn("admin", "admin123")
        var web = remote.findViewById<WebView>(R.id.remote_web)
        assertTrue(StandIn.waitUntil { shadowOf(web).lastLoadedUrl != null })
        // The WebView shadow records the URL without loading it, so the page is fetched here to
        // check that it logged in as admin.
        assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("Logged in as admin"))

        // Remembered: the status call opens the page without the prompt.
        main.onBackPressed()
        remote = main.openRemote()
        web = remote.findViewById(R.id.remote_web)
        assertTrue(StandIn.waitUntil { shadowOf(web).lastLoadedUrl != null })
        // Robolectric's WebView does not run page callbacks by itself, so onPageFinished is called
        // by hand to let the page show.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(web.isShown)
        assertFalse(remote.findViewById<View>(R.id.remote_login_frame).isShown)

        // The page's logout, at the product's own host (the stand-in's page cannot be on it).
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "https://octalarm.com/logout", false)
        // A visit to the logout address hides the page and brings the prompt back.
        assertTrue(StandIn.waitUntil { remote.findViewById<View>(R.id.remote_login_frame).isShown && !web.isShown })
    }
}
