package nl.zenvozo.adesysalarm

import android.Manifest.permission.USE_BIOMETRIC
import android.Manifest.permission.USE_FINGERPRINT
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the device would (the manifest's providers) and points it at the stand-in.
 */
abstract class AppTestBase {
    @Before
    fun startHost() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Normal permissions of the manifest are granted at install on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(USE_BIOMETRIC, USE_FINGERPRINT)
        StandIn.pointAppAtStandIn()
    }

    @After
    fun stopApp() {
        stopKoin()
    }
}
