/*
 * Handles keyboard input: character keys, backspace and a touch-ID button it may show.
 */
package nl.zenvozo.adesysalarm.utils

interface OnKeyboardClick {
    fun handleClick(key: Char)
    fun isTouchIdVisible(): Boolean
    fun onTouchIdButton()
    fun onBackspace()
}
