package nl.zenvozo.adesysalarm

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import java.net.URL
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import nl.zenvozo.adesysalarm.ui.remotedevice.RemoteDeviceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 11: remote configuration of a device from its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RemoteDeviceTest : AppTestBase() {

    @Before
    fun fresh() = MainHost.freshStandIn()

    private fun MainActivity.openRemote(): View {
        val detail = waitFor<DeviceDetailFragment>().requireView()
        assertTrue(StandIn.waitUntil { detail.row(R.id.remote_config_button)?.isEnabled == true })
        detail.row(R.id.remote_config_button)!!.performClick()
        return waitFor<RemoteDeviceFragment>().requireView()
    }

    @Test
    fun promptLogsInOpensThePageAndALogoutInThePageBringsThePromptBack() {
        MainHost.storeSession()
        val main = MainHost.startMain().get()
        val list = main.waitFor<DeviceListFragment>().requireView()
        assertTrue(StandIn.waitUntil { list.row(R.id.mainLayout, "Warehouse North") != null })
        list.row(R.id.mainLayout, "Warehouse North")!!.performClick()
        var remote = main.openRemote()
        val prompt = remote.findViewById<View>(R.id.remote_login_frame)
        assertTrue(StandIn.waitUntil { prompt.isShown })

        fun logIn(username: String, password: String) {
            remote.findViewById<EditText>(R.id.remote_username).setText(username)
            remote.findViewById<EditText>(R.id.remote_password).setText(password)
            remote.findViewById<View>(R.id.prompt_remote_login_btn).performClick()
        }
        logIn("adm", "admin123")
        assertTrue(prompt.isShown)
        assertFalse(remote.findViewById<View>(R.id.remote_progressbar).isShown)

        logIn("admin", "wrong123")
        val error = remote.findViewById<TextView>(R.id.remote_config_prompt_error_textview)
        assertTrue(StandIn.waitUntil { error.isShown && prompt.isShown })
        assertEquals("Login on remote device fails", error.text.toString())

        remote.findViewById<CheckBox>(R.id.remember_me_checkbox).isChecked = true
        logIn("admin", "admin123")
        var web = remote.findViewById<WebView>(R.id.remote_web)
        assertTrue(StandIn.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("Logged in as admin"))

        // Remembered: the status call opens the page without the prompt.
        main.onBackPressed()
        remote = main.openRemote()
        web = remote.findViewById(R.id.remote_web)
        assertTrue(StandIn.waitUntil { shadowOf(web).lastLoadedUrl != null })
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(web.isShown)
        assertFalse(remote.findViewById<View>(R.id.remote_login_frame).isShown)

        // The page's logout, at the product's own host (the stand-in's page cannot be on it).
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "https://octalarm.com/logout", false)
        assertTrue(StandIn.waitUntil { remote.findViewById<View>(R.id.remote_login_frame).isShown && !web.isShown })
    }
}
