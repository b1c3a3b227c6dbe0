/*
 * Exercises the settings tab of MainActivity and the PIN screens it opens, then tests the PIN view
 * models and EventLiveData directly. openSettings builds the activity once per test and selects
 * the settings tab. shown reads the visible fragment in that tab's NavHostFragment, and every
 * later step goes through it. PIN screens are driven by tapping the on-screen keys and reading
 * pin_status_text, and results are checked in the session and in StandIn's state. Each test calls
 * LoggedIn.asDemo first, so the session is stored before any activity exists.
 */
package nl.zenvozo.adesysalarm

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import nl.zenvozo.adesysalarm.LoggedIn.app
import nl.zenvozo.adesysalarm.helper.BasePinViewModel
import nl.zenvozo.adesysalarm.helper.getFragmentTag
import nl.zenvozo.adesysalarm.repository.RegisterRepository
import nl.zenvozo.adesysalarm.ui.general.DefaultPinVerificationFragment
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.ui.login.login.WebActivity
import nl.zenvozo.adesysalarm.ui.settings.SettingsFragment
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinFragment
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel
import nl.zenvozo.adesysalarm.utils.EventLiveData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** The settings tab, change PIN, logout and the PIN state rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTestBase() {
    private lateinit var main: MainActivity
    /**
     * Null unless the settings tab's current fragment has a shown view, so waits do not pass on a
     * fragment that is hidden or still being set up.
     */
    private val shown get() = (main.supportFragmentManager.findFragmentByTag(getFragmentTag(1)) as? NavHostFragment)
        ?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.view?.isShown == true }

    private fun openSettings(): SettingsFragment {
        // The activity is built only on the first call; later calls just wait for the settings
        // fragment to return.
        if (!::main.isInitialized) {
            main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        }
        assertTrue(StandIn.waitUntil { shown is SettingsFragment })
        return shown as SettingsFragment
    }

    private fun SettingsFragment.switch(key: Int) = findPreference<SwitchPreferenceCompat>(getString(key))!!
    /**
     * Finds the preference row by its visible title and taps it as a user would.
     */
    private fun SettingsFragment.tap(title: Int) = LoggedIn.tap(requireView(), getString(title))

    @Test
    fun pushSwitchRegistersAfterTheLastToggleAndPrivacyAndVersionShow() {
        // Push starts off with a token already in the session, so switching it on has something to
        // register.
        LoggedIn.asDemo(push = false).setFSMToken("token-16")
        val settings = openSettings()
        assertNotNull(LoggedIn.withText(settings.requireView(), "V: 1.1 - 54"))
        val started = System.currentTimeMillis()
        // Three taps leave the switch on. Registration must then arrive, and at least 4 s must
        // have passed since the first tap.
        repeat(3) { settings.tap(R.string.settings_push) }
        assertTrue(settings.switch(R.string.settings_key_push).isChecked)
        assertTrue(StandIn.waitUntil { StandIn.control("state").contains("\"token\":\"token-16\"") })
        assertTrue(System.currentTimeMillis() - started >= 4000)
        settings.tap(R.string.settings_push)
        // Switching push off removes the token from StandIn's state.
        assertTrue(StandIn.waitUntil { !StandIn.control("state").contains("token-16") })

        settings.tap(R.string.settings_privacy)
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // Privacy opens WebActivity with the privacy URL resource as its extra.
        assertEquals(app.getString(R.string.url_privacy_page), web.getStringExtra(WebActivity.urlKey))
    }

    @Test
    fun pushSwitchIsTurnedOffWhenNotificationsAreBlocked() {
        LoggedIn.asDemo(push = true)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        // Blocked notifications win over the stored true push setting.
        assertFalse(openSettings().switch(R.string.settings_key_push).isChecked)
    }

    @Test
    fun fingerprintSwitchShowsTheStoredChoiceAndTurnsOnOnlyThroughThePrompt() {
        val session = LoggedIn.asDemo()
        session.enableTouchId(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC) // granted on install
        val settings = openSettings()
        val fingerprint = settings.switch(R.string.settings_key_touchid)
        assertTrue(fingerprint.isChecked)
        // Tapping the checked switch turns the fingerprint off in the session at once.
        settings.tap(R.string.settings_touchid)
        assertEquals(false, session.hasTouchId())
        // No fingerprint on this device: the prompt fails and the switch stays off.
        settings.tap(R.string.settings_touchid)
        assertFalse(fingerprint.isChecked)
        assertEquals(false, session.hasTouchId())
        // With a fingerprint the prompt shows first; the switch waits for it.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        settings.tap(R.string.settings_touchid)
        // The androidx biometric prompt is up as its fragment, and the switch stays off while it
        // is.
        assertTrue(StandIn.waitUntil { main.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null })
        assertFalse(fingerprint.isChecked)
    }

    /** Taps [item] in the settings tab and returns the PIN screen it opens, with the bottom navigation hidden. */
    private fun openFromSettings(item: Int): View {
        openSettings().tap(item)
        // Waits until a different shown fragment has replaced settings; the PIN screens hide the
        // bottom navigation.
        assertTrue(StandIn.waitUntil { shown !is SettingsFragment && shown != null })
        assertEquals(View.GONE, main.findViewById<View>(R.id.nav_view).visibility)
        return shown!!.requireView()
    }

    /** Types [pin] and waits for the status line to show [text] (in [color]). */
    private fun View.enter(pin: String, text: Int, color: Int = R.color.text_color) {
        val status = findViewById<TextView>(R.id.pin_status_text)
        LoggedIn.typePin(this, pin)
        // Both the text and its colour must match, since right and wrong answers differ in colour
        // as well as text.
        assertTrue(StandIn.waitUntil(3000) {
            status.text.toString() == app.getString(text) && status.currentTextColor == ContextCompat.getColor(app, color)
        })
    }

    @Test
    fun changePinAsksOldNewAndConfirmAndStoresIt() {
        val session = LoggedIn.asDemo(pin = "1234")
        val root = openFromSettings(R.string.settings_change_pin)
        assertTrue(shown is ChangePinFragment)
        // A wrong old PIN shows pincode_wrong in red. Entering "" types nothing and just waits for
        // the prompt to come back by itself.
        root.enter("9999", R.string.pincode_wrong, R.color.red)
        root.enter("", R.string.enter_pincode)
        root.enter("1234", R.string.enter_new_pincode)
        root.enter("5678", R.string.confirm_pincode)
        // A mismatched confirmation also goes back to asking for a new PIN.
        root.enter("5670", R.string.pincode_wrong, R.color.red)
        root.enter("", R.string.enter_new_pincode)
        root.enter("5678", R.string.confirm_pincode)
        // The last key of the matching confirmation stores 5678 and returns to settings.
        LoggedIn.typePin(root, "5678")
        assertTrue(StandIn.waitUntil { shown is SettingsFragment })
        assertEquals("5678", session.pin)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nav_view).visibility)
    }

    private fun answerDialog(button: Int) {
        assertTrue(StandIn.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling the main looper runs whatever the button click posted before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logoutAsksThePinAndConfirmationThenUnregistersAndOpensLogin() {
        val session = LoggedIn.asDemo(pin = "1234")
        // Registering a token first lets the test check that logout removes it from StandIn's
        // state.
        KoinJavaComponent.get(RegisterRepository::class.java).registerDevice("token-18")
        assertTrue(StandIn.waitUntil { StandIn.control("state").contains("token-18") })

        val root = openFromSettings(R.string.settings_logout)
        assertTrue(shown is DefaultPinVerificationFragment)
        // Without the fingerprint this key is hidden; once the fingerprint is enabled, the same
        // key shows.
        assertFalse(root.findViewById<View>(R.id.t9_key_clear).isShown)
        root.enter("0000", R.string.pincode_wrong, R.color.red)
        root.enter("", R.string.enter_pincode)
        root.enter("1234", R.string.pincode_correct, R.color.green)
        // Cancelling the confirmation keeps the user logged in.
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(session.isLoggedIn)

        session.enableTouchId(true)
        val again = openFromSettings(R.string.settings_logout)
        assertTrue(again.findViewById<View>(R.id.t9_key_clear).isShown) // the fingerprint key
        LoggedIn.typePin(again, "1234")
        // Confirming logs out, opens LoginActivity and unregisters the token.
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertFalse(session.isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(StandIn.waitUntil { !StandIn.control("state").contains("token-18") })
    }

    // The PIN state rules, on the view models as the layouts observe them.
    private fun <T : BasePinViewModel> T.shown() = apply { mPin2EnteredMediator.observeForever { } }
    /**
     * Sends each character to the model's keyboard handler, just as the on-screen keys would.
     */
    private fun BasePinViewModel.type(pin: String) = pin.forEach { onKeyboardClick.handleClick(it) }
    /**
     * Advances the main looper so the model's delayed work runs before the next keys are typed.
     */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun changePinKeepsTheOldPinUntilTheNewOneIsConfirmed() {
        val session = LoggedIn.asDemo(pin = "1234")
        val model = ChangePinViewModel(session).shown()
        // Trace: "43" and a backspace leave "4", so "321" completes 4321, a wrong old PIN. "12345"
        // then enters 1234, because the fifth key is dropped. "5678" is the new PIN and "8765"
        // fails to confirm it, which leads back to ENTERNEW.
        model.type("43")
        model.onKeyboardClick.onBackspace()
        // Four digits make a PIN: a fifth key is ignored.
        listOf("321", "12345", "5678", "8765").forEach { model.type(it); pass(750) }
        assertEquals(ChangePinViewModel.ChangePinState.ENTERNEW, model.pinState.value)
        assertEquals("1234", session.pin)
        // After a mismatch the next PIN is a new one, not a second try at confirming.
        model.type("8765")
        pass(750)
        model.type("8765")
        // The state is read right after the last key, and the new PIN is stored only now.
        assertEquals(ChangePinViewModel.ChangePinState.CONFIRMCORRECT, model.pinState.value)
        assertEquals("8765", session.pin)
    }

    @Test
    fun anEventObserverRemovedAgainGetsNoLaterEvents() {
        // Removing the observer stops delivery: only the value set while it was observed is seen,
        // and no observer remains.
        val events = EventLiveData<Int>()
        val seen = mutableListOf<Int>()
        val observer = Observer<Int> { seen += it }
        events.observeForever(observer)
        events.value = 1
        events.removeObserver(observer)
        events.value = 2
        assertEquals(listOf(1), seen)
        assertFalse(events.hasObservers())
    }
}
