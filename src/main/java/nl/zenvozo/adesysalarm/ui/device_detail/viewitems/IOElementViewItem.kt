/*
 * Binds one IO element tile, tinting its background through the changeColor extension and showing
 * either the placeholder letter or the icon, never both.
 */
package nl.zenvozo.adesysalarm.ui.device_detail.viewitems

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

class IOElementViewItem(
    ioElementViewData: IOElementViewData
) : ViewItem(R.layout.item_io_element, ioElementViewData) {
    override fun bind(view: View) {
        val data = itemData as? IOElementViewData ?: return
        view.findViewById<TextView>(R.id.ioelement_title).text = data.title
        val layout = view.findViewById<RelativeLayout>(R.id.ioelement_colored_layout)
        layout.changeColor(ContextCompat.getColor(view.context, data.backgroundColorId))
        view.findViewById<TextView>(R.id.ioelement_text_id).text = data.placeholderName
        // Text and image swap with INVISIBLE rather than GONE, so each keeps its layout space.
        view.findViewById<TextView>(R.id.ioelement_text_id).visibility = if (data.resource == null) View.VISIBLE else View.INVISIBLE
        view.findViewById<ImageView>(R.id.ioelement_image_id).visibility = if (data.resource == null) View.INVISIBLE else View.VISIBLE
        if (data.resource != null) view.findViewById<ImageView>(R.id.ioelement_image_id).setImageResource(data.resource)
        view.findViewById<TextView>(R.id.ioelement_number_of_issues).text = data.numberOfIssues.toString()
        // A zero count hides the badge but keeps its space.
        view.findViewById<TextView>(R.id.ioelement_number_of_issues).visibility = if (data.numberOfIssues == 0) View.INVISIBLE else View.VISIBLE

    }

}

/**
 * Colors a view's background when it is a GradientDrawable or RippleDrawable and leaves any other
 * or null background unchanged; mutate() first gives this view its own drawable state, so the new
 * color does not spread to other views sharing the same drawable, and a RippleDrawable gets the
 * color as its ripple color list.
 */
fun View.changeColor(color : Int) {
    (background?.mutate() as? GradientDrawable)?.setColor(color)
    (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(color))
}
