/*
 * Lets the detailed verification screen change shouldHandleAlarm before the PIN is confirmed.
 * handleCodeSuccess then sends the reply with whichever choice onSelected set last.
 */
package nl.zenvozo.adesysalarm.ui.verify_alarm_detailed

import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.repository.VerificationAlarmRepository
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel

class VerifyDetailedAlarmViewModel(
    session: Session,
    replyAlarmRepository : VerificationAlarmRepository,
    deviceDetailRepository: DeviceDetailRepository
) : VerifyAlarmViewModel(session, replyAlarmRepository, deviceDetailRepository){

    fun onSelected(isAccepted: Boolean) {
        shouldHandleAlarm.value = isAccepted
    }
}
