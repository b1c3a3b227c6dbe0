/*
 * Runs the screen where a user asks for a password reset mail. The layout is bound to
 * ForgotViewModel, and the activity reacts to three LiveData streams. One turns the submit button
 * on or off. One carries the mail address to confirm in a dialog whose OK button calls
 * onRequestNewPassword. The last reports the request's progress, which drives the progress dialog
 * and a final dialog whose OK button returns to the previous screen.
 */
package nl.zenvozo.adesysalarm.ui.login.forgot_password

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.ActivityForgetBinding
import nl.zenvozo.adesysalarm.utils.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotActivity: AppCompatActivity() {

    lateinit var binding: ActivityForgetBinding
    var loading: ProgressDialog? = null
    /**
     * Koin's viewModel delegate resolves the instance lazily, scoped to this activity.
     */
    private val forgotViewModel: ForgotViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget)
        // Layout expressions read the view model through this variable, so it is set right after
        // the content view is inflated.
        binding.model = forgotViewModel
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindViewModel()
    }

    private fun bindViewModel() {
        forgotViewModel.mLoginPasswordMediator.observe(this) {
            // The button is clickable only while the mediator's last value is true.
            binding.forgotPassword.isEnabled = it

        }
        forgotViewModel.confirmNewPassword.observe(this) {
            showConfirmMailMessage(it)
        }
        forgotViewModel.forgotPasswordResponse.observe(this) {
            when(it.status) {
                Resource.Status.LOADING -> { showLoading() }
                // A null error becomes an empty message.
                Resource.Status.ERROR -> { showError(it.error?.localizedMessage ?: "") }
                Resource.Status.SUCCESS -> { onSuccess() }
            }
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    fun showLoading() {
        hideKeyboard()
        // The dialog is indeterminate and not cancelable, so only hideLoading closes it; a second
        // LOADING overwrites the stored reference.
        loading = ProgressDialog.show(this, getString(R.string.loading), "", true, false)
    }

    /**
     * Does nothing when no progress dialog was ever shown.
     */
    fun hideLoading() { loading?.cancel() }

    private fun onSuccess() {
        hideLoading()
        // Pressing OK runs onBackPressed, which closes this screen.
        showDialog(
            message = getString(R.string.forgot_mail_confirm_message),
            positive = getString(R.string.ok),
            action = {onBackPressed()}
        )
    }

    private fun showError(errorMessage: String) {
        hideLoading()
    }

    private fun showConfirmMailMessage(mail: String) {
        // The address fills the placeholder in the message string; only OK sends the request,
        // while Cancel just closes the dialog.
        showDialog(
            message = getString(R.string.forgot_mail_request_message, mail),
            positive = getString(R.string.ok),
            negative = getString(R.string.cancel),
            action = { forgotViewModel.onRequestNewPassword() }
        )
    }

    private fun showDialog(message: String, positive: String, negative: String? = null, action: () -> Unit) {
        val dialogBuilder = AlertDialog.Builder(this)
        // The dialog cannot be dismissed with back or an outside touch, so the user must pick a
        // button.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(positive)
        { _, _ ->
            action()
        }
        if(negative != null) {
            dialogBuilder.setNegativeButton(negative) { _, _ -> }
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }
    override fun onDestroy() {
        super.onDestroy()
        forgotViewModel.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, acts like the back button.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
