/*
 * Runs the login screen. The layout is bound to LoginViewModel. The loggingIn state drives a
 * progress dialog, shows an error text on failure and opens PinActivity on success. Other LiveData
 * streams open the forgot-password screen, hide the keyboard and turn the login button on or off.
 * startInstance opens this screen as the root of a fresh task.
 */
package nl.zenvozo.adesysalarm.ui.login.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.ActivityLoginBinding
import nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotActivity
import nl.zenvozo.adesysalarm.ui.login.pin.PinActivity
import nl.zenvozo.adesysalarm.utils.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity: AppCompatActivity() {

    companion object {
        fun startInstance(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the activities already in the task, so login
            // becomes the only one, and it can be started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityLoginBinding
    var loading: ProgressDialog? = null
    private val loginViewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView( this, R.layout.activity_login)
        binding.model = loginViewModel
        getLoadingStatus()
    }

    private fun getLoadingStatus() {
        loginViewModel.loggingIn.observe(this) {
            when(it.status) {
                Resource.Status.LOADING -> {showLoading()}
                // A null error shows an empty message text.
                Resource.Status.ERROR -> {showError(it.error?.localizedMessage ?: "")}
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    goToPincode()
                }
            }
        }
        // Any emission opens the screen; the emitted value is not read.
        loginViewModel.hasForgotMail.observe(this) { goToForgotMail() }
        loginViewModel.hideKeyboard.observe(this) { hideKeyboard() }
        loginViewModel.mLoginPasswordMediator.observe(this) {
            binding.loginBtn.isEnabled = it
        }
    }

    private fun showError(errorMessage: String) {
        hideLoading()
        binding.loginErrortext.text = errorMessage
        binding.loginErrortext.visibility = View.VISIBLE
    }

    private fun goToPincode() {
        // Hides an earlier error so it is gone when the user comes back here.
        binding.loginErrortext.visibility = View.GONE
        val intent = Intent(this, PinActivity::class.java)
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_exist);
    }

    private fun goToForgotMail() {
        startActivity(Intent(this, ForgotActivity::class.java))
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_exist);
    }

    fun showLoading() {
        // Indeterminate and not cancelable; the keyboard is hidden separately through the
        // hideKeyboard stream.
        loading = ProgressDialog.show(this, getString(R.string.loading), "", true, false)
    }

    fun hideLoading() { loading?.cancel() }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root layout's window token, so it works even when no view has focus.
        imm.hideSoftInputFromWindow(binding.mainLayout.windowToken,0)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginViewModel.clear()
    }
}
