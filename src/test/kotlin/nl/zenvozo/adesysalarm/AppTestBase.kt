package nl.zenvozo.adesysalarm

import android.Manifest.permission.USE_BIOMETRIC
import android.Manifest.permission.USE_FINGERPRINT
import android.app.NotificationManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.provider.FirebaseInitProvider
import nl.zenvozo.adesysalarm.utils.Resource
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app as the device would (the manifest's providers) and points it at the stand-in.
 */
abstract class AppTestBase {
    @Before
    fun startHost() {
        // A fresh process: the process lifecycle (a static owner) forgets the activities and
        // observers of earlier tests and keeps only this test's application as observer; the
        // local broadcasts (a static manager) forget the receivers of earlier tests.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
        val owner = ProcessLifecycleOwner.get()
        val registry = LifecycleRegistry(owner).apply { addObserver(RuntimeEnvironment.getApplication() as LifecycleObserver) }
        listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true, "mRegistry" to registry)
            .forEach { (field, value) -> ReflectionHelpers.setField(owner, field, value) }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Normal permissions of the manifest are granted at install on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(USE_BIOMETRIC, USE_FINGERPRINT)
        // As on a device where the user gave do-not-disturb access (DoNotDisturbTest takes it away).
        setDoNotDisturbAccess(true)
        StandIn.pointAppAtStandIn()
    }

    @After
    fun stopApp() {
        // The process ends with the test: its session's socket would otherwise keep reconnecting
        // to the next test's stand-in and post its reconnect broadcasts into that test's app.
        MainHost.session.socketIOZenvozo.disConnect()
        stopKoin()
    }

    /**
     * A repository's request cleared in flight (as when its screen is recreated) ends as an error,
     * so the next request goes out instead of being dropped as a repeat.
     */
    fun clearedInFlight(status: () -> Resource.Status?, clear: () -> Unit, request: () -> Unit) {
        request()
        clear()
        assertEquals(Resource.Status.ERROR, status())
        request()
        assertEquals(Resource.Status.LOADING, status())
    }

    fun setDoNotDisturbAccess(granted: Boolean) = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(granted)
}
