/*
 * Runs a callback after the given delay on the calling thread's looper, or on the main looper when
 * that thread has none.
 */
package nl.zenvozo.adesysalarm.helper

import android.os.Handler
import android.os.Looper

object ZenvozoHandler {
    fun postDelayed(r: () -> Unit, delayMillis: Long) {
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ r() }, delayMillis)
    }
}
