/*
 * Shows one device's detail list and keeps it current while the screen is in the foreground. The
 * view model supplies every piece of state as LiveData: the item list with its loading status, a
 * provisional item list, the action bar title, and one-shot navigation events that open the alarm
 * verification or remote device screen. On each resume the fragment subscribes to two local
 * broadcasts and asks the view model to refresh, and on pause it unsubscribes. Broadcast payloads
 * are unpacked here and passed on to the view model, which decides how the list changes.
 */
package nl.zenvozo.adesysalarm.ui.device_detail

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
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.shasin.notificationbanner.Banner
import nl.zenvozo.adesysalarm.MainActivity
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.databinding.FragmentDetailBinding
import nl.zenvozo.adesysalarm.ui.adapters.BasicRecyclerAdapter
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import nl.zenvozo.adesysalarm.ui.remotedevice.RemoteDeviceViewModel
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel
import nl.zenvozo.adesysalarm.utils.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceDetailFragment : Fragment() {
    lateinit var binding: FragmentDetailBinding

    private val deviceDetailViewModel : DeviceDetailViewModel by viewModel()
    private val basicRecyclerAdapter = BasicRecyclerAdapter<ViewItem>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_detail,container, false)
        binding.model = deviceDetailViewModel
        // The binding observes the view model's LiveData through this owner, so layout expressions
        // update without manual calls.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument bundle reaches the view model before any observer below is attached.
        deviceDetailViewModel.loadArguments(arguments)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.detail_recyclerview)

        recyclerView.adapter = basicRecyclerAdapter

        deviceDetailViewModel.deviceDetailItems.observe(viewLifecycleOwner, Observer {
            // The pull-to-refresh spinner follows the load status: it shows only while LOADING and
            // hides on SUCCESS or any other status.
            binding.parentLayout.isRefreshing = it.status == Resource.Status.LOADING

            // A LOADING result may carry no data; the list then keeps its current items rather
            // than being cleared.
            if(it != null && it.data != null)
                basicRecyclerAdapter.updateData(it.data)
        })

        deviceDetailViewModel.title.observe(viewLifecycleOwner, Observer {
            if(it!=null)
                (activity as? MainActivity)?.supportActionBar?.setTitle(it)
        })

        deviceDetailViewModel.tempDeviceDetail.observe(viewLifecycleOwner, Observer {
            // The provisional list is shown only until a successful load arrives. After SUCCESS,
            // later provisional updates are ignored so they cannot overwrite loaded data. An empty
            // provisional list never replaces what is shown.
            if(deviceDetailViewModel.deviceDetailItems.value?.status != Resource.Status.SUCCESS && it.isNotEmpty()){
                basicRecyclerAdapter.updateData(it)
            }
        })

        deviceDetailViewModel.goToAlarm.observe(viewLifecycleOwner, Observer {
            // Any visible banner is removed and the running alarm is cancelled before the
            // verification screen opens.
            Banner.getInstance().dismissBanner()
            (activity as? MainActivity)?.cancelAlarm()

            // Navigation errors are reported to Crashlytics instead of crashing the app.
            try {
                findNavController().navigate(
                    R.id.open_verification_alarm,
                    VerifyAlarmViewModel.getBundle(it)
                )
            } catch (e: Throwable) { FirebaseCrashlytics.getInstance().recordException(e) }
        })

        deviceDetailViewModel.goToRemote.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(
                R.id.open_remotedevice,
                RemoteDeviceViewModel.getBundle(it.first, it.second)
            )
        })
    }

    val detailBroadcastReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the two actions registered in onResume are handled; any other action or a null
            // intent is ignored.
            when(intent?.action){
                "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY" -> {
                    onNotificationReceived(intent)

                }
                "SOCKET_FRAGMENT_REFRESH_KEY" -> {
                    onDeviceChange(intent)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        val filter: IntentFilter =
            IntentFilter("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY")
        // Without an attached context, the method returns before registering the receiver and
        // without refreshing.
        val context = context ?: return
        val filter2 = IntentFilter("SOCKET_FRAGMENT_REFRESH_KEY")

        // The same receiver object is registered under both filters, so one unregister call in
        // onPause removes it from both.
        for(existingFilter in listOf(filter, filter2))
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(detailBroadcastReceiver, existingFilter)

        // Each return to the foreground forces a reload, because broadcasts sent while the screen
        // was paused were never received.
        deviceDetailViewModel.refreshScreen(true)
    }

    override fun onPause() {
        super.onPause()
        context?.let{
            // Removes the receiver from every filter it was registered with.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(detailBroadcastReceiver)
        }
    }

    fun onNotificationReceived(intent: Intent){
        (intent.getSerializableExtra("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY") as? Devices.RealAlarmModel)?.apply {
            deviceDetailViewModel.newNotificationReceived(this)
        }
    }

    fun onDeviceChange(intent: Intent){
        (intent.getSerializableExtra("SOCKET_INTENT_DATAKEY") as? Devices.DeviceChange)?.apply {
            deviceDetailViewModel.deviceChangedWith(this)
        }?: deviceDetailViewModel.refreshScreen(true)
    }
}
