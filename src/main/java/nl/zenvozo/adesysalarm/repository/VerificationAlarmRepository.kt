/*
 * Sends the user's accept-or-decline answer to an alarm and publishes the server's reply through
 * mainResponseData as a Resource. replyAlarm sets LOADING and removes the alarm's notification. It
 * then sends the request on the IO scheduler and handles results on the main thread. onNext keeps
 * the latest response and onComplete publishes it as success, while errors publish the throwable.
 * clear disposes pending requests and ends any LOADING state.
 */
package nl.zenvozo.adesysalarm.repository

import android.app.NotificationManager
import android.content.Context

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Alarm
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.utils.Resource

class VerificationAlarmRepository(
    val cache: Cache,
    val session: Session,
    val apiInterface: ApiInterface
) {

    private var alarmResponse: Alarm.AlarmResponse? = null
    private var compositeDisposable = CompositeDisposable()

    private var mainAlarmResponseData =
        MutableLiveData<Resource<Alarm.AlarmResponse>>()

    /**
     * Returns the private LiveData itself, so writes through either name reach the same observers.
     */
    val mainResponseData: MutableLiveData<Resource<Alarm.AlarmResponse>> get() = mainAlarmResponseData


    fun replyAlarm(isAccepted:Boolean, notfId:Int) {
        // Repeated taps while a reply is in flight are ignored, and their notification is not
        // cancelled.
        if (mainResponseData.value?.status == Resource.Status.LOADING)
            return
        mainResponseData.value = Resource.loading()
        (ZenvozoApplication.context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager).cancel(notfId)
        // notfId serves twice: as the notification id cancelled above and, as a string, as the id
        // in the request. For example, 42 cancels notification 42 and replies to "42". The
        // notification is already gone here, so it does not return if this request fails.
        val observable = apiInterface.replyToAlarm(
            Alarm.AlarmBody(
                accept = isAccepted
            ),
            notfId.toString()
        )
        compositeDisposable.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Alarm.AlarmResponse>() {
                override fun onComplete() {
                    // Success carries the last emitted response. alarmResponse survives between
                    // calls, so an empty stream republishes the previous one.
                    mainResponseData.value = Resource.success(alarmResponse)
                }

                override fun onNext(response: Alarm.AlarmResponse) {
                    alarmResponse = response
                }

                override fun onError(throwable: Throwable) {
                    mainResponseData.value = Resource.error(throwable)
                }
            })
        )
    }

    fun clear() {
        compositeDisposable.clear()
        // A request disposed here would never leave LOADING, and every later call would be
        // dropped, so its status ends here.
        if (mainResponseData.value?.status == Resource.Status.LOADING) mainResponseData.value = Resource.error()
    }
}
