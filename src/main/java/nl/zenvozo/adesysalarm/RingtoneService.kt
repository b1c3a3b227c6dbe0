/*
 * A JobService that sounds an alarm: it loops the ringtone asset and, when the job extras mark it
 * critical, vibrates and turns the music stream up to maximum. startAlarm starts a background
 * thread that sleeps for 30 seconds (10 in the foreground), then calls stopAlarm and jobFinished.
 * stopAlarm may also be called first by onStopJob on the main thread. Both paths share audio and
 * isStopped, and stopAlarm undoes what startAlarm set up, restoring the saved volume only for
 * critical alarms.
 */
package nl.zenvozo.adesysalarm

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import java.io.IOException
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import org.koin.core.KoinComponent
import org.koin.core.inject

class RingtoneService : JobService(), KoinComponent {

    companion object {
        private val TAG = "RingtoneService"

        val isForegroundIntKey = "ISFOREGROUNDINTKEY"
        val isForegroundBooleanKey = "ISFOREGROUNDBOOLEANKEY"

        val isCriticalIntKey = "isCriticalIntKey"
        val isCriticalBooleanKey = "isCriticalBooleanKey"

    }

    private var audio: Audio? = null

    val preferences: PreferenceHelper by inject()

    /**
     * Starts as true, so a stopAlarm call before any start only clears audio.
     */
    private var isStopped = true

    override fun onStartJob(params: JobParameters?): Boolean {
        startAlarm(params)
        // Returning true tells JobScheduler the work goes on on another thread until jobFinished
        // is called.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        stopAlarm()
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false
    }

    // Synchronized: the timer thread and onStopJob on the main thread may both call it.
    @Synchronized
    fun stopAlarm() {
        // Because of this guard, whichever of the timer and onStopJob runs second does nothing.
        if (!isStopped && audio != null) {
            audio!!.v?.cancel()
            audio!!.ringtone?.stop()
            audio!!.ringtone?.release()

            // The volume was raised only for critical alarms, so it is restored only for them.
            if (audio!!.isCritical) {
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                try {
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audio!!.audioOldVolume, 0
                    )
                } catch (e: Throwable) {
                    // A failed restore is logged, and cleanup still continues.
                    Log.e(TAG, e.localizedMessage ?: "")
                }
            }
        }
        isStopped = true
        audio = null;

    }

    fun startAlarm(params: JobParameters?) {
        // Alarm length in seconds, used for both the vibration and the stop timer.
        var max = 30L
        // Below API 22 the flag is read as an int, where 1 means true, because PersistableBundle
        // has no boolean getters there.
        val isForeground = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            params?.extras?.getBoolean(isForegroundBooleanKey) ?: false
        } else {
            params?.extras?.getInt(isForegroundIntKey, 0) == 1
        }
        val isCritical = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            params?.extras?.getBoolean(isCriticalBooleanKey) ?: false
        } else {
            params?.extras?.getInt(isCriticalIntKey, 0) == 1
        }
        if (isForeground) {
            max = 10L
        }
        isStopped = false

        var v = getSystemService(VIBRATOR_SERVICE) as Vibrator


        if (isCritical) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attr = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build()
                // The one-shot lasts max seconds, so 30 gives 30000 ms and a foreground alarm
                // gives 10000 ms; the pre-O branch always vibrates for 30000 ms.
                v.vibrate(
                    VibrationEffect.createOneShot(1000 * max, VibrationEffect.DEFAULT_AMPLITUDE),
                    attr
                )
            } else {
                v.vibrate(30000)
            }
        }
        var mediaPlayer = MediaPlayer()
        var audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Saved before the volume is raised, so that stopAlarm can put it back.
        var oldAudioVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        var maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        try {
            if (isCritical) {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    maxVolume, 0
                )
            }
            if (isForeground) {
                // The player volume is relative to the stream volume, so a foreground alarm plays
                // at 60 percent of it.
                mediaPlayer.setVolume(0.6f, 0.6f)
            } else {
                mediaPlayer.setVolume(1f, 1f)
            }

            val afd = assets.openFd("ringtone.mpeg")
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mediaPlayer.isLooping = true

            mediaPlayer.prepare()
            // Started only once prepared: a player left unprepared by an IOException would throw.
            mediaPlayer.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // This is the state stopAlarm later uses to stop the player, cancel the vibration and
        // restore the volume.
        audio = Audio(
            ringtone = mediaPlayer,
            v = v,
            audioOldVolume = oldAudioVolume,
            isCritical = isCritical
        )


        // stop after 30 seconds, or 10 seconds when in the foreground
        Thread(Runnable {
            // For example, a foreground alarm sleeps 10 * 1000 = 10000 ms.
            val millis = max * 1000
            try {
                Thread.sleep(millis)
                stopAlarm()
                // Passing false means the job is not rescheduled.
                jobFinished(params, false)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }).start()

    }
    data class Audio(
        val ringtone: MediaPlayer?,
        val v: Vibrator?,
        val audioOldVolume: Int,
        val isCritical: Boolean
    )
}
