package nl.zenvozo.adesysalarm.ui.verify_alarm

import android.app.ProgressDialog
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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shasin.notificationbanner.Banner
import nl.zenvozo.adesysalarm.MainActivity
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.databinding.FragmentVerificationBinding
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallback
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallbackImpl
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * This [Fragment] subclass is the alarm verification screen.
 *
 * A lot is handled by the [VerifyAlarmViewModel]. The viewModel will contain data for:
 * - Information about the activated alarm
 * - Initializing the touchId dialog
 * - Timer information (how long the alarm will still sound)
 * - Information about the alarm already being handled.
 * - Information about what happens when Ok button is pressed.
 */
class VerifyAlarmFragment : Fragment() {

	/** The binding of this Fragment */
	lateinit var binding: FragmentVerificationBinding
	/**
	 * Null until the first LOADING status.
	 */
	private var loading: ProgressDialog? = null

	/**
	 * Lazily created view model
	 */
	internal val alarmViewModel: VerifyAlarmViewModel
		by lazy(LazyThreadSafetyMode.NONE) { getViewModel<VerifyAlarmViewModel>() }

	/**
	 * Various data functions interfacing with the native touch id dialog.
	 */
	var biometricCallback: BiometricCallback? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Hide the bottom navigation while this fragment is shown
		activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verification, container, false)
		binding.model = alarmViewModel
		// Needed for LiveData bound in the layout to update the views.
		binding.lifecycleOwner = this

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		alarmViewModel.loadArguments(arguments)

		// Show a biometric identification dialog. This leads to a callback in this class: [this.biometricCallback].
		alarmViewModel.isTouchIdDialogVisible.observe(viewLifecycleOwner, Observer {
			// A new callback replaces the previous one on every emission. The other observers
			// cancel whatever is stored here, and they call it with ?. because it stays null until
			// the first emission.
			biometricCallback = BiometricCallbackImpl(requireContext()) { response ->
				if (response.success) {
					alarmViewModel.handleTouchIdSucces()
				}
			}
			biometricCallback!!.authenticate()
		})

		// Start the timers to countdown the remaining time.
		alarmViewModel.startAlarm.observe(viewLifecycleOwner, Observer { data ->
			binding.alarmProgressbar.visibility = View.VISIBLE
			// The total is given in seconds and converted to milliseconds, e.g. 30 seconds becomes
			// 30000; timeLeft is passed on unchanged.
			binding.alarmProgressbar.startTimer(data.totalTimeSeconds * 1000, data.timeLeft) {
				// Done
				binding.alarmProgressbar.visibility = View.INVISIBLE
				binding.keyboard.keyboardFrame.visibility = View.INVISIBLE
				alarmViewModel.alarmIsHandled()
				biometricCallback?.cancelAuthentication()

				// Leaves the screen 1000 ms after the countdown ends. The activity is looked up
				// only when this runs, so nothing happens if the fragment is detached by then.
				ZenvozoHandler.postDelayed({
					activity?.onBackPressed()
				}, 1000)
			}
		})

		// The alarm turned out to be handled already: stop the timer and show the handled frame.
		alarmViewModel.alarmIsHandledNotificationIsCalled.observe(viewLifecycleOwner, Observer {
			binding.alarmProgressbar.stopTimer()
			binding.alarmProgressbar.visibility = View.INVISIBLE
			binding.keyboard.keyboardFrame.visibility = View.INVISIBLE
			biometricCallback?.cancelAuthentication()
			binding.alarmIsAlreadyHandledFrame.visibility = View.VISIBLE
		})

		// Shows loading, error or finished state depending on the reply resource.
		alarmViewModel.replyAlarmLive.observe(viewLifecycleOwner, Observer { res ->
			Banner.getInstance().dismissBanner()
			(activity as? MainActivity)?.cancelAlarm()
			// Hidden first so the error layout is visible only after an ERROR status.
			binding.verificationDetailErrorLayout.visibility = View.GONE

			when (res.status) {
				Resource.Status.LOADING -> showLoading()
				Resource.Status.ERROR -> showError(res.error?.localizedMessage ?: "")
				Resource.Status.SUCCESS -> {
					hideLoading()
					showFinished()
				}
			}
		})
		// Leave the screen when Ok is pressed in the handled alarm notice.
		alarmViewModel.onOkPressedInHandledAlarmNotification.observe(viewLifecycleOwner, Observer {
			activity?.onBackPressed()
		})
	}

	/**
	 * It registers to receive Broadcast Intents with the action "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY".
	 * When receiving a content, [onNotificationReceived] will be called.
	 */
	val verifyBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			when (intent?.action) {
				"BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY" -> intent?.let { onNotificationReceived(it) }
			}
		}
	}

	/**
	 * Passes an alarm model carried by the received [Intent] on to the view model.
	 */
	fun onNotificationReceived(intent: Intent) {
		(intent.getSerializableExtra("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY") as? Devices.RealAlarmModel)
			?.let { alarmViewModel.newNotificationReceived(it) }
	}

	override fun onResume() {
		super.onResume()

		val context = context ?: return
		val intentFilter = IntentFilter().also {
			it.addAction("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY")
		}
		// Paired with the unregister in onPause, so notifications arrive only while this fragment
		// is resumed.
		LocalBroadcastManager.getInstance(context).registerReceiver(verifyBroadcastReceiver, intentFilter)
	}

	override fun onPause() {
		super.onPause()
		context?.let {
			LocalBroadcastManager.getInstance(it).unregisterReceiver(verifyBroadcastReceiver)
		}
	}

	private fun showLoading() {
		// Stops the countdown while a reply is pending, so its end action cannot mark the alarm
		// handled during loading.
		binding.alarmProgressbar.stopTimer()
		// Indeterminate and not cancelable, so the dialog stays until hideLoading cancels it.
		loading = ProgressDialog.show(context, getString(R.string.loading), "", true, false)
	}

	private fun hideLoading() {
		loading?.cancel()
	}

	private fun showFinished() {
		alarmViewModel.alarmIsHandled() // signals the viewmodel that the alarm is handled.
		ZenvozoHandler.postDelayed({
			activity?.onBackPressed()
		}, 1000)
	}

	private fun showError(errorMessage: String) {
		hideLoading()
		binding.verificationDetailErrorLayout.visibility = View.VISIBLE
	}

	override fun onDestroy() {
		super.onDestroy()

		hideLoading()
		alarmViewModel.clear()
		binding.alarmProgressbar.stopTimer()
		// Restores the bottom navigation hidden in onCreateView.
		activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
	}
}
