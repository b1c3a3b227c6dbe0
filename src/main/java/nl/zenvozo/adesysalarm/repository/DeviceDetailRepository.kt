/*
 * Loads one device's detail by combining its alarm list and its device model, and publishes the
 * result through a LiveData of Resource states. Fetched details are kept in a per-id map in Cache.
 * deviceDetail serves that map unless forced; otherwise it zips the two API calls, refreshing the
 * token first when the session has none. It writes the result into the map in onNext and publishes
 * it in onComplete. Ids of handled alarms live in a separate set in the same Cache, and clear ends
 * a pending LOADING state.
 */
package nl.zenvozo.adesysalarm.repository

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Alarm
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.utils.Resource
import java.util.Locale

class DeviceDetailRepository constructor(
    val cache: Cache,
    val apiInterface: ApiInterface,
    val session: Session
) {
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var mainDeviceResponseData: MutableLiveData<Resource<Devices.DeviceDetail>> =
        MutableLiveData()

    /**
     * Returns the cached map, or a new empty one when the entry is absent or not a HashMap. The
     * empty map is not stored, so entries added to it last only once something passes the map to
     * cache.set, as onNext does.
     */
    private fun getDeviceDetailCache(): HashMap<String, Devices.DeviceDetail> {
        return cache.get(Cache.Keys.DEVICEDETAIL) as? HashMap<String, Devices.DeviceDetail>
            ?: hashMapOf()
    }

    /**
     * Returns false when no set has been stored; elements that are not Int never match.
     */
    fun isAlarmHandled(notfId: Int): Boolean {
        val handledAlarms = cache.get(Cache.Keys.HANDLED_NOTIFICATION_ALARM) as? MutableSet<*>
        return handledAlarms?.any { it is Int && it == notfId } ?: false
    }

    /**
     * Nothing happens when the id has no cached detail. The alarms are removed from the object
     * taken from the cache and no cache.set follows. A new DeviceDetail wrapping the same model
     * and list is then published to observers.
     */
    fun removeAlarmCache(id: String, notfId: Int) {
        val cacheObject = getDeviceDetailCache()
        if (cacheObject.containsKey(id)) {
            val deviceDetail: Devices.DeviceDetail? = cacheObject[id]
            if (deviceDetail != null) {
                deviceDetail.alarmModels.removeAll { it.notfId == notfId }
                mainDeviceResponseData.value =
                    Resource.success(Devices.DeviceDetail(deviceDetail.deviceModel, deviceDetail.alarmModels))
            }
        }
    }

    fun handleAlarm(notfId: Int) {
        // Copy the stored ids into a fresh set, keeping only integers
        val handledAlarms = mutableSetOf<Int>()
        (cache.get(Cache.Keys.HANDLED_NOTIFICATION_ALARM) as? MutableSet<*>)?.filterIsInstanceTo(handledAlarms)
        // Adding an id that is already handled leaves the set unchanged.
        handledAlarms.add(notfId)
        // The rebuilt set replaces the stored one as a whole.
        cache.set(Cache.Keys.HANDLED_NOTIFICATION_ALARM, handledAlarms)
    }

    fun deviceDetail(forceRefresh: Boolean, id: String) {
        // A call made while LOADING is dropped. LOADING ends only on a cache hit, onComplete,
        // onError or clear.
        if (mainDeviceResponseData.value?.status == Resource.Status.LOADING) return
        else mainDeviceResponseData.value = Resource.loading()

        val cacheObject = getDeviceDetailCache()
        // On a hit with forceRefresh false, success is published and no request is made. A null
        // entry falls through to the network.
        if (!forceRefresh && cacheObject.containsKey(id)) {
            cacheObject[id]?.let {
                mainDeviceResponseData.value = Resource.success(it)
                return
            }
        }

        // A failed alarm request becomes an empty list, so the device still loads, only without
        // alarms.
        val alarmSubscribe = apiInterface.getAlarmDetail(id).onErrorResumeNext(Function {
            Observable.just(Alarm.AlarmDetailListResponse(emptyList()))
        })

        val systemLanguage = Locale.getDefault().toLanguageTag()
        val deviceSubscribe =
            apiInterface.deviceDetail(id, status = true, systemLanguage).onErrorResumeNext(
                Function {
                    // A failed device request stays an error, so onError reports it and no empty
                    // device is cached.
                    Observable.error<Devices.DeviceModel>(it)
                }
            )

        // zip pairs each alarm response with the device response in the same position. Each alarm
        // is converted with getAlarmModel before the DeviceDetail is built.
        val zipSubscribe = Observable.zip(alarmSubscribe, deviceSubscribe,
            BiFunction { result1: Alarm.AlarmDetailListResponse, result2: Devices.DeviceModel ->
                val alarms = arrayListOf<Devices.RealAlarmModel>()

                result1.alarms.forEach {
                    alarms.add(it.getAlarmModel())
                }
                Devices.DeviceDetail(result2, alarms)
            })

        var combinedSubscribe = zipSubscribe
        // With no token, the zip is subscribed only after refreshToken emits; a refresh failure
        // reaches onError.
        if (session.token.isNullOrBlank()) {
            combinedSubscribe = refreshToken().flatMap {
                zipSubscribe
            }
        }

        compositeDisposable.add(
            combinedSubscribe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Devices.DeviceDetail>() {
                    override fun onComplete() {
                        // Publishes whatever the map holds for id, which is normally the value
                        // onNext just stored.
                        mainDeviceResponseData.value = Resource.success(cacheObject[id])
                    }

                    override fun onNext(item: Devices.DeviceDetail) {
                        // The whole map is written back so later getDeviceDetailCache calls see this
                        // entry.
                        cacheObject[id] = item
                        cache.set(Cache.Keys.DEVICEDETAIL, cacheObject)
                    }

                    override fun onError(e: Throwable) {
                        mainDeviceResponseData.value = Resource.error(error = e)
                    }
                })
        )
    }

    /**
     * Both tokens are saved inside map, and the stream emits Unit for each response.
     */
    private fun refreshToken() : Observable<Unit> {
        return apiInterface.refreshToken().map {
            session.saveRefreshToken(it.refresh_token)
            session.saveToken(it.token)
        }
    }

    fun clear() {
        compositeDisposable.clear()
        // A request disposed here would never leave LOADING, and every later call would be
        // dropped, so its status ends here.
        if (mainDeviceResponseData.value?.status == Resource.Status.LOADING) mainDeviceResponseData.value = Resource.error()
    }

    fun changeDevice(deviceChange: Devices.DeviceChange) {
        val device =
            getDeviceDetailCache()[deviceChange.serial]
                ?: return

        // A "groups" change forces a refetch, which is still dropped while LOADING. Any other
        // message republishes the cached detail unchanged, and an uncached serial does nothing.
        if (deviceChange.message == "groups") deviceDetail(true, deviceChange.serial)
        else mainDeviceResponseData.value = Resource.success(device)
    }
}
