/*
 * Follows live device changes through the app's socket.io connection to StandIn, in one long run
 * over the list and the detail. A receiver on the SOCKET_KEY local broadcast counts the events the
 * app posts, and subscribed() repeats an unchanged status until one arrives. The run checks that a
 * refreshed token does not double events and that changes reach the open list and detail. It also
 * checks that a reconnect refetches the detail, that logging out disconnects, and that a new
 * session subscribes again.
 */
package nl.zenvozo.adesysalarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.socket.client.Socket
import nl.zenvozo.adesysalarm.MainHost.icon
import nl.zenvozo.adesysalarm.MainHost.pull
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.session
import nl.zenvozo.adesysalarm.MainHost.texts
import nl.zenvozo.adesysalarm.MainHost.tile
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live device changes from the stand-in's socket.io endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LiveChangesTest : AppTestBase() {

    @Before
    fun fresh() = MainHost.freshStandIn()

    @Test
    fun controlCallChangesShowOnTheOpenListAndDetailReconnectRefreshesLogoutDisconnects() {
        val (main, list) = MainHost.openList()
        // Subscribed once the status of an unchanged device reaches MainActivity's channel.
        var events = 0
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { events++ }
        }, IntentFilter("SOCKET_KEY"))
        fun subscribed(): Boolean {
            val before = events
            // The status is sent again on each poll, since the subscription may not be in place
            // yet; up to 30000 ms is allowed.
            return StandIn.waitUntil(30000) { StandIn.control("online", """{"serial":"SN100231","online":true}"""); events > before }
        }
        assertTrue(subscribed())
        // A refreshed token subscribes again (as each connect does); one change is still one event.
        val token = session.token
        // Expiring the token at StandIn makes the pull below obtain a new token.
        StandIn.control("expire")
        list.pull()
        assertTrue(StandIn.waitUntil { session.token != token })
        // waitUntil with a false condition just lets 1000 ms pass. Here it lets the new
        // subscription settle, and the second wait lets any duplicate event arrive.
        StandIn.waitUntil(1000) { false }
        events = 0
        StandIn.control("online", """{"serial":"SN100231","online":true}""")
        StandIn.waitUntil(1000) { false }
        // Exactly one event shows that the old subscription did not stay alongside the new one.
        assertEquals(1, events)

        // No pull is made: the alarm reaches the list through the socket alone.
        StandIn.control("alarm", """{"serial":"SN100232"}""")
        assertTrue(StandIn.waitUntil { icon(list, "Office Block") == R.drawable.ic_octalarm_alert })

        list.row(R.id.mainLayout, "Warehouse North")!!.performClick()
        val detail = main.waitFor<DeviceDetailFragment>().requireView()
        assertTrue(StandIn.waitUntil { detail.row(R.id.ioelement_group_name) != null })
        StandIn.control("gate", """{"serial":"SN100231","group":"Main panel","gate":"2","state":"alarm"}""")
        assertTrue(StandIn.waitUntil { tile(detail, "Back door") == ContextCompat.getColor(main, R.color.zenvozo_alert) })
        // The header's first number goes from 2 to 3 with the new gate alarm.
        assertTrue(StandIn.waitUntil { texts(detail).first() == "3" })

        // An alarm reaches the detail only as a count; a reconnect refetches the screen.
        StandIn.control("alarm", """{"serial":"SN100231","title":"Back door"}""")
        // Emitting EVENT_RECONNECT on the app's own socket runs the app's reconnect handling
        // without a real reconnect.
        session.socketIOZenvozo.socket!!.emit(Socket.EVENT_RECONNECT, 1)
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Back door") != null })

        StandIn.control("online", """{"serial":"SN100231","online":false}""")
        assertTrue(StandIn.waitUntil {
            "Disconnected" in texts(detail) && tile(detail, "Front door") == ContextCompat.getColor(main, R.color.zenvozo_disconnected)
        })

        // Clearing the session logs out and disconnects the socket.
        session.clear()
        assertTrue(StandIn.waitUntil { session.socketIOZenvozo.socket?.connected() == false })
        assertFalse(session.isLoggedIn)

        // A new session (as login and PIN store it) subscribes anew.
        MainHost.storeSession()
        MainHost.startMain()
        assertTrue(subscribed())
    }
}
