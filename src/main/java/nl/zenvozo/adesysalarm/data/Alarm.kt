/*
 * Defines the alarm accept request, the alarm response shapes, and the conversion of an alarm
 * detail into a display model. getAlarmModel joins the alert's argument lists into comma-separated
 * text. It then picks a localized title and body by matching the alert's keys against string
 * resources, and packs these with the detail's timing and count fields into
 * Devices.RealAlarmModel.
 */
package nl.zenvozo.adesysalarm.data

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.helper.ConstUtils

object Alarm {

    data class AlarmBody(
        val accept: Boolean
    ) {
        // Not part of equals/hashCode/copy; always taken from the device's current uuid.
        val uuid: String? = ConstUtils.uuid
    }

    data class AlarmResponse(
        val notfId: Int,
        val accepted: Boolean,
        val actionTime: String
    )

    data class AlarmDetailListResponse(
        val alarms: List<AlarmDetailResponse>
    )

    data class AlarmDetailResponse(
        val notfId: Int,
        val serial: String,
        val alarmIds: ArrayList<String>,
        val type: String,
        val alarmTime: Date,
        val acceptTimeout: Double,
        val isCritical: Boolean?,
        val alert: AlarmResponseAlert
    ) {
        class AlarmResponseAlert: Serializable {
            /**
             * Gson fills these lateinit fields from hyphenated JSON names; if the JSON lacks a
             * key, reading that field throws.
             */
            @SerializedName("loc-args") @Expose lateinit var loc_args: ArrayList<String>
            @SerializedName("loc-key") @Expose lateinit var loc_key: String
            @SerializedName("title-loc-args") @Expose lateinit var title_loc_args: ArrayList<String>
            @SerializedName("title-loc-key") @Expose lateinit var title_loc_key: String
        }

        fun getAlarmModel(): Devices.RealAlarmModel {
            val context = ZenvozoApplication.context
            // For example, loc_args ["Kitchen", "Zone 2"] becomes "Kitchen, Zone 2"; the same
            // joined strings go into both the formatted text and titleArgs/bodyArgs.
            val loc = alert.loc_args.joinToString(", ")
            val title = alert.title_loc_args.joinToString(", ")
            return Devices.RealAlarmModel(
                title = getAlarmModelTitle(context, title),
                description = getAlarmModelBody(context, loc),
                numberOfAlarms = alarmIds.size,
                startDate = alarmTime,
                notfId = notfId,
                serial = serial,
                isCritical = isCritical ?: false,
                totalTimeSeconds = acceptTimeout.toInt(),
                notificationType = Devices.NotificationType.DEFAULT,
                titleArgs = title,
                bodyArgs = loc
            )
        }

        private fun getAlarmModelTitle(context: Context, loc: String): String {
            // Each branch compares the key with a resource string; a key matching neither gives an
            // empty title instead of an error.
            return when (alert.title_loc_key) {
                context.getString(R.string.notification_title_alarm_key) -> context.getString(R.string.notification_title_alarm_value, loc)
                context.getString(R.string.notification_title_alarm_handled_key) -> context.getString(R.string.notification_title_alarm_handled_value, loc)
                else -> ""
            }
        }

        private fun getAlarmModelBody(context: Context, loc: String): String {
            // The same key matching as the title, applied to loc_key; an unknown key yields an
            // empty body.
            return when (alert.loc_key) {
                context.getString(R.string.notification_body_alarm_key) -> context.getString(R.string.notification_messages_alarm_value, loc)
                context.getString(R.string.notification_body_alarm_handled_key) -> context.getString(R.string.notification_messages_alarm_handled_value, loc)
                else -> ""
            }
        }
    }
}
