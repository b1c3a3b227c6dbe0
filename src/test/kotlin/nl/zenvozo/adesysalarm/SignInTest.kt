/*
 * Robolectric tests that drive the splash, login, forgot-password and PIN screens and the REST
 * client against the server StandIn runs, then check which activity starts next and what Session
 * and Cache hold. Answers arrive on other threads, so every check goes through StandIn.waitUntil,
 * which advances the main looper in 20 ms steps until its condition holds or the time runs out.
 * storeSession writes a saved session into preferences before a screen or call reads it, and
 * nextStarted consumes the next recorded activity start.
 */
package nl.zenvozo.adesysalarm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import nl.zenvozo.adesysalarm.data.Login
import nl.zenvozo.adesysalarm.repository.ForgotPasswordRepository
import nl.zenvozo.adesysalarm.repository.LoginRepository
import nl.zenvozo.adesysalarm.repository.SplashRepository
import nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotActivity
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.ui.login.pin.PinActivity
import nl.zenvozo.adesysalarm.ui.splash.SplashActivity
import nl.zenvozo.adesysalarm.utils.ZenvozoError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException

/** Start, login, forgot password, PIN, token expiry, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTestBase() {
    /**
     * Activities started with the application context are recorded on this application's shadow,
     * which nextStarted reads.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolves T from Koin by its class; being reified, call sites write koin<Session>() without
     * passing a class.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * peekNextStartedActivity does not consume the intent, so the following nextStartedActivity
     * returns that same intent; if nothing starts within 10 s it returns null and the caller's
     * assertEquals fails on a null class name.
     */
    private fun nextStarted(): Intent? {
        StandIn.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Writes a refresh token and PIN "1234" as an earlier sign-in would have left them; call it
     * before building the activity or making the request that reads them.
     */
    private fun storeSession(refreshToken: String) {
        koin<PreferenceHelper>().setString(Cache.Keys.REFRESHTOKEN.keyName, refreshToken)
        koin<PreferenceHelper>().setString("login_user_pin", "1234")
    }

    /**
     * Searches the whole window's view tree, from the decor view, for the given text.
     */
    private fun tap(activity: Activity, text: String) = LoggedIn.tap(activity.window.decorView, text)

    @Test
    fun storedSessionIsRefreshedAndOpensMain() {
        // A real refresh token from signing in with the default demo credentials, so the splash
        // refresh can succeed.
        val refreshToken = StandIn.signIn().getString("refresh_token")
        storeSession(refreshToken)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        val session = koin<Session>()
        assertNotNull(session.token)
        // A different refresh token after start shows the splash refresh replaced the stored one.
        assertNotEquals(refreshToken, session.refreshToken)
    }

    @Test
    fun refusedRefreshOpensLoginAndEndsSession() {
        // A value the server refuses as a refresh token.
        storeSession("not-a-refresh-token")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        // The session is checked only after a toast appears, so the refusal has been handled by
        // then.
        StandIn.waitUntil { ShadowToast.getLatestToast() != null }
        assertNull(koin<Session>().refreshToken)
    }

    @Test
    fun loginChecksTheFormAndOpensPinWithTheTokens() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val email = login.findViewById<EditText>(R.id.login_email)
        val password = login.findViewById<EditText>(R.id.login_password)
        val button = login.findViewById<Button>(R.id.login_btn)
        // Neither "demo@example" with a good password nor a good email with the four-letter "abcd"
        // enables the button.
        email.setText("demo@example")
        password.setText("secret1")
        assertFalse(button.isEnabled)
        email.setText("demo@example.com")
        password.setText("abcd")
        assertFalse(button.isEnabled)

        // "wrong1" passes the form checks, so the click goes to the server, whose refusal shows
        // incorrect_password.
        password.setText("wrong1")
        assertTrue(button.isEnabled)
        button.performClick()
        val error = login.findViewById<TextView>(R.id.login_errortext)
        assertTrue(StandIn.waitUntil { error.visibility == View.VISIBLE })
        assertEquals(login.getString(R.string.incorrect_password), error.text.toString())

        // With the right password the PIN screen opens, and the tokens sit in Session and Cache.
        password.setText("secret1")
        button.performClick()
        assertEquals(PinActivity::class.java.name, nextStarted()?.component?.className)
        assertNotNull(koin<Session>().token)
        assertNotNull(koin<Cache>()[Cache.Keys.REFRESHTOKEN])
    }

    @Test
    fun forgotPasswordSendsTheRequestAfterConfirming() {
        val forgot = Robolectric.buildActivity(ForgotActivity::class.java).setup().get()
        val button = forgot.findViewById<Button>(R.id.forgot_password)
        // "nobody@" keeps the button disabled.
        forgot.findViewById<EditText>(R.id.forgot_email).setText("nobody@")
        assertFalse(button.isEnabled)
        forgot.findViewById<EditText>(R.id.forgot_email).setText("viewer@example.com")
        assertTrue(button.isEnabled)
        button.performClick()
        // The condition never holds, so this runs the main looper for the full 10 s, giving the
        // click time to show its confirmation dialog.
        StandIn.waitUntil { false }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A new AlertDialog, other than the confirmation, appears once the request has been
        // answered.
        assertTrue(StandIn.waitUntil { ShadowDialog.getLatestDialog() !== confirm && ShadowDialog.getLatestDialog() is AlertDialog })
        // Reading "state" is a GET; the email in it shows the request reached the server.
        assertTrue(StandIn.control("state").contains("viewer@example.com"))
        assertFalse(forgot.loading!!.isShowing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(StandIn.waitUntil { forgot.isFinishing })
    }

    @Test
    fun pinIsConfirmedStoredAndOpensMain() {
        // A valid refresh token in the cache before the PIN screen starts.
        koin<Session>().saveRefreshTokenInCache(StandIn.signIn().getString("refresh_token"))
        val pin = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val state = pin.findViewById<TextView>(R.id.pin_status_text)
        "1234".forEach { tap(pin, it.toString()); StandIn.waitUntil(150) { false } }
        // The 150 ms pauses let each tap be handled; four digits ask for confirmation.
        assertEquals(pin.getString(R.string.confirm_pincode), state.text.toString())
        "1235".forEach { tap(pin, it.toString()) }
        // Confirming with "1235" against "1234" shows pincode_wrong in red and stores no PIN.
        StandIn.waitUntil(100) { false }
        assertEquals(pin.getString(R.string.pincode_wrong), state.text.toString())
        assertEquals(ContextCompat.getColor(pin, R.color.red), state.currentTextColor)
        assertNull(koin<Session>().pin)

        // 1.2 s of real and looper time pass, so timed steps started by the wrong entry can run
        // before the next entry.
        StandIn.waitUntil(1200) { false }
        "1234".forEach { tap(pin, it.toString()); StandIn.waitUntil(150) { false } }
        "1234".forEach { tap(pin, it.toString()) }
        // A matching confirmation opens MainActivity and stores "1234".
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertEquals("1234", koin<Session>().pin)
        assertNotNull(koin<Session>().refreshToken)
    }

    @Test
    fun backOnPinEndsTheSession() {
        // Any token strings do here, since no request is made; the back press must finish the
        // screen and clear both.
        koin<Session>().saveRefreshTokenInCache("refresh")
        koin<Session>().saveToken("token")
        val pin = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        pin.onBackPressed()
        assertTrue(pin.isFinishing)
        assertNull(koin<Session>().token)
        assertNull(koin<Cache>()[Cache.Keys.REFRESHTOKEN])
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRepeated() {
        // A valid refresh token with an access token the server answers with 401, as the last of
        // these tests shows.
        storeSession(StandIn.signIn().getString("refresh_token"))
        koin<Session>().saveToken("expired")
        // blockingFirst waits on this thread; the call succeeds only after a refresh and a repeat,
        // returning the server's three seeded devices.
        val devices = koin<ApiInterface>().deviceList(true).blockingFirst()
        assertEquals(3, devices.deviceList?.size)
        assertNotEquals("expired", koin<Session>().token)
    }

    @Test
    fun refusedRefreshInvalidatesTheSession() {
        storeSession("not-a-refresh-token")
        koin<Session>().saveToken("expired")
        // runCatching keeps the thrown failure as a result instead of failing the test.
        val result = runCatching { koin<ApiInterface>().deviceList(true).blockingFirst() }
        assertTrue(result.isFailure)
        StandIn.waitUntil { ShadowToast.getLatestToast() != null }
        assertNull(koin<Session>().refreshToken)
    }

    @Test
    fun withoutSessionAnUnauthorizedAnswerIsNotRefreshed() {
        // With no refresh token stored, the 401 reaches the caller as an HttpException and the
        // token stays unchanged.
        koin<Session>().saveToken("expired")
        val result = runCatching { koin<ApiInterface>().deviceList(true).blockingFirst() }
        assertEquals(401, (result.exceptionOrNull() as HttpException).code())
        assertEquals("expired", koin<Session>().token)
    }

    /** As when the screen is recreated (a rotation, say) while its request runs: the request ends, so the next one goes out. */
    @Test
    fun aRequestClearedInFlightDoesNotBlockTheNext() {
        val login = koin<LoginRepository>()
        // The empty observer keeps the LiveData active, so its status can be read.
        val loggingIn = login.mainResponseData.apply { observeForever { } }
        // Each repository is passed its own status reader, clear method and request call.
        clearedInFlight({ loggingIn.value?.status }, login::clear) { login.loginApi(Login.getLoginBodyObject("demo@example.com", "secret1")) }
        val forgot = koin<ForgotPasswordRepository>()
        clearedInFlight({ forgot.mainResponseData.value?.status }, forgot::clear) { forgot.forgotPassword(Login.LoginForgotPasswordBody("viewer@example.com")) }
        // The splash refresh needs a stored refresh token, so this signs in first.
        storeSession(StandIn.signIn().getString("refresh_token"))
        val splash = koin<SplashRepository>()
        clearedInFlight({ splash.mainRefreshData.value?.status }, splash::clear) { splash.refreshToken() }
    }

    @Test
    fun loginErrorsOtherThanAWrongPasswordKeepTheServersReason() {
        // "locked" is a sample reason; any error other than a wrong password keeps it as the
        // message.
        assertEquals("locked", koin<LoginRepository>().handleError(ZenvozoError("locked")).message)
    }
}
