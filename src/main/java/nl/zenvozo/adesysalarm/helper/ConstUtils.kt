/*
 * Gathers the intent action, extra and preference-name strings shared across the app, plus a
 * device identifier built from the system ANDROID_ID.
 */
package nl.zenvozo.adesysalarm.helper

import android.provider.Settings
import nl.zenvozo.adesysalarm.application.ZenvozoApplication

class ConstUtils {

    companion object {
        const val NOTIFICATION_ACTION_INTENT_KEY = "NOTIFICATION_ACTION_INTENT_KEY"
        /**
         * The value differs from the constant's name; senders and receivers must both use this
         * constant.
         */
        const val NOTIFICATION_ACTION_EXTRA_NOTIFICATIONDATA_KEY = "NOTIFICATION_ACTION_EXTRA_SELECTION_KEY"

        const val BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY = "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_KEY"
        const val BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY = "BROADCAST_NOTIFICATION_FOREGROUND_INTENT_DATAKEY"

        const val FSM_TOKEN_INTENT = "FSM_TOKEN_INTENT"
        const val FSM_TOKEN_INTENT_EXTRA_KEY = "FSM_TOKEN_INTENT_EXTRA_KEY"

        const val WAKEUP_INTENT_KEY = "WAKEUP_INTENT_KEY"

        const val OPEN_ALARM_INTENT_DATAKEY = "OPEN_ALARM_INTENT_DATAKEY"
        /**
         * The value is "NOTIFICATION_INTENT_KEY", unlike the constant's name.
         */
        const val OPEN_ALARM_INTENT_FROM_NOTIFICATION = "NOTIFICATION_INTENT_KEY"

        const val SOCKET_INTENT_KEY = "SOCKET_KEY"
        const val SOCKET_INTENT_DATAKEY = "SOCKET_INTENT_DATAKEY"

        const val SOCKET_FRAGMENT_REFRESH_KEY = "SOCKET_FRAGMENT_REFRESH_KEY"

        const val PREF_NAMES = "preference"

        // The uuid is the device's android_id followed by "P".
        private val androidId: String? =
                Settings.Secure.getString(
                    ZenvozoApplication.context.contentResolver,
                    Settings.Secure.ANDROID_ID)
        val uuid: String
            get() = "$androidId" + "P"
    }
}
