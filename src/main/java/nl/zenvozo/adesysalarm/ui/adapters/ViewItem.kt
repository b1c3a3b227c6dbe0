/*
 * Pairs a layout resource, used as view type, with binding logic.
 */
package nl.zenvozo.adesysalarm.ui.adapters

import android.view.View

abstract class ViewItem(val resource: Int, val itemData: ItemData) {
    abstract fun bind(view: View)
}
