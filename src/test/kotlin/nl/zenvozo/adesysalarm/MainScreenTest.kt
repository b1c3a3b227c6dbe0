package nl.zenvozo.adesysalarm

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import nl.zenvozo.adesysalarm.MainHost.session
import nl.zenvozo.adesysalarm.MainHost.row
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

/** Job 6: the main screen, its two tabs with their own back stacks, and the fingerprint offer. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTestBase() {

    @Test
    fun firstStartOffersFingerprintAndEachTabKeepsItsBackStack() {
        MainHost.storeSession(touchId = null)
        val main = MainHost.startMain().get()

        assertTrue(StandIn.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("biometric prompt", StandIn.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(StandIn.waitUntil { session.hasTouchId() == true })

        val list = main.waitFor<DeviceListFragment>()
        assertEquals("Devices", main.title())
        assertTrue(StandIn.waitUntil { list.requireView().row(R.id.mainLayout, "Warehouse North") != null })
        list.requireView().row(R.id.mainLayout, "Warehouse North")!!.performClick()
        main.waitFor<DeviceDetailFragment>()
        assertTrue(StandIn.waitUntil { main.title() == "Warehouse North" })

        main.findViewById<View>(R.id.navigation_settings).performClick()
        main.waitFor<SettingsFragment>()
        assertEquals("Settings", main.title())

        main.findViewById<View>(R.id.navigation_device_list).performClick()
        main.waitFor<DeviceDetailFragment>()
        assertTrue(StandIn.waitUntil { main.title() == "Warehouse North" })
        assertTrue(main.onSupportNavigateUp())
        main.waitFor<DeviceListFragment>()
        assertEquals("Devices", main.title())
    }

    @Test
    fun storedFingerprintAnswerMeansNoOffer() {
        MainHost.storeSession(touchId = false)
        val main = MainHost.startMain().get()
        val list = main.waitFor<DeviceListFragment>()
        assertTrue(StandIn.waitUntil { list.requireView().row(R.id.mainLayout, "Pump Station") != null })
        assertNull(ShadowDialog.getLatestDialog())
    }
}
