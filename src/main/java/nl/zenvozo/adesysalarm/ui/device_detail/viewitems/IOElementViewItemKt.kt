@file:JvmName("IOElementViewItemKt")

package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View

/**
 * Only GradientDrawable and RippleDrawable backgrounds are recolored. Other backgrounds stay
 * unchanged.
 */
fun View.changeColor(color : Int) {
    (background?.mutate() as? GradientDrawable)?.setColor(color)
    (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(color))
}
