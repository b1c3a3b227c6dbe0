/*
 * Hosts the PIN-setup screen by binding PinViewModel to the layout. When the model's goToMain
 * event fires, it starts whatever intent DoNotDisturbMessageActivity picks from the preferences,
 * clearing the task first. The system back path tells the model, which clears the session.
 */
package nl.zenvozo.adesysalarm.ui.login.pin

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.ActivityPinBinding
import nl.zenvozo.adesysalarm.donotdisturb.DoNotDisturbMessageActivity
import nl.zenvozo.adesysalarm.helper.PreferenceHelper

class PinActivity : AppCompatActivity() {
    lateinit var binding: ActivityPinBinding
    private val pinViewModel: PinViewModel by viewModel()
    private val preferenceHelper: PreferenceHelper by inject()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin)
        binding.model = pinViewModel
        setSupportActionBar(binding.pinToolbar)
        // This lets LiveData bound in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initData()
    }

    private fun initData() {
        pinViewModel.goToMain.observe(this, Observer { openMainActivity() })
    }

    private fun openMainActivity() {
        val mainActivityIntent = DoNotDisturbMessageActivity.openMainActivityOrSettings(this, preferenceHelper)
        // CLEAR_TASK together with NEW_TASK makes the started screen the only one in the task, so
        // back cannot return here.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mainActivityIntent)
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This calls the superclass back handling directly, so this class's onBackPressed, and
            // the session clear in it, does not run for the up arrow.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override
    fun onBackPressed() {
        super.onBackPressed()
        // This runs after the activity has begun finishing, and the model then clears the session.
        pinViewModel.onBackPressed()
    }
}
