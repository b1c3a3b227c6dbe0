/*
 * Renders one alarm row: title, description and a count badge, then either a live countdown with
 * accept and reject buttons or a disabled row that asks for its own removal. bind reads everything
 * from AlarmViewData and forwards button taps and removal requests to its AlarmViewActions. It
 * shares enableViews with the timer's trailing callback, so the buttons are turned off from there
 * too.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View
import android.widget.Button
import android.widget.TextView

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import nl.zenvozo.adesysalarm.utils.ZenvozoProgressBar

class AlarmViewItem(alarmViewData: AlarmViewData): ViewItem(R.layout.item_my_alarm, itemData = alarmViewData) {
    companion object {

        /**
         * Turns both buttons on or off together and shows the progress bar only while they are
         * enabled.
         */
        private fun enableViews(view: View, enable: Boolean) {
            view.findViewById<Button>(R.id.approve_button).isEnabled = enable
            view.findViewById<Button>(R.id.reject_button).isEnabled = enable
            view.findViewById<ZenvozoProgressBar>(R.id.alarm_progressbar).visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    override fun bind(view: View) {
        val data = itemData as? AlarmViewData ?: return

        view.findViewById<TextView>(R.id.alarm_title).text = data.title
        view.findViewById<TextView>(R.id.alarm_subtitle).text = data.description
        // The badge is hidden when the count is 0 or less.
        view.findViewById<TextView>(R.id.alarm_number_of_notifications).visibility = if (data.numberOfAlarms > 0) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.alarm_number_of_notifications).text = data.numberOfAlarms.toString()


        if(!data.isExpired && !data.alarmIsHandled) {
            enableViews(view, true)

            view.findViewById<ZenvozoProgressBar>(R.id.alarm_progressbar).visibility = View.VISIBLE
            // totalTime is converted to milliseconds to match timeLeft; the trailing callback
            // disables both buttons and hides the bar.
            view.findViewById<ZenvozoProgressBar>(R.id.alarm_progressbar)
                .startTimer(
                    totalTime = data.totalTimeSeconds * 1000,
                    timeLeft = data.timeLeft
                ) {
                    enableViews(view, false)
                }

            view.findViewById<ZenvozoProgressBar>(R.id.alarm_progressbar).visibility = View.VISIBLE

            view.findViewById<Button>(R.id.approve_button).setOnClickListener {
                // With no actions attached, the tap does nothing.
                data.actions?.onAcceptButton(data.alarmData)
            }

            view.findViewById<Button>(R.id.reject_button).setOnClickListener {
                data.actions?.onRejectButton(data.alarmData)
            }
        } else {
            enableViews(view, false)
            // Expired or handled alarms stay visible but disabled for 2000 ms before the removal
            // animation is requested.
            ZenvozoHandler.postDelayed({
                data.actions?.animateRemoveAlarmView(data.alarmData)
            }, 2000L)
        }
    }
}
