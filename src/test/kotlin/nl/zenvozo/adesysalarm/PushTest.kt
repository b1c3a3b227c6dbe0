/*
 * Runs the app's push path under Robolectric. LoggedIn.push raises an alarm at StandIn and hands
 * its data to ZenvozoMessagingService, and the tests follow what that produces. With an activity
 * in front, the push shows an in-app banner that opens the device detail. Without one, it posts a
 * notification whose content and action intents open MainActivity or the detailed verification. An
 * alarm also schedules the ringing job, whose extras carry whether the app was in front and
 * whether the alarm is critical. The last tests run RingtoneService with exactly those extras, and
 * token registration is checked against StandIn's state.
 */
package nl.zenvozo.adesysalarm

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.shasin.notificationbanner.Banner
import java.time.Duration
import nl.zenvozo.adesysalarm.LoggedIn.app
import nl.zenvozo.adesysalarm.LoggedIn.push
import nl.zenvozo.adesysalarm.LoggedIn.ringJob
import nl.zenvozo.adesysalarm.helper.getFragmentTag
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyAlarmDetailedFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State

/** Push token and messages, detailed verification from a notification, and ringing. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTestBase() {
    /**
     * This shadow lets posted notifications be looked up by the notfId taken from the push data.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private fun main(intent: android.content.Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    /**
     * The devices tab is the NavHostFragment under the tag getFragmentTag gives position 0.
     */
    private fun MainActivity.tab() = supportFragmentManager.findFragmentByTag(getFragmentTag(0)) as NavHostFragment
    private fun MainActivity.screen() = tab().childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * A failing bannerView lookup counts as no banner. The banner counts as on only while it is
     * attached to this activity's window.
     */
    private fun MainActivity.bannerOn() = runCatching { Banner.getInstance().bannerView }.getOrNull()
        ?.let { it.isAttachedToWindow && it.rootView === window.decorView } == true
    private fun bannerColour() = (Banner.getInstance().bannerView.findViewById<View>(R.id.notification_foreground_container).background as ColorDrawable).color
    private fun colour(id: Int) = ContextCompat.getColor(app, id)
    /**
     * Moves the main looper clock forward, which runs the delayed tasks that hide banners.
     */
    private fun MainActivity.pass(seconds: Long) = shadowOf(mainLooper).idleFor(Duration.ofSeconds(seconds))

    private fun MainActivity.showsDetailOf(serial: String) {
        val nav = tab().navController
        assertTrue(StandIn.waitUntil { nav.currentDestination?.id == R.id.device_detail })
        // The detail must have been opened with arguments for this serial, compared the way the
        // view model compares them.
        assertTrue(DeviceDetailViewModel.isSameDevice(nav.currentBackStackEntry?.arguments, serial))
    }

    @Test
    fun tokenRegistersTheDeviceUnlessPushIsOff() {
        // With push off, the new token is only stored in the session and must never reach
        // StandIn's state, as the last assertion checks.
        val session = LoggedIn.asDemo(push = false)
        main()
        val service = Robolectric.setupService(ZenvozoMessagingService::class.java)
        service.onNewToken("token-while-off")
        assertTrue(StandIn.waitUntil { session.getFSMToken() == "token-while-off" })
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_key_push), true).commit()
        service.onNewToken("token-while-on")
        // Once push is switched on, the next token is registered.
        assertTrue(StandIn.waitUntil { StandIn.control("state").contains("\"token\":\"token-while-on\"") })
        assertFalse(StandIn.control("state").contains("token-while-off"))
    }

    @Test
    fun alarmInFrontShowsTheBannerThatOpensTheDeviceWhichReloads() {
        LoggedIn.asDemo()
        val main = main()
        // A critical alarm should give the alert-coloured banner and a critical ringing job.
        push("""{"serial":"SN100231","title":"Back door","critical":true}""")
        assertTrue(StandIn.waitUntil(3000) { main.bannerOn() })
        assertNotNull(LoggedIn.withText(Banner.getInstance().bannerView, "Alarm: Warehouse North"))
        assertEquals(colour(R.color.zenvozo_alert), bannerColour())
        // The app is in front and the alarm is critical, so both extras must be true.
        assertTrue(ringJob!!.extras.getBoolean(RingtoneService.isForegroundBooleanKey))
        assertTrue(ringJob!!.extras.getBoolean(RingtoneService.isCriticalBooleanKey))
        // 19 s is just under the 20 s an alarm banner stays, so the banner must still be on.
        main.pass(19)
        assertTrue(main.bannerOn())
        Banner.getInstance().bannerView.performClick()
        main.showsDetailOf("SN100231")
        // Tapping the banner opens the detail and removes the banner.
        assertFalse(main.bannerOn())

        // The open detail shows the next alarm; that banner goes after 20 s.
        val detail = main.screen() as SwipeRefreshLayout
        val rows = detail.findViewById<RecyclerView>(R.id.detail_recyclerview).adapter!!
        // Waiting for the first load to finish lets the next push be counted as exactly one more
        // row.
        assertTrue(StandIn.waitUntil { rows.itemCount > 0 && !detail.isRefreshing })
        val before = rows.itemCount
        push("""{"serial":"SN100231","title":"Side gate"}""")
        // A push for the open device reloads its detail and adds one row, and the banner shows as
        // well.
        assertTrue(StandIn.waitUntil { rows.itemCount == before + 1 && main.bannerOn() })
        main.pass(20)
        assertFalse(main.bannerOn())
    }

    @Test
    fun plainNotificationInFrontShowsAShortGreyBannerAndDoesNotRing() {
        LoggedIn.asDemo()
        val main = main()
        // edit sets notificationType before the data reaches the service, which turns the alarm
        // into a plain notification.
        push("""{"serial":"SN100232"}""") { it.put("notificationType", "NOTIFICATION") }
        assertTrue(StandIn.waitUntil(3000) { main.bannerOn() })
        assertEquals(colour(R.color.zenvozo_disabled), bannerColour())
        // A plain notification schedules no ringing job.
        assertNull(ringJob)
        // Four seconds is enough for this shorter banner to go, whereas an alarm banner is still
        // on after 19 s.
        main.pass(4)
        assertFalse(main.bannerOn())
    }

    @Test
    fun alarmInTheBackgroundPostsANotificationThatOpensTheDevice() {
        LoggedIn.asDemo()
        // No activity has been created, so the app is in the background and the push posts a
        // notification under the notfId from its data.
        val notification = notifications.getNotification(push("""{"serial":"SN100233"}""").getInt("notfId"))
        assertEquals(app.getString(R.string.notification_default_category), notification.channelId)
        // Accept comes first and reject second, and verifyFromNotification depends on these
        // indexes.
        assertEquals(listOf(NotificationActionActivity.my_accepted_action, NotificationActionActivity.my_rejected_action),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        // In the background the job is still scheduled, but it is marked as not in front.
        assertFalse(ringJob!!.extras.getBoolean(RingtoneService.isForegroundBooleanKey))
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        opened.get().showsDetailOf("SN100233")
        // Opening the app from the notification cancels the pending ringing job.
        assertNull(ringJob)
        // Back on the list, a recreation (a rotation, say) keeps the list.
        opened.get().onBackPressed()
        assertTrue(StandIn.waitUntil { opened.get().tab().navController.currentDestination?.id == R.id.device_list })
        opened.recreate()
        // The condition never holds, so this waits the full 1000 ms; any late navigation after the
        // recreation would show up in the next check.
        StandIn.waitUntil(1000) { false }
        assertEquals(R.id.device_list, opened.get().tab().navController.currentDestination?.id)
    }

    /** An alarm in the background; the notification's action [index] is tapped. */
    private fun verifyFromNotification(index: Int): Pair<View, Int> {
        // The chosen action's intent starts NotificationActionActivity. The activity it starts
        // next is fed to a new MainActivity, which must show VerifyAlarmDetailedFragment.
        LoggedIn.asDemo()
        val notfId = push("""{"serial":"SN100231","title":"Back door"}""").getInt("notfId")
        val action = Robolectric.buildActivity(NotificationActionActivity::class.java,
            shadowOf(notifications.getNotification(notfId).actions[index].actionIntent).savedIntent).setup().get()
        val main = main(shadowOf(action).nextStartedActivity)
        assertTrue(StandIn.waitUntil { main.tab().childFragmentManager.primaryNavigationFragment is VerifyAlarmDetailedFragment })
        // notfId is returned so callers can match StandIn's stored reply or send a HANDLED push
        // for the same alarm.
        return main.screen() to notfId
    }

    /**
     * Waits until some shown view under this one shows the text of the string resource.
     */
    private fun View.shows(text: Int) = StandIn.waitUntil { LoggedIn.withText(this, app.getString(text)) != null }

    @Test
    fun detailedVerificationChangesTheReplyAndSendsItWithTheRightPin() {
        val (root, notfId) = verifyFromNotification(1)
        val buttons = root.findViewById<SegmentedButtonGroup>(R.id.segmented_verification_buttons)
        // Index 1 is the reject action, so the second segment, position 1, is preselected.
        assertEquals(1, buttons.position)
        assertTrue(root.shows(R.string.verification_alarm_reject_message))
        root.findViewById<View>(R.id.segmented_button_accept).performClick()
        assertEquals(0, buttons.position)
        assertTrue(root.shows(R.string.verification_alarm_approve_message))

        // A wrong PIN shows pincode_wrong in red, and the status line clears by itself before the
        // right PIN is typed.
        LoggedIn.typePin(root, "9999")
        assertTrue(root.shows(R.string.pincode_wrong))
        val status = root.findViewById<TextView>(R.id.pin_status_text)
        assertEquals(colour(R.color.red), status.currentTextColor)
        assertTrue(StandIn.waitUntil { status.text.isEmpty() })
        LoggedIn.typePin(root, "1234")
        // The reply arrives as accepted because the accept segment was chosen after the screen
        // opened on reject.
        assertTrue(StandIn.waitUntil { StandIn.control("state").contains("{\"notfId\":$notfId,\"serial\":\"SN100231\",\"accepted\":true") })
    }

    @Test
    fun detailedVerificationShowsTheHandledFrameOnAHandledPush() {
        val (root, notfId) = verifyFromNotification(0)
        // A HANDLED push with the same notfId (a string, like all push data) marks the open alarm
        // as handled.
        push("""{"serial":"SN100231"}""") { it.put("notfId", notfId.toString()).put("notificationType", "HANDLED") }
        assertTrue(StandIn.waitUntil { root.findViewById<View>(R.id.alarm_is_already_handled_frame).isShown })
        // The reply buttons must be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.segmented_verification_buttons).visibility)
    }

    // The ringing job, run with the extras the message scheduled it with.
    private val audio get() = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val vibrator get() = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    /**
     * Set by the MediaPlayer create listener in ring, so it is the player RingtoneService created.
     */
    private lateinit var player: MediaPlayer

    private fun ring(alarm: String): Pair<RingtoneService, JobParameters> {
        // Starting the music stream at 3 lets the tests see whether ringing raised it and whether
        // it was put back afterwards.
        audio.setStreamVolume(STREAM_MUSIC, 3, 0)
        push(alarm)
        // The shadow player needs media info before it can play: a 3000 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        // The parameters carry the pending job's id and extras into onStartJob.
        val params = JobParameters(null, "", ringJob!!.id, ringJob!!.extras, null, null, 0, false, false, false, null, null, null)
        val service = Robolectric.setupService(RingtoneService::class.java)
        // true means the job keeps running, with a looping player, until it finishes itself or is
        // stopped.
        assertTrue(service.onStartJob(params))
        assertEquals(State.STARTED, shadowOf(player).state)
        assertTrue(player.isLooping)
        return service to params
    }

    @Test
    fun ordinaryAlarmInFrontRingsSoftlyForTenSeconds() {
        LoggedIn.asDemo()
        main()
        val (service, _) = ring("""{"serial":"SN100232"}""")
        // A player volume of 0.6 and an unchanged stream volume are the soft ring of a
        // non-critical alarm in front.
        assertEquals(0.6f, shadowOf(player).leftVolume)
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC))
        assertFalse(vibrator.isVibrating)
        val started = System.currentTimeMillis()
        // The job finishes on its own; more than 9 s passing matches a ring of about ten seconds.
        assertTrue(StandIn.waitUntil(15000) { shadowOf(service).isJobFinished })
        assertTrue(System.currentTimeMillis() - started > 9000)
        assertEquals(State.END, shadowOf(player).state)
        assertNull(ringJob) // cancelled as the app came to the front
    }

    @Test
    fun criticalAlarmInTheBackgroundRingsLoudlyAndVibratesForThirtySeconds() {
        LoggedIn.asDemo()
        // No activity is created, so this alarm arrives in the background.
        val (service, params) = ring("""{"serial":"SN100231","critical":true}""")
        assertEquals(1f, shadowOf(player).leftVolume)
        // A critical alarm raises the music stream to its maximum and vibrates for 30000 ms.
        assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), audio.getStreamVolume(STREAM_MUSIC))
        assertEquals(30000L, vibrator.milliseconds)
        // false tells the scheduler not to reschedule the job. Stopping ends the player, cancels
        // the vibration and puts the volume back to 3.
        assertFalse(service.onStopJob(params))
        assertEquals(State.END, shadowOf(player).state)
        assertTrue(vibrator.isCancelled)
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC))
    }
}
