package nl.zenvozo.adesysalarm

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import com.shasin.notificationbanner.Banner
import java.time.Duration
import nl.zenvozo.adesysalarm.helper.getFragmentTag
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 12: push token and push messages, in front and in the background. */
@RunWith(RobolectricTestRunner::class)
class MessagingTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun tokenRegistersTheDeviceUnlessPushIsOff() {
        val session = LoggedIn.asDemo(push = false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val service = Robolectric.setupService(ZenvozoMessagingService::class.java)

        service.onNewToken("token-while-off")
        assertTrue(StandIn.waitUntil { session.getFSMToken() == "token-while-off" })

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_key_push), true).commit()
        service.onNewToken("token-while-on")
        assertTrue(StandIn.waitUntil { StandIn.control("state").contains("\"token\":\"token-while-on\"") })
        assertFalse(StandIn.control("state").contains("token-while-off"))
    }

    @Test
    fun alarmInFrontShowsTheBannerThatOpensTheDevice() {
        LoggedIn.asDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val data = deliver("""{"serial":"SN100231","title":"Back door","critical":true}""")

        assertTrue(StandIn.waitUntil(3000) { bannerOn(main) })
        val banner = Banner.getInstance()
        assertTrue(LoggedIn.withText(banner.bannerView, "Alarm: Warehouse North") != null)
        assertEquals(ContextCompat.getColor(app, R.color.zenvozo_alert),
            (banner.bannerView.findViewById<android.view.View>(R.id.notification_foreground_container).background as ColorDrawable).color)
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(98767)!!
        assertTrue(job.extras.getBoolean(RingtoneService.isForegroundBooleanKey))
        assertTrue(job.extras.getBoolean(RingtoneService.isCriticalBooleanKey))

        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(19))
        assertTrue(bannerOn(main))
        banner.bannerView.performClick()
        val navController = (main.supportFragmentManager.findFragmentByTag(getFragmentTag(0)) as NavHostFragment).navController
        assertTrue(StandIn.waitUntil { navController.currentDestination?.id == R.id.device_detail })
        assertTrue(DeviceDetailViewModel.isSameDevice(navController.currentBackStackEntry?.arguments, data.getString("serial")))
    }

    @Test
    fun plainNotificationInFrontShowsAShortGreyBanner() {
        LoggedIn.asDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        deliver("""{"serial":"SN100232"}""") { it.put("notificationType", "NOTIFICATION") }

        assertTrue(StandIn.waitUntil(3000) { bannerOn(main) })
        val banner = Banner.getInstance()
        assertEquals(ContextCompat.getColor(app, R.color.zenvozo_disabled),
            (banner.bannerView.findViewById<android.view.View>(R.id.notification_foreground_container).background as ColorDrawable).color)
        assertEquals(null, (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(98767))
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(4))
        assertFalse(bannerOn(main))
    }

    @Test
    fun alarmInTheBackgroundPostsANotificationThatOpensTheDevice() {
        LoggedIn.asDemo()
        val data = deliver("""{"serial":"SN100233","title":"Pump 1"}""")
        val notfId = data.getString("notfId").toInt()

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(notfId)
        assertEquals(app.getString(R.string.notification_default_category), notification.channelId)
        assertEquals(listOf(NotificationActionActivity.my_accepted_action, NotificationActionActivity.my_rejected_action),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(98767)!!
        assertFalse(job.extras.getBoolean(RingtoneService.isForegroundBooleanKey))
        assertFalse(job.extras.getBoolean(RingtoneService.isCriticalBooleanKey))

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val navController = (main.supportFragmentManager.findFragmentByTag(getFragmentTag(0)) as NavHostFragment).navController
        assertTrue(StandIn.waitUntil { navController.currentDestination?.id == R.id.device_detail })
        assertTrue(DeviceDetailViewModel.isSameDevice(navController.currentBackStackEntry?.arguments, "SN100233"))
        assertEquals(null, (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(98767))
    }

    private fun bannerOn(main: MainActivity) =
        runCatching { Banner.getInstance().bannerView }.getOrNull()?.let { it.isAttachedToWindow && it.rootView === main.window.decorView } == true

    companion object {
        /** Raises an alarm at the stand-in and hands its push data (changed by [edit]) to the app. */
        fun deliver(alarm: String, edit: (JSONObject) -> Unit = {}): JSONObject {
            val data = JSONObject(StandIn.control("alarm", alarm)).getJSONObject("data").also(edit)
            val message = RemoteMessage.Builder("stand-in")
                .setData(data.keys().asSequence().associateWith { data.getString(it) }).build()
            Robolectric.setupService(ZenvozoMessagingService::class.java).onMessageReceived(message)
            return data
        }
    }
}
