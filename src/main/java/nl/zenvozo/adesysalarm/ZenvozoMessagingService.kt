/*
 * Turns push tokens and push data messages into app actions. A token, whether fetched on request
 * through initializeFirebaseMessaging or delivered by onNewToken, leaves as a local broadcast. A
 * data message is parsed by NotificationMessage.fromData and converted into a RealAlarmModel. That
 * alarm goes either to the running UI by local broadcast or into a system notification. For
 * DEFAULT alarms a ringtone job is also scheduled in both cases, carrying the foreground and
 * critical flags.
 */
package nl.zenvozo.adesysalarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.helper.ConstUtils

/**
 * Receives the push token and the portal's push messages: an alarm or a change of one.
 */
class ZenvozoMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * JobScheduler replaces a pending job that has the same id, so a second alarm that arrives
         * before the ringtone job runs replaces that job instead of queuing another.
         */
        const val RINGTONE_JOB_ID = 98767

        /**
         * Asks for the current push token; it is handed on like a new one.
         */
        fun initializeFirebaseMessaging(context: Context) {
            // Only success is handled; if the token fetch fails, nothing is broadcast.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                sendToken(context, token)
            }
        }

        private fun sendToken(context: Context, token: String) {
            // The broadcast reaches only receivers registered in this process for
            // FSM_TOKEN_INTENT; with none registered the token is dropped.
            val intent = Intent(ConstUtils.FSM_TOKEN_INTENT)
                .putExtra(ConstUtils.FSM_TOKEN_INTENT_EXTRA_KEY, token)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * The data of a push message.
     */
    data class NotificationMessage(
        val title: String,
        val body: String,
        val numberOfAlarms: Int,
        val alarmTime: Date?,
        val acceptTimeout: Int?,
        val notfId: Int,
        val notificationType: Devices.NotificationType,
        val serial: String,
        val isCritical: Boolean,
        val titleArgs: List<String>,
        val bodyArgs: List<String>
    ) {
        /**
         * Missing or non-numeric numberOfAlarms and notfId fall back to 0, while acceptTimeout
         * stays null. The notificationType is matched by name ignoring case, so "default" gives
         * DEFAULT and an unknown name gives NOTIFICATION. isCritical is true only for the text
         * "true" in any case.
         */
        companion object {
            /**
             * The push data holds every field under its own name, as text: alarmTime as
             * yyyy-MM-dd'T'HH:mm:ssZ, notificationType as a NotificationType name and the args as
             * JSON arrays.
             */
            fun fromData(data: Map<String, String>) = NotificationMessage(
                title = data["title"] ?: "",
                body = data["body"] ?: "",
                numberOfAlarms = data["numberOfAlarms"]?.toIntOrNull() ?: 0,
                alarmTime = data["alarmTime"]?.let {
                    // Text that does not match the pattern makes parse throw ParseException, which
                    // propagates out of fromData and onMessageReceived.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(it)
                },
                acceptTimeout = data["acceptTimeout"]?.toIntOrNull(),
                notfId = data["notfId"]?.toIntOrNull() ?: 0,
                notificationType = Devices.NotificationType.values()
                    .firstOrNull { it.name.equals(data["notificationType"], true) } ?: Devices.NotificationType.NOTIFICATION,
                serial = data["serial"] ?: "",
                isCritical = data["isCritical"]?.toBoolean() ?: false,
                titleArgs = parseArgs(data["titleArgs"]),
                bodyArgs = parseArgs(data["bodyArgs"])
            )

            /**
             * A missing field or a JSON null gives an empty list; malformed JSON makes Gson throw.
             */
            private fun parseArgs(json: String?): List<String> =
                json?.let { Gson().fromJson(it, Array<String>::class.java)?.toList() } ?: emptyList()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Only the data payload is read; a notification payload in the same message is ignored
        // here.
        val message = NotificationMessage.fromData(remoteMessage.data)
        val alarm = Devices.RealAlarmModel.getFromNotificationMessage(message)

        // STARTED means at least one activity is visible. In that case the UI receives the alarm
        // by broadcast and no system notification is posted.
        val isForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        if (isForeground) {
            val intent = Intent(ConstUtils.BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY)
                .putExtra(ConstUtils.BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY, alarm)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            showNotification(alarm)
        }

        // Runs whether or not the app is in the foreground; the ringtone job is told which case
        // applies.
        if (alarm.notificationType == Devices.NotificationType.DEFAULT) scheduleRingtone(isForeground, alarm.isCritical)
    }

    private fun showNotification(alarm: Devices.RealAlarmModel) {
        // Creating a channel whose id already exists does not change its importance, so repeating
        // this for every message is harmless.
        val channelId = getString(R.string.notification_default_category)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }

        // CLEAR_TOP reuses an existing MainActivity by finishing the activities above it.
        val openIntent = Intent(this, MainActivity::class.java).apply {
            action = ConstUtils.OPEN_ALARM_INTENT_FROM_NOTIFICATION
            putExtra(ConstUtils.OPEN_ALARM_INTENT_DATAKEY, alarm)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(alarm.title)
            .setContentText(alarm.description)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingActivity(alarm.notfId, openIntent))

        // Approve and reject buttons are added only for DEFAULT alarms.
        if (alarm.notificationType == Devices.NotificationType.DEFAULT) {
            listOf(
                NotificationActionActivity.my_accepted_action to R.string.verification_alarm_approve_message,
                NotificationActionActivity.my_rejected_action to R.string.verification_alarm_reject_message
            ).forEach { (action, text) ->
                val intent = Intent(this, NotificationActionActivity::class.java).apply {
                    this.action = action
                    putExtra(NotificationActionActivity.NOTIFICATION_ACTION_INTENT_DATAKEY, alarm)
                }
                // The content intent and both action intents share request code notfId. They stay
                // distinct PendingIntents only because their actions differ. FLAG_UPDATE_CURRENT
                // refreshes the extras of an earlier one that has the same notfId and action.
                builder.addAction(0, getString(text), pendingActivity(alarm.notfId, intent))
            }
        }
        // A message with the same notfId replaces the earlier notification; messages without
        // notfId all share id 0.
        NotificationManagerCompat.from(this).notify(alarm.notfId, builder.build())
    }

    private fun pendingActivity(requestCode: Int, intent: Intent): PendingIntent {
        // FLAG_IMMUTABLE exists from API 23, so older versions use only FLAG_UPDATE_CURRENT.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        return PendingIntent.getActivity(this, requestCode, intent, flags)
    }

    private fun scheduleRingtone(isForeground: Boolean, isCritical: Boolean) {
        val extras = PersistableBundle().apply {
            // PersistableBundle.putBoolean exists from API 22. Below that the flags go as 1 or 0
            // ints under separate keys, and RingtoneService must read the key set that matches the
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                putBoolean(RingtoneService.isForegroundBooleanKey, isForeground)
                putBoolean(RingtoneService.isCriticalBooleanKey, isCritical)
            } else {
                putInt(RingtoneService.isForegroundIntKey, if (isForeground) 1 else 0)
                putInt(RingtoneService.isCriticalIntKey, if (isCritical) 1 else 0)
            }
        }
        val job = JobInfo.Builder(RINGTONE_JOB_ID, ComponentName(this, RingtoneService::class.java))
            .setExtras(extras)
            .setOverrideDeadline(0)
            .build()
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
    }
}
