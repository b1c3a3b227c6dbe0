// A small stand-in for the segmented button library (com.addisonelliott.segmentedbutton), written
// for this app with only what fragment_verification_detailed.xml and its binding use: a clickable
// text button inside a SegmentedButtonGroup that selects itself in the group when clicked.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A clickable text view; its look (text, colours, background) comes from plain android:
 * attributes. A click first selects it in its SegmentedButtonGroup, then runs the click listener
 * set with setOnClickListener (the data binding sets one).
 */
class SegmentedButton : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    init {
        isClickable = true
        isFocusable = true
    }

    override fun performClick(): Boolean {
        (parent as? SegmentedButtonGroup)?.onButtonClicked(this)
        return super.performClick()
    }
}
