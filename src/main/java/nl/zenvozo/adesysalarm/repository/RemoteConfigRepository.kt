/*
 * Fetches a device's remote status or logs it in remotely, and publishes the outcome through
 * remoteConfigResponseData as a Resource. Both public calls go through callRemoteApi, which runs
 * the request on the IO scheduler and delivers results on the main thread. Each emitted raw
 * response is wrapped with a flag for whether it came from the status call and kept in
 * statusResponse. That response is published as success only when the stream completes.
 * logOutRemoteUser skips the network and publishes a response with that flag false and no raw
 * data.
 */
package nl.zenvozo.adesysalarm.repository

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.data.RemoteConfig
import nl.zenvozo.adesysalarm.utils.Resource

class RemoteConfigRepository(val apiInterface: ApiInterface) {

    private var statusResponse: RemoteConfig.RemoteLoginResponse? = null

    var remoteConfigResponseData = MutableLiveData<Resource<RemoteConfig.RemoteLoginResponse>>()
    private var compositeDisposable = CompositeDisposable()

    fun getCurrentStatusForDevice(serialId: String) {
        callRemoteApi(apiInterface.getRemoteStatus(serialId), true)
    }

    fun loginForDevice(username: String, password: String, rememberMe: Boolean,serialId: String) {
        val loginBody = RemoteConfig.LoginBody.getLoginBody(username, password, rememberMe)
        callRemoteApi(apiInterface.startLoginRemote(serialId,loginBody),false)
    }

    private fun callRemoteApi(
        observableStatusResponse: Observable<RemoteConfig.RemoteLoginResponseRaw>,
        statusCall: Boolean
    ) {
        // A call made while another is in flight is dropped, not queued, so its arguments are
        // lost.
        if (remoteConfigResponseData.value?.status == Resource.Status.LOADING) return
        remoteConfigResponseData.value = Resource.loading()
        compositeDisposable.add(observableStatusResponse
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<RemoteConfig.RemoteLoginResponseRaw>() {
                override fun onComplete() {
                    // Publishes whatever onNext last stored; statusResponse persists across calls,
                    // so a stream that completes without emitting republishes the previous
                    // response, or null on the first call.
                    remoteConfigResponseData.value = Resource.success(statusResponse)
                }

                override fun onNext(remoteLoginResponseRaw: RemoteConfig.RemoteLoginResponseRaw) {
                    // statusCall is true only when called from getCurrentStatusForDevice, which
                    // lets observers tell a status reply from a login reply.
                    statusResponse = RemoteConfig.RemoteLoginResponse(statusCall,remoteLoginResponseRaw)
                }

                override fun onError(throwable: Throwable) {
                    remoteConfigResponseData.value = Resource.error(throwable)
                }
            })
        )
    }

    fun logOutRemoteUser() {
        statusResponse = RemoteConfig.RemoteLoginResponse(false,null)
        remoteConfigResponseData.value = Resource.success(statusResponse)
    }
}
