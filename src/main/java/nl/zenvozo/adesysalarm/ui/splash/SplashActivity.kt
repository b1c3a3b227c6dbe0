/*
 * Shows the splash layout and lets the view model's session result decide where to go: success
 * opens whatever screen DoNotDisturbMessageActivity.openMainActivityOrSettings picks, and error
 * opens login. Any other status is ignored, so the splash stays on screen until SUCCESS or ERROR
 * arrives.
 */
package nl.zenvozo.adesysalarm.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.donotdisturb.DoNotDisturbMessageActivity
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.utils.Resource

class SplashActivity : AppCompatActivity() {

    private val splashViewModel: SplashViewModel by viewModel()
    private val preferenceHelper: PreferenceHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        splashViewModel.splashSession.observe(this, { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> openMainActivity()
                Resource.Status.ERROR -> openLoginActivity()
                else -> {}
            }
        })
    }

    private fun openMainActivity() {
        val intent =
            DoNotDisturbMessageActivity.openMainActivityOrSettings(this, preferenceHelper)
        // These flags start the chosen screen in a fresh task and drop the splash from the back
        // stack, so pressing back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun openLoginActivity() {
        LoginActivity.startInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including rotation, even though the view model itself
        // outlives a configuration change.
        splashViewModel.clear()
    }
}
