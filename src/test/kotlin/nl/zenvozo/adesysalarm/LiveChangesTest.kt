package nl.zenvozo.adesysalarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.socket.client.Socket
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.session
import nl.zenvozo.adesysalarm.MainHost.texts
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.ui.login.pin.PinActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 14: live device changes from the stand-in's socket.io endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LiveChangesTest : AppTestBase() {

    @Before
    fun fresh() = MainHost.freshStandIn()

    @Test
    fun controlCallChangesShowOnTheOpenListAndDetailReconnectRefreshesLogoutDisconnects() {
        MainHost.storeSession()
        val main = MainHost.startMain().get()
        val list = main.waitFor<DeviceListFragment>().requireView()
        assertTrue(StandIn.waitUntil { list.row(R.id.mainLayout, "Office Block") != null })

        // The socket is subscribed once an unchanged device's status reaches MainActivity's channel.
        var events = 0
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { events++ }
        }, IntentFilter("SOCKET_KEY"))
        assertTrue(StandIn.waitUntil(15000) { StandIn.control("online", """{"serial":"SN100231","online":true}"""); events > 0 })

        fun icon(name: String) = list.row(R.id.mainLayout, name)?.findViewById<ImageView>(R.id.imageView)?.drawable?.let { shadowOf(it).createdFromResId }
        StandIn.control("alarm", """{"serial":"SN100232"}""")
        assertTrue(StandIn.waitUntil { icon("Office Block") == R.drawable.ic_octalarm_alert })

        list.row(R.id.mainLayout, "Warehouse North")!!.performClick()
        val detail = main.waitFor<DeviceDetailFragment>().requireView()
        assertTrue(StandIn.waitUntil { detail.row(R.id.remote_config_button)?.isEnabled == true })
        fun tile(title: String) = ((detail.row(R.id.ioelement_title, title)!!.parent as View)
            .findViewById<View>(R.id.ioelement_colored_layout).background as GradientDrawable).color!!.defaultColor
        StandIn.control("gate", """{"serial":"SN100231","group":"Main panel","gate":"2","state":"alarm"}""")
        assertTrue(StandIn.waitUntil { tile("Back door") == ContextCompat.getColor(main, R.color.zenvozo_alert) })
        assertTrue(StandIn.waitUntil { texts(detail).first() == "3" })

        // An alarm reaches the detail only as a count; a reconnect refetches the screen.
        StandIn.control("alarm", """{"serial":"SN100231","title":"Back door"}""")
        session.socketIOZenvozo.socket!!.emit(Socket.EVENT_RECONNECT, 1)
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Back door") != null })

        StandIn.control("online", """{"serial":"SN100231","online":false}""")
        assertTrue(StandIn.waitUntil { "Disconnected" in texts(detail) && tile("Front door") == ContextCompat.getColor(main, R.color.zenvozo_disconnected) })

        session.clear()
        assertTrue(StandIn.waitUntil { session.socketIOZenvozo.socket?.connected() == false })
        assertFalse(session.isLoggedIn)

        // Logging in again (login, then the PIN) subscribes anew.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_email).setText("demo@example.com")
        login.findViewById<EditText>(R.id.login_password).setText("secret1")
        login.findViewById<View>(R.id.login_btn).performClick()
        assertTrue(StandIn.waitUntil { shadowOf(login).peekNextStartedActivity() != null })
        val pin = Robolectric.buildActivity(PinActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        fun type(digits: String) = digits.forEach { pin.findViewById<View>(pin.resources.getIdentifier("t9_key_$it", "id", pin.packageName)).performClick() }
        type("1234")
        val firstDot = pin.findViewById<ViewGroup>(R.id.frame_pinblocks).getChildAt(0) as ImageView
        assertTrue(StandIn.waitUntil { // asks for the confirmation with the input cleared
            pin.findViewById<TextView>(R.id.pin_status_text).text.toString() == pin.getString(R.string.confirm_pincode) &&
                shadowOf(firstDot.drawable).createdFromResId == R.drawable.un_selected_pin
        })
        type("1234")
        assertTrue(StandIn.waitUntil { session.isLoggedIn })
        val before = events
        assertTrue(StandIn.waitUntil(15000) { StandIn.control("online", """{"serial":"SN100231","online":true}"""); events > before })
    }
}
