/*
 * Hosts the app's two bottom-navigation tabs and handles local broadcasts while the activity is in
 * the foreground. Socket device changes, foreground alarm notifications, push tokens and wake-ups
 * each go to MainViewModel, to fragments through a rebroadcast, or to a banner. Notification
 * launch intents switch to the device-list tab, reset its back stack and then open device detail
 * or alarm verification. The state shared between methods is the current NavController LiveData
 * and tempAlarmData, which folds alarms that arrive close together into one banner. onCreate must
 * set the content view and bottom bar before the refresh-token check can skip the rest of startup.
 */
package nl.zenvozo.adesysalarm

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.preference.PreferenceManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.shasin.notificationbanner.Banner

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.databinding.ActivityMainBinding
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.getFragmentTag
import nl.zenvozo.adesysalarm.helper.setupWithNavController
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailFragment
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallbackImpl
import nl.zenvozo.adesysalarm.utils.biometric.BiometricResponse
import nl.zenvozo.adesysalarm.utils.biometric.BiometricUtils
import nl.zenvozo.adesysalarm.viewModel.MainViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    // variables

    lateinit var binding: ActivityMainBinding
    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Holds the NavController of the selected tab; it stays null until setupBottomNavigationBar
     * runs, and while it is null onSupportNavigateUp returns false.
     */
    private var currentNavController: LiveData<NavController>? = null
    lateinit var biometricCallback: BiometricCallbackImpl

    /**
     * Holds the newest alarm waiting for a banner; while it is non-null a banner task is already
     * posted, so later alarms only replace this value.
     */
    private var tempAlarmData: Devices.RealAlarmModel? = null

    /**
     * Dispatches on the action string. The same instance is registered for four actions in
     * onResume and unregistered in onPause, so it only receives while the activity is resumed.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, intent: Intent?) {
            if (intent == null)
                return

            when (intent.action) {
                "SOCKET_KEY" -> onSocketMainReceived(intent)
                "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY" -> onForegroundNotificationIntent(intent)
                "FSM_TOKEN_INTENT" -> onFSMTokenIntent(intent)
                "WAKEUP_INTENT_KEY" -> onWakeUpActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        setSupportActionBar(binding.mainToolbar)

        // On recreation, onRestoreInstanceState builds the bottom bar instead, so it is not set up
        // twice.
        if (savedInstanceState == null)
            setupBottomNavigationBar()

        // With no refresh token the view model, the launch intent and cancelAlarm are all skipped,
        // but the bottom bar has already been built above.
        if (mainViewModel.session.refreshToken.isNullOrBlank()) {
            Toast.makeText(this, "Error: Refreshtoken is empty when starting main", Toast.LENGTH_SHORT).show()
            return
        }

        // Handle main code
        initScreen()

        // After a recreation (a rotation, say) the launch intent was handled already, and acting
        // on it again would undo the user's navigation.
        if (savedInstanceState == null) when (intent.action) {
            "NOTIFICATION_INTENT_KEY" -> {
                openDeviceDetailFromIntent(intent)
            }

            "NOTIFICATION_ACTION_INTENT_KEY" -> {
                onNotificationActionIntent()
            }
        }

        // Cancels the pending ringtone job, so opening the app stops a scheduled alarm sound.
        cancelAlarm()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the device-detail action is handled for an intent delivered to an already running
        // activity.
        cancelAlarm()

        when (intent?.action) {
            "NOTIFICATION_INTENT_KEY" -> openDeviceDetailFromIntent(intent)
        }
    }

    /**
     * Clears all shown notifications and registers the local broadcast receiver.
     */
    override fun onResume() {
        super.onResume()

        // Removes every notification this app has posted once the user is looking at the app.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()

        val actions = listOf(
            "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY",
            "FSM_TOKEN_INTENT",
            "SOCKET_KEY",
            "WAKEUP_INTENT_KEY"
        )

        // Each action gets its own filter on the one receiver; the single unregisterReceiver call
        // in onPause drops all of these registrations together.
        actions.forEach {
            val filter = IntentFilter(it)
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // currentNavController is not saved in the bundle, so the bar and its LiveData are rebuilt
        // after the fragment manager restores the nav hosts.
        setupBottomNavigationBar()
    }

    fun cancelAlarm() {
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(ZenvozoMessagingService.RINGTONE_JOB_ID)
    }

    private fun setupBottomNavigationBar() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.nav_view)

        // The device-list graph comes first; clearStackHandleAction looks its host up with
        // getFragmentTag(0) and selects navigation_device_list.
        val navGraphIds = listOf(R.navigation.navigation_devicelist, R.navigation.navigation_settings)
        val controller =
            bottomNav.setupWithNavController(
                navGraphIds = navGraphIds,
                fragmentManager = supportFragmentManager,
                containerId = R.id.nav_host_container,
                intent = intent
            )
        // Fires each time the selected tab's controller changes, so the action bar title and up
        // button follow the active tab.
        controller.observe(
            this
        ) { navController ->
            setupActionBarWithNavController(navController)
        }

        currentNavController = controller
    }

    override fun onSupportNavigateUp(): Boolean {
        return currentNavController?.value?.navigateUp() ?: false
    }

    /**
     * initScreen
     * initiate the alarm_Status
     */
    private fun initScreen() {
        mainViewModel.start()

        // The emitted value is a handler that stores the user's choice. Without fingerprint
        // support and hardware, it is answered with false straight away and no dialog is shown.
        mainViewModel.startBiometricRequest.observe(this) { saveTouchId ->
            when {
                BiometricUtils.isFingerprintAvailable(this) && BiometricUtils.isHardwareSupported(this) -> {
                    startBiometricRequest(saveTouchId)
                }

                else -> saveTouchId(BiometricResponse(false))
            }
        }
    }

    private fun onFSMTokenIntent(intent: Intent) {
        val token = intent.getStringExtra("FSM_TOKEN_INTENT_EXTRA_KEY")
        // A null or blank token is ignored, and nothing is registered.
        if (!token.isNullOrBlank()) {
            // hasDisabledPush is true when the push setting is off or has never been stored, because
            // the default is false.
            val hasDisabledPush = !PreferenceManager
                .getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.settings_key_push), false)

            // The view model receives the token together with the push flag read above.
            mainViewModel.registerWithToken(token, hasDisabledPush)
        }
    }

    /**
     * onSocketReceived
     * passes a device change from the socket to the view model and rebroadcasts it
     * so the fragments can refresh.
     */
    private fun onSocketMainReceived(intent: Intent) {
        val localIntent = Intent("SOCKET_FRAGMENT_REFRESH_KEY")
        // If the extra is missing or of another type, the refresh is still broadcast, just without
        // device data.
        val device = intent.getSerializableExtra("SOCKET_INTENT_DATAKEY") as? Devices.DeviceChange
        device?.let {
            mainViewModel.deviceChangedWith(it)
            localIntent.putExtra("SOCKET_INTENT_DATAKEY", it)
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
    }

    private fun onWakeUpActivity() {
        // A wake-up only asks the fragments to reload; it carries no device data.
        val localIntent = Intent("SOCKET_FRAGMENT_REFRESH_KEY")
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
    }

    fun onNotificationActionIntent(intent: Intent? = null) {
        // Falls back to the launch intent's extras when no intent is given, which is how onCreate
        // calls it. With no extras at all, nothing happens.
        val bundle = intent?.extras
            ?: this.intent.extras
            ?: return

        clearStackHandleAction { navController ->
            val navigationItem =
                bundle["NOTIFICATION_ACTION_EXTRA_SELECTION_KEY"] as? DeviceDetailViewModel.AlarmNavigationData
                    ?: return@clearStackHandleAction

            val navBundle = VerifyAlarmViewModel.getBundle(navigationItem)
            // navigate throws when the action is not available from the current destination; the
            // error is recorded in Crashlytics instead of crashing the app.
            try {
                navController.navigate(R.id.action_device_list_to_verifyAlarmDetailedFragment, navBundle)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun openDeviceDetailFromIntent(intent: Intent?) {
        val bundle = intent?.extras
            ?: this.intent.extras
            ?: return

        clearStackHandleAction { navController ->
            val alarmData =
                bundle["OPEN_ALARM_INTENT_DATAKEY"] as? Devices.RealAlarmModel ?: return@clearStackHandleAction

            val navBundle =
                DeviceDetailViewModel.getBundle(
                    safeSerial = alarmData.serial,
                    deviceTitle = alarmData.title
                )
            try {
                navController.navigate(R.id.open_device_detail_id, navBundle)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Selects the device-list tab, then defers the work with a zero delay so the pop and the
     * action run after the tab selection. popBackStack with inclusive=false keeps the start
     * destination, so the action always starts from the device list.
     */
    private fun clearStackHandleAction(action: (NavController) -> Unit) {
        val navHost =
            supportFragmentManager.findFragmentByTag(getFragmentTag(0)) as NavHostFragment

        val bottomNav = findViewById<BottomNavigationView>(R.id.nav_view)

        bottomNav.selectedItemId = R.id.navigation_device_list

        val navController = navHost.navController
        ZenvozoHandler.postDelayed({
            navController.popBackStack(navController.graph.startDestination, false)

            action(navController)
        }, 0)
    }

    /**
     * Handles the intent sent from the service. The alarm is contained as extra data.
     * @param intent: Intent data
     */
    fun onForegroundNotificationIntent(intent: Intent) {
        // An alarm that is absent or not a RealAlarmModel is ignored, and neither the view model
        // nor the banner is touched.
        val alarm =
            intent.getSerializableExtra("BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY") as? Devices.RealAlarmModel

        alarm?.let {
            mainViewModel.alarmChangeReceived(it)
            showBannerNotification(it)
        }
    }

    /**
     * Shows the Alarm in a foreground notification. Fully animated in/out and will
     * disappear after 20 seconds for alarms, after 4 seconds otherwise.
     * @param alarmData1 Alarm model
     */

    private fun showBannerNotification(alarmData1: Devices.RealAlarmModel) {
        // If a banner is already scheduled, it will show the latest alarm
        if (tempAlarmData == null) {
            // Only the first alarm posts a task. Example: alarm A arrives at 0 ms and B at 200 ms;
            // B overwrites tempAlarmData, so at 500 ms a single banner shows B.
            ZenvozoHandler.postDelayed({
                // Reads the latest alarm when the task runs, not the one that scheduled it.
                val alarmData = tempAlarmData ?: return@postDelayed
                // Dismisses any banner still visible so that only one is shown at a time.
                Banner.getInstance().dismissBanner()
                val banner =
                    Banner.make(
                        findViewById(android.R.id.content),
                        this,
                        Banner.TOP,
                        R.layout.foreground_notification
                    )

                // The view comes from the singleton, which holds the banner just created by make.
                val view = Banner.getInstance().bannerView
                val title = view.findViewById<TextView>(R.id.notification_foreground_title)
                title.text = alarmData.title

                val subtitle = view.findViewById<TextView>(R.id.notification_foreground_subtitle)
                // The subtitle row is collapsed when there is no description, so the title is not
                // followed by an empty line.
                subtitle.visibility = if (alarmData.description.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                subtitle.text = alarmData.description

                val container = view.findViewById<ViewGroup>(R.id.notification_foreground_container)

                // DEFAULT alarms stay 20 s in the alert colour, NOTIFICATION types stay 4 s in the
                // disabled colour, and every other type stays 4 s in the okay colour.
                when (alarmData.notificationType) {
                    Devices.NotificationType.DEFAULT -> {
                        // Alarm styling
                        banner.setDuration(20000)
                        container.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.zenvozo_alert
                            )
                        )
                    }

                    Devices.NotificationType.NOTIFICATION -> {
                        // Notification styling
                        container.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.zenvozo_disabled
                            )
                        )
                        banner.setDuration(4000)
                    }

                    else -> {
                        // Short notification styling
                        container.setBackgroundColor(ContextCompat.getColor(this, R.color.zenvozo_okay))
                        banner.setDuration(4000)
                    }
                }

                Banner.getInstance().setCustomAnimationStyle(R.style.NotificationAnimationTop)

                /**
                 * Sets the onclick functionality to the Banner
                 */
                view.setOnClickListener {
                    // A tap stops the ringtone job and closes the banner before any navigation.
                    cancelAlarm()
                    Banner.getInstance().dismissBanner()
                    // if same device is open, do nothing. Otherwise, open other device
                    val navHost =
                        supportFragmentManager.findFragmentByTag(getFragmentTag(0)) as NavHostFragment
                    val currentFrag = navHost.childFragmentManager.primaryNavigationFragment

                    // Navigation is skipped when the detail screen for this alarm's serial is
                    // already the primary fragment.
                    if (currentFrag is DeviceDetailFragment &&
                        DeviceDetailViewModel.isSameDevice(currentFrag.arguments, alarmData.serial)
                    ) {
                        return@setOnClickListener
                    }

                    clearStackHandleAction { navController ->
                        val navBundle =
                            DeviceDetailViewModel.getBundle(
                                safeSerial = alarmData.serial,
                                deviceTitle = alarmData.title
                            )
                        navController.navigate(R.id.open_device_detail_id, navBundle)
                    }
                }

                banner.show()

                // Cleared only after showing, so the next alarm schedules a new banner task.
                tempAlarmData = null
            }, 500)
        }

        // Set after posting but before the 500 ms task runs, so the task always sees this alarm or
        // a newer one.
        tempAlarmData = alarmData1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters again and clears the view model's state as the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        mainViewModel.clear()
    }

    /// Biometric things
    private fun startBiometricRequest(saveTouchIdHandler: (BiometricResponse) -> Unit) {
        // Asks the user before starting fingerprint authentication. The callback is kept in a
        // field, so it stays referenced while authentication runs. If the dialog is closed without
        // pressing either button, the handler is never called.
        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.biometric_first_alert_title))
        builder.setMessage(getString(R.string.biometric_first_alert_message))

        // Yes button.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            biometricCallback = BiometricCallbackImpl(this, saveTouchIdHandler)
            biometricCallback.authenticate()
        }

        builder.setNegativeButton(getString(R.string.cancel)) { _, _ ->
            saveTouchIdHandler.invoke(BiometricResponse(false))
        }

        builder.show()
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root layout's window token, so the keyboard closes whichever view inside it has
        // focus.
        imm.hideSoftInputFromWindow(binding.mainLayout.windowToken, 0)
    }
}
