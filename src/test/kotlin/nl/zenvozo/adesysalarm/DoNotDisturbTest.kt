/*
 * Checks when the do-not-disturb notice comes before the main screen and what its buttons do.
 * Access to the notification policy is switched through the shadow NotificationManager.
 * openMainActivityOrSettings picks the next activity from that access and from the date stored
 * under datePreferenceKey; the settings button stores that date.
 */
package nl.zenvozo.adesysalarm

import android.os.Looper
import android.provider.Settings
import android.view.View
import java.time.Duration
import java.util.Date
import nl.zenvozo.adesysalarm.LoggedIn.app
import nl.zenvozo.adesysalarm.donotdisturb.DoNotDisturbMessageActivity
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The do-not-disturb notice. */
@RunWith(RobolectricTestRunner::class)
class DoNotDisturbTest : AppTestBase() {

    @Test
    fun withoutAccessTheNoticeComesBeforeTheMainScreenOnceInTenDays() {
        setDoNotDisturbAccess(false)
        val preferences = KoinJavaComponent.get(PreferenceHelper::class.java)
        // route returns the class name of the activity that the chosen intent would open.
        val route = { DoNotDisturbMessageActivity.openMainActivityOrSettings(app, preferences).component?.className }
        assertEquals(DoNotDisturbMessageActivity::class.java.name, route())
        // The date is stored as a string of epoch milliseconds. Nine days back is 777,600,000 ms:
        // too recent, so the main screen opens. Eleven days back is 950,400,000 ms, which brings
        // the notice again.
        preferences.setString(DoNotDisturbMessageActivity.datePreferenceKey, (Date().time - 9L * 24 * 3600 * 1000).toString())
        assertEquals(MainActivity::class.java.name, route())
        preferences.setString(DoNotDisturbMessageActivity.datePreferenceKey, (Date().time - 11L * 24 * 3600 * 1000).toString())
        assertEquals(DoNotDisturbMessageActivity::class.java.name, route())
        // With access granted, the notice is skipped whatever the stored date.
        setDoNotDisturbAccess(true)
        assertEquals(MainActivity::class.java.name, route())
    }

    @Test
    fun settingsButtonOpensTheAccessSettingsAndContinueOpensTheMainScreen() {
        setDoNotDisturbAccess(false)
        val activity = Robolectric.buildActivity(DoNotDisturbMessageActivity::class.java).setup().get()
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(R.id.do_not_disturb_setting_button).performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Opening the settings stores the date that later holds the notice back.
        assertNotNull(KoinJavaComponent.get(PreferenceHelper::class.java).getString(DoNotDisturbMessageActivity.datePreferenceKey))

        val continueButton = activity.findViewById<View>(R.id.do_not_disturb_continue_button)
        // The continue button appears after 400 ms of main-looper time: it is hidden at 399 ms and
        // shown at 400.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399))
        assertFalse(continueButton.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(continueButton.isShown)
        continueButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun grantedAccessGoesOnToTheMainScreen() {
        setDoNotDisturbAccess(false)
        val controller = Robolectric.buildActivity(DoNotDisturbMessageActivity::class.java).setup()
        setDoNotDisturbAccess(true)
        // Access granted while the notice was away is picked up on resume, which moves on to the
        // main screen.
        controller.pause().resume()
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }
}
