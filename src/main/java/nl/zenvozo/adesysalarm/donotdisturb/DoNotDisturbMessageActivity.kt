/*
 * Shows a notice that asks the user to grant do-not-disturb (notification policy) access and moves
 * on to MainActivity once it is granted. The companion's openMainActivityOrSettings picks the
 * start intent: MainActivity when access is granted or the settings screen was opened less than
 * ten days ago, otherwise this notice. The settings button opens the system access screen and
 * stores the time under datePreferenceKey, which the companion reads back. onResume checks access
 * again on every return, so coming back from settings with access granted continues at once.
 */
package nl.zenvozo.adesysalarm.donotdisturb

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import nl.zenvozo.adesysalarm.MainActivity
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.ActivityDonotdisturbBinding
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import org.koin.android.ext.android.inject
import java.util.Date

class DoNotDisturbMessageActivity : AppCompatActivity() {

    lateinit var binding: ActivityDonotdisturbBinding

    private val preferenceHelper: PreferenceHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_donotdisturb)
    }

    override fun onStart() {
        super.onStart()
        binding.doNotDisturbSettingButton.setOnClickListener {
            openSettings()
        }

        binding.doNotDisturbContinueButton.setOnClickListener {
            openMainActivity()
        }
    }

    /**
     * Also runs when the user returns from the system settings screen, so granting access there
     * leads straight to MainActivity without a button press.
     */
    override fun onResume() {
        super.onResume()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Continue to the app as soon as do not disturb access is granted.
        val isPolicyAccessGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notificationManager.isNotificationPolicyAccessGranted else true
        if (isPolicyAccessGranted)
            openMainActivity()
    }

    private fun openMainActivity() {
        val mainActivity = Intent(this, MainActivity::class.java)
        // Clearing the task removes this notice from the back stack, so Back from MainActivity
        // cannot return to it.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(mainActivity)
    }

    private fun openSettings() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Open the dnd access settings if access isn't granted yet and remember when this was done.
        val isPolicyAccessGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notificationManager.isNotificationPolicyAccessGranted else true
        // When access is already granted, neither the settings screen nor the timestamp is
        // touched, but the continue button is still revealed below.
        if (!isPolicyAccessGranted) {
            startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
            // Stored as epoch milliseconds in text form; openMainActivityOrSettings parses it back
            // to measure the ten-day window.
            preferenceHelper.setString(datePreferenceKey, Date().time.toString())
        }

        // After 400 ms, allow the user to continue by clicking on the button.
        ZenvozoHandler.postDelayed ({
            binding.doNotDisturbContinueButton.visibility = View.VISIBLE
        }, 400)
    }

    companion object {

        const val datePreferenceKey = "datePreferenceKey"
        /**
         * 1000 * 60 * 60 * 24 * 10 = 864,000,000 ms, which fits in an Int.
         */
        const val ten_days_in_millies = (1000 * 60 * 60 * 24 * 10)

        /**
         * MainActivity when do not disturb access is granted or the user was sent to its settings
         * less than ten days ago; otherwise this notice.
         */
        fun openMainActivityOrSettings(context: Context, preferenceHelper: PreferenceHelper): Intent {
            val intent = Intent(context, MainActivity::class.java)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val isPolicyAccessGranted =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notificationManager.isNotificationPolicyAccessGranted else true

            // Before API 23 there is no policy access to grant, so this branch is always taken
            // there.
            if (isPolicyAccessGranted)
                return Intent(context, MainActivity::class.java)

            // A missing preference becomes "0", so the elapsed time equals the current epoch time,
            // far above ten days, and the notice is shown.
            val timeStringPreference = preferenceHelper.getString(datePreferenceKey) ?: "0"
            val timeNow = Date().time
            // Text that does not parse gives null, which also leads to the notice.
            val dontBotherAgainMillies = timeStringPreference.toDoubleOrNull()
            // Example: settings opened five days ago gives 432,000,000 < 864,000,000, so
            // MainActivity is returned.
            if (dontBotherAgainMillies != null && timeNow - dontBotherAgainMillies < ten_days_in_millies)
                return intent
            return Intent(context, DoNotDisturbMessageActivity::class.java)
        }
    }
}
