/*
 * Binds the remote-configuration button row: the button is enabled only while its RemoteConfigData
 * reports online, and clicks go to the data's action; any other item data leaves the view
 * untouched.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View
import android.widget.Button

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem

class RemoteConfigButtonViewItem(
    data: RemoteConfigData
) : ViewItem(
    R.layout.item_remote_config_button,
    data
) {
    override fun bind(view: View) {
        (itemData as? RemoteConfigData)?.run {
            view.findViewById<Button>(R.id.remote_config_button).isEnabled = this.isOnline
            // A disabled Android button gets no clicks, so this listener only runs while online.
            view.findViewById<Button>(R.id.remote_config_button)
                .setOnClickListener {
                    this.action.onButtonPressed()
                }
        }
    }
}
