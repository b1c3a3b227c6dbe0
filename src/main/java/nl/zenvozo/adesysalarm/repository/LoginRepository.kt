/*
 * Runs a login request and publishes its progress as a Resource<Boolean> through LiveData.
 * loginApi sets LOADING and subscribes to the API observable on the io scheduler, with results
 * delivered on the main thread. onNext stores the tokens in the Session, and onComplete or onError
 * sets the final status. Observers read mainResponseData, which rewrites errors via handleError.
 * clear disposes pending requests.
 */
package nl.zenvozo.adesysalarm.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Login.LoginBodyObject
import nl.zenvozo.adesysalarm.data.Login.LoginResponseObject
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.utils.ZenvozoError
import nl.zenvozo.adesysalarm.utils.Resource

class LoginRepository(val cache: Cache, val session: Session, val apiInterface: ApiInterface) {

    private var loginResponse: LoginResponseObject? = null
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Raw status of the latest attempt, written with setValue, so loginApi and clear must run on
     * the main thread.
     */
    private var mainLoginResponseData = MutableLiveData<Resource<Boolean>>()

    /**
     * Each read builds a new mapped LiveData, so an observer should keep the instance it got;
     * success data passes through unchanged.
     */
    val mainResponseData: LiveData<Resource<Boolean>>
        get() = Transformations.map(mainLoginResponseData) { Resource.mapToTransformedObject(it, { data -> data }, this::handleError) }

    fun loginApi(loginBodyObject: LoginBodyObject) {
        // A call made while a request is in flight is ignored; the status leaves LOADING only in
        // onComplete, onError or clear.
        if (mainLoginResponseData.value?.status == Resource.Status.LOADING) return
        mainLoginResponseData.value = Resource.loading()

        val observableLoginResponse = apiInterface.login(loginBodyObject)

        compositeDisposable.add(
            observableLoginResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<LoginResponseObject>() {

                    override fun onComplete() {
                        mainLoginResponseData.value = Resource.success(true)
                    }

                    override fun onNext(t: LoginResponseObject) {
                        // Tokens are saved as each response arrives, so this happens before
                        // onComplete reports success.
                        loginResponse = t

                        session.saveToken(t.token)
                        session.saveRefreshTokenInCache(t.refresh_token)
                    }

                    override fun onError(error: Throwable) {
                        mainLoginResponseData.value = Resource.error(error)
                    }
                })
        )
    }


    fun clear() {
        compositeDisposable.clear()
        // A request disposed here would never leave LOADING, and every later call would be
        // dropped, so its status ends here.
        if (mainLoginResponseData.value?.status == Resource.Status.LOADING) mainLoginResponseData.value = Resource.error()
    }

    /**
     * Turns a server error into a user-facing one: the message "invalid_user" becomes the
     * localized incorrect-password string, and any other message is kept as is.
     */
    fun handleError(error: ZenvozoError): Throwable {
        return Exception(if (error.localizedMessage == "invalid_user") ZenvozoApplication.context.getString(R.string.incorrect_password) else error.localizedMessage)
    }
}
