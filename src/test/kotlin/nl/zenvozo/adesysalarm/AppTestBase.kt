package nl.zenvozo.adesysalarm

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * Starts the app as the device would (the manifest's providers) and points it at the stand-in.
 */
abstract class AppTestBase {
    @Before
    fun startHost() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        StandIn.pointAppAtStandIn()
    }

    @After
    fun stopApp() {
        stopKoin()
    }
}
