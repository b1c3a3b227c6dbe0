package nl.zenvozo.adesysalarm

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Job 13: an alarm message schedules RingtoneService, which rings by the foreground and critical rules. */
@RunWith(RobolectricTestRunner::class)
class RingtoneTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val audio get() = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val vibrator get() = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    private var player: ShadowMediaPlayer? = null
    private var mediaPlayer: MediaPlayer? = null

    /** Runs the ringing job that the last alarm message scheduled, as the job scheduler would. */
    private fun runScheduledJob(): Pair<RingtoneService, JobParameters> {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { created, shadow -> mediaPlayer = created; player = shadow }
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(ZenvozoMessagingService.RINGTONE_JOB_ID)!!
        val params = JobParameters(null, "", job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        val service = Robolectric.setupService(RingtoneService::class.java)
        assertTrue(service.onStartJob(params))
        return service to params
    }

    @Test
    fun criticalAlarmInFrontRingsLoudlyForTenSecondsThenRestoresTheVolume() {
        LoggedIn.asDemo()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        MessagingTest.deliver("""{"serial":"SN100231","critical":true}""")
        val (service, _) = runScheduledJob()

        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        assertTrue(mediaPlayer!!.isLooping)
        assertEquals(0.6f, player!!.leftVolume)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(10000L, vibrator.milliseconds)

        val started = System.currentTimeMillis()
        assertTrue(StandIn.waitUntil(15000) { shadowOf(service).isJobFinished })
        assertTrue(System.currentTimeMillis() - started > 9000)
        assertEquals(ShadowMediaPlayer.State.STOPPED, player!!.state)
        assertTrue(vibrator.isCancelled)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The app came to the front: the job is cancelled (5 s after the start).
        assertNull((app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).getPendingJob(98767))
    }

    @Test
    fun criticalAlarmInTheBackgroundVibratesForThirtySecondsUntilStopped() {
        LoggedIn.asDemo()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        MessagingTest.deliver("""{"serial":"SN100231","critical":true}""")
        val (service, params) = runScheduledJob()

        assertEquals(1f, player!!.leftVolume)
        assertEquals(30000L, vibrator.milliseconds)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(service.onStopJob(params))
        assertEquals(ShadowMediaPlayer.State.STOPPED, player!!.state)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun ordinaryAlarmRingsWithoutVibratingOrRaisingTheVolume() {
        LoggedIn.asDemo()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        MessagingTest.deliver("""{"serial":"SN100232"}""")
        runScheduledJob()

        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(vibrator.isVibrating)
    }
}
