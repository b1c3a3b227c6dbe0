package nl.zenvozo.adesysalarm

import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.application.ZenvozoSession
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A stored session as LoginActivity and PinActivity leave it (tokens from the stand-in), and user actions. */
object LoggedIn {
    val app get() = RuntimeEnvironment.getApplication()
    val session: Session get() = KoinJavaComponent.get(Session::class.java)
    val ringJob get() = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(ZenvozoMessagingService.RINGTONE_JOB_ID)

    fun asDemo(pin: String = "1234", push: Boolean = true): Session {
        val answer = StandIn.signIn()
        val preferences = KoinJavaComponent.get(PreferenceHelper::class.java)
        preferences.setString(Cache.Keys.REFRESHTOKEN.keyName, answer.getString("refresh_token"))
        preferences.setString(ZenvozoSession.PINCODE, pin)
        session.enableTouchId(false)
        session.saveToken(answer.getString("token"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_key_push), push).commit()
        return session
    }

    /** Raises an alarm at the stand-in and hands its push data (changed by [edit]) to the app. */
    fun push(alarm: String, edit: (JSONObject) -> Unit = {}): JSONObject {
        val data = JSONObject(StandIn.control("alarm", alarm)).getJSONObject("data").also(edit)
        val message = RemoteMessage.Builder("stand-in").setData(data.keys().asSequence().associateWith { data.getString(it) }).build()
        Robolectric.setupService(ZenvozoMessagingService::class.java).onMessageReceived(message)
        return data
    }

    /** The shown view with this text (as a user sees it, in any case), or null. */
    fun withText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().equals(text, true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Taps the shown text as a user does: the nearest clickable view around it gets the click.
     * Returns why the click did nothing, as [press] does.
     */
    fun tap(root: View, text: String): String? {
        val shown = withText(root, text) ?: error("no view shows \"$text\"")
        return press(generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown)
    }

    /** Clicks the view as a finger does: one that is not shown or not enabled takes no click, and why is returned. */
    fun press(view: View): String? = when {
        !view.isShown -> "not shown"
        !view.isEnabled -> "not enabled"
        else -> null.also { view.performClick() }
    }

    /** Types a PIN on the app's keyboard (keys t9_key_0..9). */
    fun typePin(root: View, pin: String) = pin.forEach {
        root.findViewById<View>(root.resources.getIdentifier("t9_key_$it", "id", app.packageName)).performClick()
    }
}
