/*
 * Backs a forgot-password screen. The email in mLoginLiveData feeds a mediator that republishes
 * whether the email matches the platform email pattern. A button press echoes the email through a
 * one-shot event. A request hands the email to the repository, and the repository's response
 * LiveData is exposed here for the result.
 */
package nl.zenvozo.adesysalarm.ui.login.forgot_password

import android.util.Patterns

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import nl.zenvozo.adesysalarm.data.Login
import nl.zenvozo.adesysalarm.repository.ForgotPasswordRepository
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

class ForgotViewModel(private val forgotPasswordRepository: ForgotPasswordRepository) : ViewModel() {

    val forgotPasswordResponse: MutableLiveData<Resource<Login.LoginForgotPasswordResponse>> = forgotPasswordRepository.mainResponseData
    val confirmNewPassword = SingleLiveEvent<String>()

    val mLoginLiveData = MutableLiveData<String>()
    val mLoginPasswordMediator = MediatorLiveData<Boolean>()

    init {
        // Every change to the email re-runs validation, but a mediator only forwards changes while
        // it has an active observer.
        mLoginPasswordMediator.addSource(mLoginLiveData) { validateForm() }
    }

    fun validateForm() {
        // A null value, as before any input, counts as invalid, so the mediator emits false.
        val loginValid = if (mLoginLiveData.value != null) mLoginLiveData.value!!.isValidEmail() else false
        mLoginPasswordMediator.value = loginValid
    }

    fun onGetNewPasswordPressed() {
        confirmNewPassword.value = mLoginLiveData.value
    }

    fun onRequestNewPassword() {
        val enteredEmail = mLoginLiveData.value
        // A null or blank email sends nothing to the repository.
        if (enteredEmail.isNullOrBlank()) return
        val body = Login.LoginForgotPasswordBody(enteredEmail)
        forgotPasswordRepository.forgotPassword(body)
    }

    fun clear() {
        forgotPasswordRepository.clear()
    }

    fun String.isValidEmail(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }
}
