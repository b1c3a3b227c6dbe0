package nl.zenvozo.adesysalarm

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.application.ZenvozoSession
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.helper.ConstUtils
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListFragment
import nl.zenvozo.adesysalarm.ui.splash.SplashActivity
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A stored session (as after login and PIN) and the main screen, for the tests of the jobs behind it. */
object MainHost {
    /** Logs the demo user in at the stand-in and stores what PinActivity stores (refresh token, PIN 1234), and the fingerprint answer. */
    fun storeSession(touchId: Boolean? = false) {
        val refresh = StandIn.signIn().getString("refresh_token")
        RuntimeEnvironment.getApplication().getSharedPreferences(ConstUtils.PREF_NAMES, Context.MODE_PRIVATE).edit()
            .putString(Cache.Keys.REFRESHTOKEN.keyName, refresh).putString(ZenvozoSession.PINCODE, "1234")
            .apply { touchId?.let { putBoolean(ZenvozoSession.HASENABLEDLOGINTOUCHID, it) } }.commit()
    }

    /** The launcher with a stored session: splash refreshes the token and opens the main screen. */
    fun startMain(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        check(StandIn.waitUntil { shadowOf(splash.get()).peekNextStartedActivity() != null })
        val next = shadowOf(splash.get()).nextStartedActivity
        check(next.component?.className == MainActivity::class.java.name) { "splash opened $next" }
        splash.pause().stop().destroy()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    val session get() = object : KoinComponent {}.get<Session>() as ZenvozoSession

    /** The fragment shown in the selected tab. */
    fun MainActivity.shown(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    fun MainActivity.title() = supportActionBar?.title?.toString()

    /** Waits until the selected tab shows a fragment of this type with its view. */
    inline fun <reified T : Fragment> MainActivity.waitFor(): T {
        check(StandIn.waitUntil { (shown() as? T)?.view != null }) { "no ${T::class.simpleName}, shown: ${shown()}" }
        return shown() as T
    }

    /** A fresh stand-in with the seeded state, for tests that change it. */
    fun freshStandIn() {
        StandIn.restart()
        StandIn.pointAppAtStandIn()
    }

    /** The main screen of a stored session with its device list loaded. */
    fun openList(touchId: Boolean? = false): Pair<MainActivity, View> {
        storeSession(touchId = touchId)
        val main = startMain().get()
        val list = main.waitFor<DeviceListFragment>().requireView()
        check(StandIn.waitUntil { list.row(R.id.mainLayout, "Pump Station") != null })
        return main to list
    }

    /** ...and then a device's detail, once its rows are there. */
    fun openDetail(name: String = "Warehouse North", touchId: Boolean? = false): Pair<MainActivity, View> {
        val (main, list) = openList(touchId)
        list.row(R.id.mainLayout, name)!!.performClick()
        val detail = main.waitFor<DeviceDetailFragment>().requireView()
        check(StandIn.waitUntil { detail.row(R.id.ioelement_group_name) != null })
        return main to detail
    }

    /** The state icon of a device list row. */
    fun icon(list: View, name: String) =
        list.row(R.id.mainLayout, name)?.findViewById<ImageView>(R.id.imageView)?.drawable?.let { shadowOf(it).createdFromResId }

    /** The colour of a gate's tile in the detail. */
    fun tile(detail: View, title: String) = ((detail.row(R.id.ioelement_title, title)!!.parent as View)
        .findViewById<View>(R.id.ioelement_colored_layout).background as GradientDrawable).color!!.defaultColor

    /**
     * A finger pulls the SwipeRefreshLayout down and lets go. Its spinner then animates and hands
     * the refresh to the listener at the animation's end; view animations do not run here, so that
     * last step is done by hand.
     */
    fun View.pull() {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f)
            .forEach { (action, y) -> dispatchTouchEvent(MotionEvent.obtain(time, time, action, width / 2f, y, 0)) }
        check((this as SwipeRefreshLayout).isRefreshing) { "the pull did not start a refresh" }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as OnRefreshListener).onRefresh()
    }

    /** The visible texts under a view. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first visible view with this id whose texts include the text (a list row, a button). */
    fun View.row(id: Int, text: String? = null): View? = when {
        !isShown -> null
        this.id == id && (text == null || text in texts(this)) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).row(id, text) }
        else -> null
    }
}
