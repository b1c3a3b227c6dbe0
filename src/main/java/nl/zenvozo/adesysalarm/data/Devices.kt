package nl.zenvozo.adesysalarm.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import nl.zenvozo.adesysalarm.ZenvozoMessagingService

object Devices {
    data class AlarmGateStatus(val alarmCount: Int?)
    /**
     * This is the data model for what is coming from the REST API.
     * It is used in serialization. With Gson library GateModels is mapped to json object.
     * It holds data about Alarm Gate and included alarms
     * @param name is name of gate
     * @param num is a number of gate
     * @param topic is a prefix for mqtt messages to identify specific gate
     * @param alert represents state of message.
     * true is received mqtt alarm message
     * false is received mqtt message for state change to no alarm
     * @param state is the state of Gate that is received from mqtt message
     * There are supported 5 states coming from mqtt:
     * _no_alarm_ is received for any state change message except alarm
     * _alarm_ means that there is alarm in this gate
     * _wait_for_repeat_ is a temporary state before change to _alarm_ or _restored_
     * _restored_ means that message for no alarm state is received
     * _disconnected_ means that the connection with this group of alarm's is lost
     * @param status represents status of gate coming from the API
     */
    data class GateModel(var name: String?, var num: String?, var topic: String, var alert: Boolean?, var state: String?, var status: AlarmGateStatus?) {
        /**
         * Null or any unlisted state, including "alarm" and "wait_for_repeat", counts as an error;
         * both "restore" and "restored" count as no error.
         */
        fun hasError() = when(state){
            "no_alarm", "disconnected", "restore", "restored" -> false
            else -> true
        }

        /**
         * When isAlarmState is true the raw value is stored as given. Otherwise the value is
         * matched case-insensitively as a substring, and the first colour found in the order
         * green, orange, red, off wins. A value containing none of them leaves state unchanged.
         */
        fun updateState(value: String, isAlarmState: Boolean) {
            when {
                isAlarmState -> {
                    state = value
                }
                value.contains("green", true) -> {
                    state = "restored"
                }
                value.contains("orange", true) -> {
                    state = "wait_for_repeat"
                }
                value.contains("red", true) -> {
                    state = "alarm"
                }
                value.contains("off", true) -> {
                    state = "disconnected"
                }
            }
        }
    }

    /**
     * This is the data model for holding list of alarm groups.
     * It is holding elements list that represents group of gates that belong to one device.
     * @param elements is list of alarm models
     * @param name is a name of group
     * @param isOnline represents state of group. It can not receive mqtt messages when it is false.
     * @param isSystem is a flag that identifies that group is at the top of view.
     */
    data class IOElementGroup(var elements: List<GateModel>, var name: String?, var isOnline: Boolean?, var isSystem: Boolean)

    /**
     * This is data model that represents real time incoming alarm from mqtt messages or push notifications.
     */
    data class RealAlarmModel(val title: String, val description: String, val numberOfAlarms: Int, val startDate: Date?, var notfId: Int, val serial: String, val totalTimeSeconds: Int?, var notificationType: NotificationType, val isCritical: Boolean, var titleArgs: String, var bodyArgs: String) : Serializable{
        companion object {
            fun getFromNotificationMessage(message: ZenvozoMessagingService.NotificationMessage): RealAlarmModel{
                // The argument lists are flattened, so ["a", "b"] becomes "a, b" and an empty list
                // becomes "".
                // The arguments are positional: alarmTime fills startDate and acceptTimeout fills
                // totalTimeSeconds.
                return RealAlarmModel(message.title, message.body, message.numberOfAlarms, message.alarmTime, message.notfId, message.serial, message.acceptTimeout, message.notificationType, message.isCritical, message.titleArgs.joinToString(", "), message.bodyArgs.joinToString(", "))
            }
        }

        /**
         * Two alarms are the same alarm when their notfId matches, even if every other field
         * differs. The generated equals compares all fields.
         */
        fun equalsAlarm(otherAlarm: RealAlarmModel) = notfId == otherAlarm.notfId

    }

    enum class NotificationType {
        DEFAULT, HANDLED, EXPIRED, NOALARM, NOTIFICATION
    }


    data class DeviceDetail(val deviceModel: DeviceModel, var alarmModels: ArrayList<RealAlarmModel>)

    /**
     * Java serialization of this object fails at runtime if data holds a non-Serializable value.
     */
    data class DeviceChange(val serial: String, val message: String, val data: Any) : Serializable

    data class Connectivity(var eth: Boolean?, var gsm: Boolean)

    class GatesGroup : Serializable {
        @SerializedName("deviceId")
        @Expose
        var deviceId: Int? = null
        @SerializedName("interfaceId")
        @Expose
        var interfaceId: Int? = null
        @SerializedName("deviceEnabled")
        @Expose
        var deviceEnabled: Boolean? = null
        @SerializedName("deviceName")
        @Expose
        var deviceName: String? = null
        @SerializedName("interfaceDevSeq")
        @Expose
        var interfaceDevSeq: Int? = null
        /**
         * The JSON key "alarms" fills gates.
         */
        @SerializedName("alarms")
        @Expose
        var gates: List<GateModel>? = null
        @SerializedName("system")
        @Expose
        var system: List<GateModel>? = null
    }

    /**
     *
     * Model that is received from {{Devices}} API REST
     *
     */
    class DeviceModel : Serializable {
        @SerializedName("alarmCount")
        @Expose
        var alarmCount: Int? = null
        /**
         * The JSON key "conn" fills connectivity.
         */
        @SerializedName("conn")
        @Expose
        var connectivity: Connectivity? = null
        @SerializedName("created")
        @Expose
        var created: String? = null
        @SerializedName("groups")
        @Expose
        var groups: List<GatesGroup>? = null
        @SerializedName("id")
        @Expose
        var id: String? = null
        @SerializedName("ip")
        @Expose
        var ip: String? = null
        @SerializedName("ipUpdated")
        @Expose
        var ipUpdated: String? = null
        @SerializedName("name")
        @Expose
        var name: String? = null
        @SerializedName("online")
        @Expose
        var online: Boolean? = null
        @SerializedName("swVersion")
        @Expose
        var swVersion: String? = null
    }

    class DeviceListModel : Serializable {
        @SerializedName("devices")
        @Expose
        val deviceList: List<DeviceModel>? = null
    }
}
