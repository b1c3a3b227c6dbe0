/*
 * Shows a countdown as a progress bar that fills with elapsed time, plus a seconds label during
 * the last ten seconds. startTimer replaces any running CountDownTimer and ticks every 100 ms. The
 * one timer field is cancelled by stopTimer and cleared on finish. Times are in milliseconds
 * because they go straight into CountDownTimer.
 */
package nl.zenvozo.adesysalarm.utils

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.zenvozo.adesysalarm.R

class ZenvozoProgressBar : FrameLayout {

    /**
     * Looked up again on every access inside the layout that initView adds.
     */
    private val barTimer : ProgressBar
        get() {
            return findViewById(R.id.barTimer)
        }

    private val txtVwTime: TextView
        get() {
            return findViewById(R.id.timer_text)
        }
    private var timer: CountDownTimer? = null

    constructor(context: Context, attrs: AttributeSet, defStyle:Int):super(context, attrs, defStyle){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        initView()
    }

    constructor(context: Context):super(context){
        initView()
    }

    private fun initView(){
        // Inflated without a root and then added, so the layout becomes a child of this frame.
        val view = inflate(context, R.layout.zenvozo_progress, null)
        addView(view)
    }

    /**
     * Leaves the bar and label as they are and does not call the timeout action.
     */
    fun stopTimer(){
        timer?.cancel()
    }

    fun startTimer(totalTime: Int, timeLeft: Int, timeOutAction: ()-> Unit) {
        barTimer.visibility = View.VISIBLE
        barTimer.max = totalTime
        // Progress counts elapsed time: totalTime 30000 and timeLeft 20000 start the bar at 10000
        // of 30000.
        barTimer.progress = totalTime - timeLeft
        // Cancelling first keeps a single countdown driving the bar.
        timer?.cancel()
        timer = object : CountDownTimer(timeLeft.toLong(), 100) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                // Same elapsed measure as the start value: with 5000 ms left of 30000, the bar
                // reads 25000.
                barTimer.progress = barTimer.max - millisUntilFinished.toInt()
                if(millisUntilFinished<10000){
                    txtVwTime.visibility= View.VISIBLE
                    // Whole seconds, rounded down: 9999 ms shows 9, and anything under 1000 ms
                    // shows 0.
                    txtVwTime.text = (millisUntilFinished / 1000).toInt().toString()
                    val color = ContextCompat.getColor(barTimer.context, R.color.zenvozo_alert)
                    barTimer.progressTintList = ColorStateList.valueOf(color)

                }else{
                    txtVwTime.visibility= View.INVISIBLE
                    txtVwTime.text = ""
                    // A countdown started again with more time left loses the alert colour.
                    barTimer.progressTintList = null
                }
            }
            override fun onFinish() {
                // Resets and hides the view before timeOutAction runs.
                barTimer.progress = 0
                barTimer.visibility=View.INVISIBLE
                txtVwTime.visibility=View.INVISIBLE
                timeOutAction()
                timer = null
            }
        }.start()
    }
}
