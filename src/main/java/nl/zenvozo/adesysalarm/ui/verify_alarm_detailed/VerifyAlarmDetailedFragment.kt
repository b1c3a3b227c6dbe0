/*
 * Runs the detailed alarm verification screen. It binds a Koin view model that is loaded from the
 * fragment arguments and turns that model's LiveData streams into UI changes: the countdown bar,
 * the biometric prompt, the loading and error states for the reply, and the "already handled"
 * state. While resumed, it forwards foreground notification broadcasts carrying a
 * Devices.RealAlarmModel to the view model. onDestroy undoes the screen state and shows the bottom
 * navigation again.
 */
package nl.zenvozo.adesysalarm.ui.verify_alarm_detailed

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shasin.notificationbanner.Banner
import nl.zenvozo.adesysalarm.MainActivity
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.databinding.FragmentVerificationDetailedBinding
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallback
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallbackImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyAlarmDetailedFragment : Fragment() {
    private val alarmViewModel by viewModel<VerifyDetailedAlarmViewModel>()
    lateinit var binding: FragmentVerificationDetailedBinding

    /**
     * Replaced on every isTouchIdDialogVisible emission and kept so that timer expiry and the
     * already-handled path can cancel the running prompt.
     */
    var biometricCallback: BiometricCallback? = null
    /**
     * Holds only the latest dialog, so hideLoading cancels just that one.
     */
    private var loading: ProgressDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hidden for the life of this screen; onDestroy makes it visible again.
        val navView: BottomNavigationView = requireActivity().findViewById(R.id.nav_view)
        navView.visibility = View.GONE
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_verification_detailed,
            container,
            false
        )
        binding.model = this.alarmViewModel
        // Lets the data-bound layout observe the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are loaded before the observers below are attached; LiveData still delivers
        // its latest value to each new observer.
        alarmViewModel.loadArguments(arguments)
        // The segmented buttons show the current choice: accept is position 0, reject 1.
        alarmViewModel.shouldHandleAlarm.observe(viewLifecycleOwner, {
            binding.segmentedVerificationButtons.setPosition(if (it) 0 else 1, false)
        })
        alarmViewModel.isTouchIdDialogVisible.observe(viewLifecycleOwner, {
            // The emitted value is ignored; any emission starts a fresh prompt, and only a
            // successful response reaches the view model, so failures are dropped.
            biometricCallback = BiometricCallbackImpl(requireContext()) { response ->
                if (response.success) {
                    alarmViewModel.handleTouchIdSucces()
                }
            }
            biometricCallback?.authenticate()
        })
        alarmViewModel.startAlarm.observe(viewLifecycleOwner, {
            binding.alarmProgressbar.visibility = View.VISIBLE
            // The total is converted to milliseconds (60 seconds gives 60000), and timeLeft is
            // passed through unchanged.
            binding.alarmProgressbar.startTimer(
                it.totalTimeSeconds * 1000,
                it.timeLeft
            ) {
                // Time ran out: hide the input, stop biometrics and close shortly after
                binding.alarmProgressbar.visibility = View.INVISIBLE
                binding.keyboard.keyboardFrame.visibility = View.INVISIBLE
                biometricCallback?.cancelAuthentication()
                // Closes the host activity one second after expiry.
                ZenvozoHandler.postDelayed({ activity?.finish() }, 1000)
            }
        })
        alarmViewModel.replyAlarmLive.observe(viewLifecycleOwner, {
            // Every status, LOADING included, dismisses the banner, hides the error layout and
            // cancels the alarm when the host is a MainActivity.
            Banner.getInstance().dismissBanner()
            binding.verificationDetailErrorLayout.visibility = View.GONE
            (activity as? MainActivity)?.cancelAlarm()
            when (it.status) {
                Resource.Status.LOADING -> showLoading()
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    showFinished()
                }
                // A missing error gives an empty message.
                Resource.Status.ERROR -> showError(it.error?.localizedMessage ?: "")
            }
        })
        alarmViewModel.onOkPressedInHandledAlarmNotification.observe(
            viewLifecycleOwner, {
                activity?.finish()
            }
        )
        alarmViewModel.alarmIsHandledNotificationIsCalled.observe(
            viewLifecycleOwner, {
                // When the alarm was already handled, the countdown, PIN input, choice buttons and
                // biometrics are all shut off, and the already-handled frame is shown instead.
                binding.alarmProgressbar.stopTimer()
                binding.alarmProgressbar.visibility = View.INVISIBLE
                binding.pinKeyboardFrame.visibility = View.INVISIBLE
                biometricCallback?.cancelAuthentication()
                binding.alarmIsAlreadyHandledFrame.visibility = View.VISIBLE
                binding.segmentedVerificationButtons.visibility = View.INVISIBLE
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause limits notification handling to while the
        // fragment is resumed.
        val filter = IntentFilter("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY")
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(verifyDetailedBroadcastReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(verifyDetailedBroadcastReceiver)
        }
    }

    val verifyDetailedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY" -> onNotificationReceived(it)
                }
            }
        }
    }

    fun onNotificationReceived(intent: Intent) {
        (intent.getSerializableExtra("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY") as? Devices.RealAlarmModel)?.let {
            alarmViewModel.newNotificationReceived(
                it
            )
        }
    }

    private fun showLoading() {
        // Stops the countdown so it cannot expire and finish the activity while the reply is in
        // flight.
        binding.alarmProgressbar.stopTimer()
        // An indeterminate dialog that the user cannot cancel.
        loading = ProgressDialog.show(context, getString(R.string.loading), "", true, false)
    }

    private fun hideLoading() {
        loading?.cancel()
    }

    private fun showFinished() {
        // Navigates back one second after success so the finished state is briefly visible.
        ZenvozoHandler.postDelayed({ activity?.onBackPressed() }, 1000)
    }

    private fun showError(errorMessage: String) {
        hideLoading()
        binding.verificationDetailErrorLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        alarmViewModel.clear()
        // Stops the countdown so its expiry callback cannot fire after the screen is gone.
        binding.alarmProgressbar.stopTimer()
        activity?.findViewById<BottomNavigationView?>(R.id.nav_view)?.visibility = View.VISIBLE
    }
}
