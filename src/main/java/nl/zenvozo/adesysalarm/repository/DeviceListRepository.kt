/*
 * Loads the device list and publishes it through a LiveData of Resource states, keeping the latest
 * list in Cache under DEVICES. fetchDeviceList serves the cached list unless forced. Otherwise it
 * requests the list, stores each emitted list in onNext and, on completion, publishes whatever the
 * cache then holds, so the cache is the source of the published value. changeDevice republishes
 * the cached list, and clear disposes pending requests.
 */
package nl.zenvozo.adesysalarm.repository

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.utils.Resource

class DeviceListRepository constructor(
    val cache: Cache,
    val session: Session,
    val apiInterface: ApiInterface
) {
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    var mainDeviceResponseData: MutableLiveData<Resource<Devices.DeviceListModel>> =
        MutableLiveData()

    fun fetchDeviceList(forceRefresh: Boolean) {
        // A call made while LOADING is dropped. LOADING ends only on a cache hit, onComplete,
        // onError or clear.
        if (mainDeviceResponseData.value?.status == Resource.Status.LOADING)
            return
        else
            mainDeviceResponseData.value = Resource.loading()

        // Only a DeviceListModel counts as a hit; an entry of any other type leads to a request.
        if (!forceRefresh) {
            val items = cache.get(Cache.Keys.DEVICES)
            if (items is Devices.DeviceListModel) {
                mainDeviceResponseData.value = Resource.success(items)
                return
            }
        }

        val subscription = apiInterface.deviceList(true)
        compositeDisposable.add(
            subscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Devices.DeviceListModel>() {
                    override fun onComplete() {
                        // If the request completes without emitting and no list is cached, an
                        // error without a cause is published.
                        val items = cache.get(Cache.Keys.DEVICES)
                        if (items is Devices.DeviceListModel)
                            mainDeviceResponseData.value = Resource.success(data = items)
                        else
                            mainDeviceResponseData.value = Resource.error()
                    }

                    override fun onNext(data: Devices.DeviceListModel) {
                        cache.set(Cache.Keys.DEVICES, data)
                    }

                    override fun onError(e: Throwable) {
                        mainDeviceResponseData.value = Resource.error(e)
                    }
                })
        )
    }

    fun clear() {
        compositeDisposable.clear()
        // A request disposed here would never leave LOADING, and every later call would be
        // dropped, so its status ends here.
        if (mainDeviceResponseData.value?.status == Resource.Status.LOADING) mainDeviceResponseData.value = Resource.error()
    }

    /**
     * Does nothing when no list is cached. It skips the LOADING check, so it can replace a pending
     * LOADING status, which then no longer drops new fetch calls.
     */
    fun changeDevice() {
        val items = cache.get(Cache.Keys.DEVICES)
        if (items is Devices.DeviceListModel) {
            mainDeviceResponseData.value = Resource.success(items)
        }
    }
}
