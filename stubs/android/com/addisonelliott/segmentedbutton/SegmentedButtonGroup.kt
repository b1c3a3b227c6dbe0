// A small stand-in for the segmented button library (com.addisonelliott.segmentedbutton), written
// for this app with only what fragment_verification_detailed.xml and its binding use: a horizontal
// group of SegmentedButton children, one of which is selected (getPosition/setPosition).
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A horizontal LinearLayout whose SegmentedButton children form one choice. Position -1 (the
 * start) means nothing is chosen and every button looks the same; once a button is chosen, by a
 * click or by setPosition, the other buttons are dimmed.
 */
class SegmentedButtonGroup : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    init {
        orientation = HORIZONTAL
    }

    /** Index of the selected button among the SegmentedButton children, or -1 for none. */
    var position: Int = -1
        private set

    /** Selects the button at [position] (-1 for none); [animate] is accepted and ignored. */
    fun setPosition(position: Int, animate: Boolean) {
        val buttons = buttons()
        this.position = if (position in buttons.indices) position else -1
        buttons.forEachIndexed { index, button ->
            button.isSelected = index == this.position
            button.alpha = if (this.position == -1 || index == this.position) 1f else UNSELECTED_ALPHA
        }
    }

    /** Called by a child SegmentedButton when it is clicked. */
    internal fun onButtonClicked(button: SegmentedButton) {
        setPosition(buttons().indexOf(button), true)
    }

    private fun buttons(): List<SegmentedButton> =
        (0 until childCount).mapNotNull { getChildAt(it) as? SegmentedButton }

    private companion object {
        const val UNSELECTED_ALPHA = 0.35f
    }
}
