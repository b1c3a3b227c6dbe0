/*
 * Sends a forgot-password request and publishes its outcome through mainResponseData as Resource
 * states. onNext keeps the latest response in a field and onComplete publishes it. If the stream
 * completes without emitting, success carries whatever the field already held. clear disposes
 * pending requests and ends a pending LOADING state.
 */
package nl.zenvozo.adesysalarm.repository

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.data.Login
import nl.zenvozo.adesysalarm.utils.Resource

class ForgotPasswordRepository(val apiInterface: ApiInterface) {
    /**
     * Never reset between requests, so a later request that completes without emitting republishes
     * the previous response, or null if there was none.
     */
    private var forgotResponse: Login.LoginForgotPasswordResponse? = null
    private lateinit var compositeDisposable: CompositeDisposable
    private var mainLoginResponseData: MutableLiveData<Resource<Login.LoginForgotPasswordResponse>> =
        MutableLiveData()

    /**
     * Exposes the same private LiveData object, not a copy.
     */
    val mainResponseData: MutableLiveData<Resource<Login.LoginForgotPasswordResponse>>
        get() = mainLoginResponseData

    /**
     * Creates the disposable before any request can use the lateinit field.
     */
    init {
        this.compositeDisposable = CompositeDisposable()
    }

    fun forgotPassword(body: Login.LoginForgotPasswordBody) {
        // A request made while LOADING is dropped until onComplete, onError or clear.
        if (mainLoginResponseData.value?.status == Resource.Status.LOADING) return
        else mainLoginResponseData.value = Resource.loading()

        compositeDisposable.add(
            apiInterface.forgetPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Login.LoginForgotPasswordResponse>() {
                    override fun onComplete() {
                        mainLoginResponseData.value = Resource.success(data = forgotResponse)
                    }

                    override fun onNext(data: Login.LoginForgotPasswordResponse) {
                        forgotResponse = data
                    }

                    // The stored response is left untouched, and only the error is published.
                    override fun onError(error: Throwable) {
                        mainLoginResponseData.value = Resource.error(error = error)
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
}
