/*
 * Drives a login form. The email and password LiveData both feed a mediator that emits true only
 * when the email matches the platform pattern and the password is longer than four characters.
 * onLogin ignores empty fields, fires the keyboard-hide event, builds the request body and passes
 * it to the repository. The repository's LiveData is exposed as loggingIn.
 */
package nl.zenvozo.adesysalarm.ui.login.login

import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import nl.zenvozo.adesysalarm.data.Login
import nl.zenvozo.adesysalarm.repository.LoginRepository
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    val loggingIn: LiveData<Resource<Boolean>> = loginRepository.mainResponseData
    val hasForgotMail = SingleLiveEvent<Void>()
    val hideKeyboard = SingleLiveEvent<Void>()

    val mLoginLiveData = MutableLiveData<String>()
    val mPasswordLiveData = MutableLiveData<String>()
    val mLoginPasswordMediator = MediatorLiveData<Boolean>()

    init {
        mLoginPasswordMediator.addSource(mLoginLiveData) { validateForm() }
        // A change to either field re-runs the check over both current values, so the result
        // always reflects the pair.
        mLoginPasswordMediator.addSource(mPasswordLiveData) { validateForm() }
    }

    fun validateForm() {
        val loginValid = if (mLoginLiveData.value != null) mLoginLiveData.value!!.isValidEmail() else false
        val passwordValid = if (mPasswordLiveData.value != null) mPasswordLiveData.value!!.isValidPassword() else false
        mLoginPasswordMediator.value = loginValid && passwordValid
    }

    fun onLogin() {
        val enteredEmail = mLoginLiveData.value
        val enteredPass = mPasswordLiveData.value
        // Returning before hideKeyboard means empty fields trigger neither the keyboard event nor
        // a request.
        if (enteredEmail.isNullOrBlank() || enteredPass.isNullOrBlank()) return
        hideKeyboard.call()
        val body = Login.getLoginBodyObject(enteredEmail, enteredPass)
        loginRepository.loginApi(body)
    }

    fun onForgotMail() {
        hasForgotMail.call()
    }

    fun clear() {
        loginRepository.clear()
    }

    fun String.isValidEmail(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    fun String.isValidPassword(): Boolean {
        // The check is on length only: "abcd" (4) fails and "abcde" (5) passes.
        return length > 4
    }
}
