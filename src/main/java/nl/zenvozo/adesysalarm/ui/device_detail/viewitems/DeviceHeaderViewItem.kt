/*
 * Binds the detail header row from a DeviceHeaderData, copying its precomputed text, visibility,
 * icon and enabled state into the views of item_detail_header.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem

class DeviceHeaderViewItem(deviceData: DeviceHeaderData
) : ViewItem(R.layout.item_detail_header, deviceData) {

    override fun bind(view: View) {
        // Binding is silently skipped if the item holds any other data type.
        val data = itemData as? DeviceHeaderData ?: return
        view.findViewById<TextView>(R.id.header_number_of_issues).visibility = data.visNumberOfIssues
        view.findViewById<TextView>(R.id.header_number_of_issues).text = data.numberOfIssues.toString()
        view.findViewById<ImageView>(R.id.detail_device_state).setImageResource(data.imageResource)
        view.findViewById<TextView>(R.id.header_title).text = data.name
        view.findViewById<TextView>(R.id.device_connected).isEnabled = data.isConnected
        view.findViewById<TextView>(R.id.device_connected).setText(data.connectedResId)
        view.findViewById<TextView>(R.id.device_connection).visibility = data.visConnection
        // When connectionResId is null the label is also GONE, so the empty string only clears
        // text left from an earlier bind.
        view.findViewById<TextView>(R.id.device_connection).setText(data.connectionResId ?: R.string.empty )
    }
}
