/*
 * Drives MainActivity through MainHost: a stored session opens the device list, and the tests
 * check the fingerprint offer, the action bar titles, and that the devices and settings tabs each
 * keep their own navigation stack. With no stored fingerprint answer, a dialog offers the
 * fingerprint. Accepting it opens the biometric prompt, and a successful prompt is recorded in the
 * session. A stored false answer means no dialog is created at all.
 */
package nl.zenvozo.adesysalarm

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.session
import nl.zenvozo.adesysalarm.MainHost.title
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import nl.zenvozo.adesysalarm.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** The main screen, its two tabs with their own back stacks, and the fingerprint offer. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTestBase() {

    @Test
    fun firstStartOffersFingerprintAndEachTabKeepsItsBackStack() {
        // touchId = null stores no fingerprint answer, and that is what makes the main screen
        // offer it.
        val (main, list) = MainHost.openList(touchId = null)
        assertTrue(StandIn.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StandIn.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The session records the fingerprint only after the prompt has succeeded.
        assertTrue(StandIn.waitUntil { session.hasTouchId() == true })

        assertEquals("Devices", main.title())
        list.row(R.id.mainLayout, "Warehouse North")!!.performClick()
        main.waitFor<DeviceDetailFragment>()
        assertTrue(StandIn.waitUntil { main.title() == "Warehouse North" })
        // Switching to settings and back must bring back the detail, not the list, because the
        // devices tab keeps its own stack.
        main.findViewById<View>(R.id.navigation_settings).performClick()
        main.waitFor<SettingsFragment>()
        assertEquals("Settings", main.title())
        main.findViewById<View>(R.id.navigation_device_list).performClick()
        main.waitFor<DeviceDetailFragment>()
        assertTrue(StandIn.waitUntil { main.title() == "Warehouse North" })
        // Back on the settings tab returns to the devices tab, as it was left.
        main.findViewById<View>(R.id.navigation_settings).performClick()
        main.waitFor<SettingsFragment>()
        main.onBackPressed()
        main.waitFor<DeviceDetailFragment>()
        assertEquals(R.id.navigation_device_list, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        // Up pops only the devices tab's stack, so it returns to the list and its title.
        assertTrue(main.onSupportNavigateUp())
        main.waitFor<DeviceListFragment>()
        assertEquals("Devices", main.title())
    }

    @Test
    fun storedFingerprintAnswerMeansNoOffer() {
        MainHost.openList(touchId = false)
        // Null means no dialog was created during this test at all, not just that none is showing.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
