/*
 * Checks a first launch with no stored session: SplashActivity must start LoginActivity, and a
 * login screen built from that same intent opens with its button disabled.
 */
package nl.zenvozo.adesysalarm

import android.widget.Button
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {

    @Test
    fun launcherWithoutSessionOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Here the start is read from the splash activity's own shadow, not the application's.
        StandIn.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)

        // Passing the recorded intent builds the login screen as the splash launched it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertFalse(login.findViewById<Button>(R.id.login_btn).isEnabled)
    }
}
