package nl.zenvozo.adesysalarm

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import nl.zenvozo.adesysalarm.MainHost.pull
import nl.zenvozo.adesysalarm.MainHost.row
import nl.zenvozo.adesysalarm.MainHost.texts
import nl.zenvozo.adesysalarm.MainHost.title
import nl.zenvozo.adesysalarm.MainHost.waitFor
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 7 and 8: the device list and the device detail against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DeviceScreensTest : AppTestBase() {

    @Before
    fun fresh() = MainHost.freshStandIn()

    private fun openList(): Pair<MainActivity, View> {
        MainHost.storeSession()
        val main = MainHost.startMain().get()
        val list = main.waitFor<DeviceListFragment>().requireView()
        assertTrue(StandIn.waitUntil { list.row(R.id.mainLayout, "Pump Station") != null })
        return main to list
    }

    private fun icon(list: View, name: String) =
        list.row(R.id.mainLayout, name)?.findViewById<ImageView>(R.id.imageView)?.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun listShowsDevicesRefreshesOnPullAndOnResume() {
        val (main, list) = openList()
        assertEquals(listOf("Warehouse North", "SN100231", "Office Block", "SN100232", "Pump Station", "SN100233"), texts(list))
        assertEquals(R.drawable.ic_octalarm_alert, icon(list, "Warehouse North"))
        assertEquals(R.drawable.ic_octalarm_okay, icon(list, "Office Block"))
        assertEquals(R.drawable.ic_octalarm_offline, icon(list, "Pump Station"))

        StandIn.control("online", """{"serial":"SN100232","online":false}""")
        list.pull()
        assertTrue(StandIn.waitUntil { icon(list, "Office Block") == R.drawable.ic_octalarm_offline })

        list.row(R.id.mainLayout, "Pump Station")!!.performClick()
        main.waitFor<DeviceDetailFragment>()
        StandIn.control("online", """{"serial":"SN100233","online":true}""")
        main.onBackPressed()
        val again = main.waitFor<DeviceListFragment>().requireView()
        assertTrue(StandIn.waitUntil { icon(again, "Pump Station") == R.drawable.ic_octalarm_alert })
    }

    @Test
    fun detailShowsHeaderAlarmGatesSystemAndRemoteButtonAndRefreshesOnPull() {
        val (main, list) = openList()
        list.row(R.id.mainLayout, "Warehouse North")!!.performClick()
        val detail = main.waitFor<DeviceDetailFragment>().requireView()
        assertTrue(StandIn.waitUntil { detail.row(R.id.remote_config_button) != null })
        assertEquals("Warehouse North", main.title())
        assertEquals(("2|SN100231|Connected|Ethernet|1|Alarm: Warehouse North|Front door|Accept|Reject|Main panel|1|1|1|Front door|" +
            "2|Back door|3|Hall motion|Loading bay|1|A|Dock 1|A|Dock 2|System|System|Power|Remote configuration").split('|'), texts(detail))
        assertTrue(detail.row(R.id.remote_config_button)!!.isEnabled)
        assertTrue(detail.row(R.id.alarm_progressbar)!!.findViewById<View>(R.id.barTimer).isShown)

        fun tile(title: String) = ((detail.row(R.id.ioelement_title, title)!!.parent as View)
            .findViewById<View>(R.id.ioelement_colored_layout).background as GradientDrawable).color!!.defaultColor
        fun color(id: Int) = ContextCompat.getColor(main, id)
        assertEquals(color(R.color.zenvozo_alert), tile("Front door"))
        assertEquals(color(R.color.zenvozo_okay), tile("Hall motion"))
        assertEquals(color(R.color.zenvozo_accept), tile("Dock 1"))
        assertEquals(color(R.color.zenvozo_disconnected), tile("Dock 2"))

        StandIn.control("alarm", """{"serial":"SN100231","title":"Back door"}""")
        detail.pull()
        assertTrue(StandIn.waitUntil { detail.row(R.id.my_alarm_view, "Back door") != null })
    }
}
