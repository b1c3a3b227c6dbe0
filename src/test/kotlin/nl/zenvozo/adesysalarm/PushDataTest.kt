/*
 * Checks how a push's string map goes through NotificationMessage.fromData into RealAlarmModel,
 * with no Android setup. One full map shows every field converted: the numbers are parsed,
 * alarmTime becomes a Date, the JSON array args become text joined with ", ", and isCritical
 * becomes a boolean. A map holding only a title and a type shows the defaults used for each
 * missing key.
 */
package nl.zenvozo.adesysalarm

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.data.Devices.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Push data (as the stand-in's "raise an alarm" returns it) read into the app's alarm model. */
class PushDataTest {
    private val data = mapOf(
        "notfId" to "105", "serial" to "SN100231", "notificationType" to "DEFAULT", "title" to "Alarm: Warehouse North",
        "body" to "Back door", "titleArgs" to "[\"Warehouse North\"]", "bodyArgs" to "[\"Back door\",\"Hall\"]",
        "numberOfAlarms" to "2", "alarmTime" to "2026-12-18T10:00:00+0000", "acceptTimeout" to "120", "isCritical" to "true"
    )

    private fun alarm(data: Map<String, String>) =
        Devices.RealAlarmModel.getFromNotificationMessage(ZenvozoMessagingService.NotificationMessage.fromData(data))

    @Test
    fun everyFieldReachesTheAlarm() {
        // The single titleArgs entry arrives as it is, while the two bodyArgs entries arrive as
        // "Back door, Hall".
        assertEquals(Devices.RealAlarmModel("Alarm: Warehouse North", "Back door", 2, java.util.Date(1797588000000L), 105,
            "SN100231", 120, NotificationType.DEFAULT, true, "Warehouse North", "Back door, Hall"), alarm(data))
        assertEquals(Devices.RealAlarmModel("Firmware updated", "", 0, null, 0, "", null, NotificationType.NOTIFICATION, false, "", ""),
            alarm(mapOf("title" to "Firmware updated", "notificationType" to "NOTIFICATION")))
    }

    @Test
    fun everyNotificationTypeIsRead() {
        NotificationType.values().forEach { assertEquals(it, alarm(data + ("notificationType" to it.name)).notificationType) }
        // The type name matches regardless of case, and a missing type reads as NOTIFICATION.
        assertEquals(NotificationType.HANDLED, alarm(data + ("notificationType" to "handled")).notificationType)
        assertEquals(NotificationType.NOTIFICATION, alarm(data - "notificationType").notificationType)
    }
}
