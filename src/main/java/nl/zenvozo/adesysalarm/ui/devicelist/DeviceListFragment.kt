/*
 * Shows the device list: the view model's devicesList LiveData fills the recycler adapter and
 * drives the pull-to-refresh spinner, while a click event from the view model opens the detail
 * screen. While the fragment is resumed, a local broadcast receiver listens for socket refresh
 * broadcasts and asks the view model to reload. onResume registers the receiver and forces a
 * fetch, and onPause unregisters it. onDestroy clears the repository through the view model.
 */
package nl.zenvozo.adesysalarm.ui.devicelist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.google.firebase.crashlytics.FirebaseCrashlytics

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.databinding.FragmentDeviceListBinding
import nl.zenvozo.adesysalarm.ui.adapters.BasicRecyclerAdapter
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import nl.zenvozo.adesysalarm.utils.Resource

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceListFragment : Fragment() {

    lateinit var binding: FragmentDeviceListBinding
    lateinit var adapter: BasicRecyclerAdapter<ViewItem>

    private val deviceViewModel: DeviceListViewModel by viewModel()
    /**
     * Only the SOCKET_FRAGMENT_REFRESH_KEY action reaches onDeviceChange; the filter set up in
     * onResume already limits deliveries to that action.
     */
    val listBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            //registering to receive write socket updates/refresh
            when (intent?.action) {
                "SOCKET_FRAGMENT_REFRESH_KEY" -> {
                    onDeviceChange(intent)
                }
                else -> {
                    //not in our block
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and adapter are lateinit and are set here, before onViewCreated calls configure,
        // which reads both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_list, container, false)
        adapter = BasicRecyclerAdapter()
        // Gives the layout's binding expressions access to the view model.
        binding.viewmodel = deviceViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configure()
    }

    /**
     * Unregistering here pairs with registering in onResume, so broadcasts are only handled while
     * the fragment is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(listBroadcastReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a context, no receiver is registered and no fetch is requested.
        val ctx = context ?: return
        listOf("SOCKET_FRAGMENT_REFRESH_KEY")
            .forEach { actionString ->
                val intentFilter = IntentFilter(actionString)
                LocalBroadcastManager.getInstance(ctx)
                    .registerReceiver(listBroadcastReceiver, intentFilter)
            }
        // true forces a fetch on every return to the foreground, because broadcasts sent while
        // paused were never received.
        deviceViewModel.getDeviceList(true)
    }

    private fun configure() {
        binding.deviceList.adapter = adapter
        // Tied to viewLifecycleOwner, so the observer goes away with the view; the spinner shows
        // only while status is LOADING, and any data present replaces the adapter contents even
        // during loading.
        deviceViewModel.devicesList.observe(viewLifecycleOwner) { resource ->
            binding.parentLayout.isRefreshing = resource.status == Resource.Status.LOADING
            resource.data?.let { adapter.updateData(it) }
        }
        deviceViewModel.openNavigationDetail.observe(viewLifecycleOwner) {
            // Navigation happens only when the model has both an id and a name; otherwise the
            // event is dropped.
            it.id?.let { id ->
                it.name?.let { name ->
                    try {
                        // NavController.navigate throws when the action cannot be reached from the
                        // current destination; such a failure is recorded to Crashlytics and the
                        // navigation is skipped.
                        findNavController().navigate(
                            R.id.open_device_detail_id,
                            DeviceDetailViewModel.getBundle(id, name)
                        )
                    } catch (ex: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears repository state through the view model whenever this fragment instance is
        // destroyed.
        deviceViewModel.clear()
    }

    /**
     * Handler to refresh views if a device is set to online or offline
     */
    fun onDeviceChange(intent: Intent) {
        // A Devices.DeviceChange payload triggers a fetch without forcing; any other or missing
        // payload forces a refresh.
        when (intent.getSerializableExtra("SOCKET_INTENT_DATAKEY")) {
            is Devices.DeviceChange -> {
                deviceViewModel.getDeviceList(false)
            }
            else -> {
                deviceViewModel.getDeviceList(true)
            }
        }
    }
}
