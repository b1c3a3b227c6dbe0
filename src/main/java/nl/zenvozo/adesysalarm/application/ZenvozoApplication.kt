/*
 * Starts Koin with the app's dependency modules, keeps a static handle to the Application for code
 * that has no Context, and watches the process lifecycle. Each time the process comes to the
 * foreground, it posts a local WAKEUP_INTENT_KEY broadcast after 150 ms and cancels the ringtone
 * job from ZenvozoMessagingService after 5 s.
 */
package nl.zenvozo.adesysalarm.application

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import nl.zenvozo.adesysalarm.ZenvozoMessagingService
import nl.zenvozo.adesysalarm.api.apiModule
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.helper.preferenceModule
import nl.zenvozo.adesysalarm.ui.login.pin.pinViewModelModule
import nl.zenvozo.adesysalarm.ui.settings.settingsModule
import nl.zenvozo.adesysalarm.ui.splash.splashViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class ZenvozoApplication : Application(), LifecycleObserver {

    companion object {
        private var app: Application? = null

        /**
         * Reading this before onCreate has assigned app makes the !! throw a NullPointerException.
         */
        val context: Context
            get() = app!!.applicationContext

        val instance: Application?
            get() = app
    }

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@ZenvozoApplication)
            // Level.NONE turns off Koin's own logging.
            androidLogger(Level.NONE)
            modules(listOf(Modules.cacheModule,
                Modules.registerViewModelModule,
                Modules.sessionModule,
                apiModule,
                splashViewModelModule,
                Modules.forgotPasswordModule,
                pinViewModelModule,
                preferenceModule,
                Modules.loginModule,
                Modules.deviceRepos,
                Modules.deviceViewmodel,
                settingsModule))
        }

        // ProcessLifecycleOwner reports ON_START when the first activity of the process starts and
        // ON_STOP shortly after the last one stops, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // app is assigned only after startKoin returns, so anything Koin runs during startup that
        // reads context would hit the !! above.
        Companion.app = this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        ZenvozoHandler.postDelayed({
            // Notify local receivers that the app came to the foreground
            val intent = Intent("WAKEUP_INTENT_KEY")
            LocalBroadcastManager.getInstance(this@ZenvozoApplication).sendBroadcast(intent)
        }, 150)

        // Cancels the scheduled ringtone job five seconds after foregrounding.
        ZenvozoHandler.postDelayed({cancelAlarm() }, 5000)
    }

    /**
     * JobScheduler.cancel does nothing when no job with that ID is pending.
     */
    private fun cancelAlarm() {
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(ZenvozoMessagingService.RINGTONE_JOB_ID)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
    }
}
