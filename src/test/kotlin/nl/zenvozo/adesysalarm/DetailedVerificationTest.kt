package nl.zenvozo.adesysalarm

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import nl.zenvozo.adesysalarm.helper.getFragmentTag
import nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyAlarmDetailedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 10: a notification's accept/reject action opens the detailed verification. */
@RunWith(RobolectricTestRunner::class)
class DetailedVerificationTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Delivers an alarm in the background and taps the notification's action [index]. */
    private fun openFromNotificationAction(index: Int): Pair<MainActivity, Int> {
        LoggedIn.asDemo()
        val notfId = MessagingTest.deliver("""{"serial":"SN100231","title":"Back door"}""").getString("notfId").toInt()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(notfId)
        val action = Robolectric.buildActivity(NotificationActionActivity::class.java,
            shadowOf(notification.actions[index].actionIntent).savedIntent).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(action).nextStartedActivity).setup().get()
        assertTrue(StandIn.waitUntil { fragment(main) is VerifyAlarmDetailedFragment })
        return main to notfId
    }

    private fun fragment(main: MainActivity) =
        (main.supportFragmentManager.findFragmentByTag(getFragmentTag(0)) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun chosenReplyIsChangedAndSentWithTheRightPin() {
        val (main, notfId) = openFromNotificationAction(1)
        val root = fragment(main)!!.requireView()
        val buttons = root.findViewById<SegmentedButtonGroup>(R.id.segmented_verification_buttons)
        assertEquals(1, buttons.position)
        assertTrue(LoggedIn.withText(root, app.getString(R.string.verification_alarm_reject_message)) != null)

        root.findViewById<View>(R.id.segmented_button_accept).performClick()
        assertEquals(0, buttons.position)
        assertTrue(StandIn.waitUntil { LoggedIn.withText(root, app.getString(R.string.verification_alarm_approve_message)) != null })

        LoggedIn.typePin(root, "9999")
        val status = root.findViewById<TextView>(R.id.pin_status_text)
        assertTrue(StandIn.waitUntil(500) { status.text.toString() == app.getString(R.string.pincode_wrong) })
        assertEquals(ContextCompat.getColor(app, R.color.red), status.currentTextColor)

        assertTrue(StandIn.waitUntil { status.text.isEmpty() })
        LoggedIn.typePin(root, "1234")
        assertTrue(StandIn.waitUntil { StandIn.control("state").contains("{\"notfId\":$notfId,\"serial\":\"SN100231\",\"accepted\":true") })
    }

    @Test
    fun handledPushShowsTheHandledFrame() {
        val (main, notfId) = openFromNotificationAction(0)
        MessagingTest.deliver("""{"serial":"SN100231"}""") { it.put("notfId", notfId.toString()).put("notificationType", "HANDLED") }
        val root = fragment(main)!!.requireView()
        assertTrue(StandIn.waitUntil { root.findViewById<View>(R.id.alarm_is_already_handled_frame).isShown })
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.segmented_verification_buttons).visibility)
    }
}
