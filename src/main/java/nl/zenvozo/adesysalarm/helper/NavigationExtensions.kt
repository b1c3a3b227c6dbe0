package nl.zenvozo.adesysalarm.helper

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The tag of the NavHostFragment that shows the tab at index.
 */
fun getFragmentTag(index: Int) = "bottomNavigation#$index"

/**
 * Gives the tab of each menu item its own NavHostFragment in containerId, for the graph at the same
 * index of navGraphIds, so every tab keeps its own back stack. Hosts that the fragment manager
 * restored are used again. Only the host of the selected item is attached, as primary navigation
 * fragment. Back on another tab, with nothing left to go back to in its graph, shows the first tab.
 * The graphs have no deep links, so intent is not read.
 *
 * @return the NavController of the tab that is shown
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val hosts = navGraphIds.mapIndexed { index, graphId ->
        fragmentManager.findFragmentByTag(getFragmentTag(index)) as NavHostFragment?
            ?: NavHostFragment.create(graphId).also { host ->
                fragmentManager.beginTransaction().add(containerId, host, getFragmentTag(index)).commitNow()
            }
    }
    val shownController = MutableLiveData<NavController>()
    val activity = hosts[0].requireActivity()

    val backToFirstTab = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val controller = shownController.value ?: return
            if (controller.previousBackStackEntry != null) controller.popBackStack()
            else selectedItemId = menu.getItem(0).itemId
        }
    }
    activity.onBackPressedDispatcher.addCallback(activity, backToFirstTab)

    fun showTab(itemId: Int) {
        val shown = (0 until menu.size()).first { menu.getItem(it).itemId == itemId }
        val transaction = fragmentManager.beginTransaction()
        hosts.forEachIndexed { index, host -> if (index == shown) transaction.attach(host) else transaction.detach(host) }
        transaction.setPrimaryNavigationFragment(hosts[shown]).commitNow()
        backToFirstTab.isEnabled = shown != 0
        shownController.value = hosts[shown].navController
    }

    showTab(selectedItemId)
    // Called for taps and for selectedItemId set from code alike.
    setOnItemSelectedListener { item ->
        showTab(item.itemId)
        true
    }
    return shownController
}
