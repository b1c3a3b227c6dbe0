/*
 * Binds one device row: it fills the name and id text views, forwards taps on the main layout to
 * the item's click handler, and picks a status icon from the online and issue flags.
 */
package nl.zenvozo.adesysalarm.ui.devicelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem

class DeviceViewItem(deviceViewData: DeviceViewData) :
    ViewItem(R.layout.item_device_list, deviceViewData) {
    override fun bind(view: View) {
        val data = itemData as? DeviceViewData ?: return
        view.findViewById<TextView>(R.id.device_name).text = data.name
        view.findViewById<TextView>(R.id.device_id).text = data.id
        view.findViewById<ConstraintLayout>(R.id.mainLayout).setOnClickListener {
            data.onClickHandler()
        }

        // Offline takes priority: an offline device gets the offline icon even when hasIssue is
        // true, and an online device gets the alert icon only when hasIssue is true.
        val icon = when (data.online) {
            false -> R.drawable.ic_octalarm_offline
            true -> when (data.hasIssue) {
                false -> R.drawable.ic_octalarm_okay
                true -> R.drawable.ic_octalarm_alert
            }
        }
        val drawable = ContextCompat.getDrawable(view.context, icon)
        view.findViewById<ImageView>(R.id.imageView).setImageDrawable(drawable)
    }
}
