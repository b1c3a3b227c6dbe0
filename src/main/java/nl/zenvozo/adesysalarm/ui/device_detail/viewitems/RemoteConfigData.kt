/*
 * Carries the online flag and the click callback for the remote-configuration button; compareItem
 * matches two items on the online flag alone, never comparing the callback.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import nl.zenvozo.adesysalarm.ui.adapters.ItemData

data class RemoteConfigData(
    var isOnline: Boolean,
    var action: RemoteConfigActions
) : ItemData() {

    interface RemoteConfigActions {
        fun onButtonPressed()
    }

    override fun compareItem(newItem: ItemData): Boolean {
        if (newItem !is RemoteConfigData) return false
        return isOnline == newItem.isOnline
    }
}
