/*
 * Sends fire-and-forget register and unregister requests for this device's push token. Each public
 * method builds a request body and hands the API observable to performRequest. That method
 * subscribes on the io scheduler, observes on the main thread and keeps the subscription in a
 * CompositeDisposable. Results are not returned to callers; only completion is logged.
 */
package nl.zenvozo.adesysalarm.repository

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.data.RegisterDevice
import nl.zenvozo.adesysalarm.data.UnregisterDevice

class RegisterRepository(val apiInterface: ApiInterface) {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun registerDevice(fsmToken: String) {
        val body = RegisterDevice.Body.getRegisterBody(fsmToken)
        performRequest(apiInterface.registerDevice(body))
    }

    fun unregisterDevice() {
        val body = UnregisterDevice.Body()
        performRequest(apiInterface.unregisterDevice(body))
    }

    /**
     * With a token, the unregister request carries it explicitly; without one, it falls back to
     * the plain unregisterDevice request.
     */
    fun logoutUnregisterDevice(token: String?) {
        if (token == null) {
            unregisterDevice()
            return
        }

        val body = UnregisterDevice.Body()
        performRequest(apiInterface.unregisterDeviceWithToken(token, body))
    }

    private fun performRequest(request: Observable<Unit>) {
        compositeDisposable.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Unit>() {

                    override fun onComplete() {
                        Log.d("Marlow", "Marlow success registration")

                    }

                    override fun onNext(t: Unit) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
        )
    }

    /**
     * CompositeDisposable.clear disposes the current subscriptions but leaves the container
     * usable, so later requests still run.
     */
    fun clear() {
        compositeDisposable.clear()
    }
}
