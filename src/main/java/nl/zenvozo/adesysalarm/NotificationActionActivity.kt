/*
 * Handles an accept or reject tap on an alarm notification. It reads the intent's action and a
 * Devices.RealAlarmModel extra, and cancels that alarm's notification by its notfId. It then
 * relaunches MainActivity in a fresh task with an AlarmNavigationData that records whether the
 * alarm was accepted. If the action, the extras or the item is missing, it returns early without
 * starting anything.
 */
package nl.zenvozo.adesysalarm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel

class NotificationActionActivity : AppCompatActivity() {
    companion object {
        const val my_accepted_action = "ACTION1"
        const val my_rejected_action = "ACTION2"
        const val NOTIFICATION_ACTION_INTENT_DATAKEY = "NOTIFICATION_ACTION_INTENT_DATAKEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = this.intent?.action ?: return
        val extras = intent.extras ?: return

        // The broadcast is sent only below Android 12 (S).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // collapse the notification shade

            this.applicationContext.sendBroadcast(
                Intent(
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS
                )
            )
        }
        // ACTION1 counts as accepted and ACTION2 as rejected, and any other action crashes the
        // activity here.
        if (action != my_accepted_action && action != my_rejected_action) {
            throw IllegalArgumentException("Unsupported action: $action")
        }
        // The safe cast gives null when the extra is absent or of another type, and that leads to
        // the early return below.
        val item = extras.get(NOTIFICATION_ACTION_INTENT_DATAKEY) as? Devices.RealAlarmModel


        val mainIntent: Intent
        if (item != null) {
            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(item.notfId)
            mainIntent = Intent(this, MainActivity::class.java).apply {
                this.setAction("NOTIFICATION_ACTION_INTENT_KEY")
                // The boolean is true only for my_accepted_action.
                putExtra(
                    "NOTIFICATION_ACTION_EXTRA_SELECTION_KEY", DeviceDetailViewModel.AlarmNavigationData(
                        action == my_accepted_action,
                        item
                    )
                )
                // NEW_TASK together with CLEAR_TASK clears any existing task, so MainActivity
                // starts as its only root.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        } else {
            return
        }
        startActivity(mainIntent) // Open the MainActivity
        finish()
    }

}
