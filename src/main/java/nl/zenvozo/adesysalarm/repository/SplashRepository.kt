/*
 * Renews the session tokens and reports the outcome through mainRefreshData as a Resource of
 * Boolean. refreshToken ignores calls while a refresh is LOADING, runs the request on the IO
 * scheduler and handles results on the main thread. Each emitted response overwrites both stored
 * tokens, and completion publishes success(true). userNotLoggedIn publishes an error without any
 * request, and clear disposes pending subscriptions.
 */
package nl.zenvozo.adesysalarm.repository

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Login
import nl.zenvozo.adesysalarm.utils.Resource

class SplashRepository(val session: Session, val apiInterface: ApiInterface) {

    private var compositeDisposable = CompositeDisposable()

    var mainRefreshData = MutableLiveData<Resource<Boolean>>()


    fun refreshToken() {
        if (mainRefreshData.value?.status == Resource.Status.LOADING) return
        mainRefreshData.value = Resource.loading()
        val observable = apiInterface.refreshToken()
        compositeDisposable.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Login.RefreshResponseObject>() {
                override fun onComplete() {
                    mainRefreshData.value = Resource.success(true)
                }

                override fun onNext(response: Login.RefreshResponseObject) {
                    // Both tokens are written to the session in onNext, before onComplete
                    // publishes success.
                    session.saveRefreshToken(response.refresh_token)
                    session.saveToken(response.token)
                }

                override fun onError(throwable: Throwable) {
                    // The session keeps whatever tokens it already had; nothing is cleared on
                    // failure.
                    mainRefreshData.value = Resource.error(throwable)
                }
            })
        )
    }

    fun userNotLoggedIn() {
        mainRefreshData.value = Resource.error(Error("No values"))
    }

    fun clear() {
        compositeDisposable.clear()
        // A request disposed here would never leave LOADING, and every later call would be
        // dropped, so its status ends here.
        if (mainRefreshData.value?.status == Resource.Status.LOADING) mainRefreshData.value = Resource.error()
    }

}
