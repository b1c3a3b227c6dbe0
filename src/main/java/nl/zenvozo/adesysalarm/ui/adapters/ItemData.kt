/*
 * Identity and content checks that ItemDiffCallback uses for diffing.
 */
package nl.zenvozo.adesysalarm.ui.adapters

abstract class ItemData {
    abstract fun compareItem(newItem: ItemData): Boolean
    open fun compareContents(newItem: ItemData) = true
}
