package nl.zenvozo.adesysalarm

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's host for a person trying it: runs the app under Robolectric from its launcher, as a
 * device would, against the stand-in portal. Each step of -Dsteps (separated by ';') acts as the
 * user or the outside world; after each one the screen is printed and saved as a PNG.
 *   type:<view id>=<text>   click:<view id>   tap:<visible text>   back   wait:<ms>
 *   (click and tap do nothing to a view that is not shown or not enabled, as a finger would)
 *   control:<path>=<json>   (a stand-in control call, e.g. control:expire={})
 *   push:<json>             (raise an alarm at the stand-in and deliver its push data to the app)
 *   token:<push token>      (the push service hands the app a token)
 *   home                    (the user leaves the app; pushes then become notifications)
 *   notification:open|accept|reject  (the user taps the latest notification or one of its actions)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost : AppTestBase() {
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val current get() = activities.last().get()
    private val output = File(System.getProperty("screens", "target/screens")).apply { mkdirs() }

    @Test
    fun run() {
        // A fresh device: the app has no do-not-disturb access yet.
        setDoNotDisturbAccess(false)
        println("HOST stand-in portal at ${StandIn.url}")
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) } // e.g. -Dqualifiers=h1000dp
        activities += Robolectric.buildActivity(launcher()).setup()
        settle(3000)
        show("start")
        System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { index, step ->
                act(step)
                settle(2000)
                show("${index + 1}-${step.substringBefore(':')}")
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launcher(): Class<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return Class.forName(info.name) as Class<out Activity>
    }

    private fun act(step: String) {
        val verb = step.substringBefore(':')
        val argument = step.substringAfter(':', "")
        println("HOST step: $step")
        when (verb) {
            "type" -> (find(argument.substringBefore('=')) as EditText).setText(argument.substringAfter('='))
            "click" -> LoggedIn.press(find(argument))?.let { println("HOST the view $argument is $it: the click does nothing") }
            "tap" -> LoggedIn.tap(roots().firstOrNull { LoggedIn.withText(it, argument) != null } ?: current.window.decorView, argument)
                ?.let { println("HOST the view with \"$argument\" is $it: the tap does nothing") }
            "back" -> current.onBackPressed()
            "wait" -> settle(argument.toLong())
            "control" -> println("HOST answer: " + StandIn.control(argument.substringBefore('='), argument.substringAfter('=', "{}")))
            "push" -> {
                val data = JSONObject(StandIn.control("alarm", argument)).getJSONObject("data")
                val message = RemoteMessage.Builder("stand-in").setData(data.keys().asSequence().associateWith { data.getString(it) }).build()
                Robolectric.setupService(ZenvozoMessagingService::class.java).onMessageReceived(message)
            }
            "token" -> Robolectric.setupService(ZenvozoMessagingService::class.java).onNewToken(argument)
            "home" -> activities.last().pause().stop()
            "notification" -> shadowOf(current.getSystemService(NotificationManager::class.java)).allNotifications.last().run {
                when (argument) { "open" -> contentIntent; "accept" -> actions[0].actionIntent; else -> actions[1].actionIntent }
            }.send()
            else -> error("unknown step $step")
        }
    }

    /** Lets the app run for a while (network answers, timers), following the activities it opens. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            StandIn.waitUntil(50) { false }
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (started != null && started.component?.packageName == RuntimeEnvironment.getApplication().packageName) {
                if (started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    activities.forEach { it.pause().stop().destroy() }
                    activities.clear()
                } else activities.lastOrNull()?.takeIf { (it.get() as AppCompatActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }?.pause()?.stop()
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(started.component!!.className) as Class<out Activity>
                activities += Robolectric.buildActivity(type, started).setup()
            } else if (started != null) {
                println("HOST the app opens outside itself: ${started.action ?: started.component}")
            }
            if (activities.size > 1 && current.isFinishing) {
                activities.removeAt(activities.size - 1).pause().stop().destroy()
                activities.last().restart().resume()
            }
        }
    }

    /** A touch on a view that takes no clicks reaches the nearest ancestor that does. */
    private fun roots(): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView, current.window.decorView)

    private fun find(name: String): View {
        val id = listOf(current.packageName, "android").map { current.resources.getIdentifier(name, "id", it) }.first { it != 0 }
        return roots().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: error("no view $name on screen")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is CompoundButton && view.text.isEmpty() -> listOf(if (view.isChecked) "[on]" else "[off]")
        view is TextView -> listOf(view.text.toString().ifEmpty { (view as? EditText)?.hint?.let { "[$it]" } ?: "" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    private fun show(name: String) {
        val activity = current
        println("HOST screen: ${activity.javaClass.simpleName}" +
            ((activity as? AppCompatActivity)?.supportActionBar?.title?.let { " — title \"$it\"" } ?: ""))
        roots().reversed().forEach { root -> println("HOST texts: " + texts(root).joinToString(" | ")) }
        val root = roots().first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(output, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("HOST screenshot: ${file.path}")
    }
}
