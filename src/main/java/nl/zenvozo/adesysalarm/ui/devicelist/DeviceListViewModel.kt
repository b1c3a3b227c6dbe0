/*
 * Turns repository device-list responses into list view items and passes fetch and clear requests
 * on to the repository. Each item's click handler posts its device model to openNavigationDetail,
 * a single-fire event the fragment observes in order to navigate.
 */
package nl.zenvozo.adesysalarm.ui.devicelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.repository.DeviceListRepository
import nl.zenvozo.adesysalarm.ui.adapters.ViewItem
import nl.zenvozo.adesysalarm.utils.Resource
import nl.zenvozo.adesysalarm.utils.SingleLiveEvent

class DeviceListViewModel(
    private val deviceListRepository: DeviceListRepository
) : ViewModel() {

    /**
     * Transformations.map reruns the mapping each time the repository LiveData emits while
     * devicesList is observed.
     */
    val devicesList: LiveData<Resource<List<ViewItem>>> =
        Transformations.map(deviceListRepository.mainDeviceResponseData) { deviceResponse ->
            Resource.mapToTransformedObject(deviceResponse, {
                mapModelToViewModel(it)
            })
        }
    val openNavigationDetail = SingleLiveEvent<Devices.DeviceModel>()

    fun getDeviceList(forceRefresh: Boolean) {
        deviceListRepository.fetchDeviceList(forceRefresh)
    }

    fun clear() {
        deviceListRepository.clear()
    }

    fun userRefreshesItems() {
        getDeviceList(true)
    }

    internal fun mapModelToViewModel(deviceListModelResponse: Devices.DeviceListModel): List<ViewItem> =
        deviceListModelResponse.deviceList?.map {
            DeviceViewItem(
                DeviceViewData(it) {
                    // The captured it is the device model from map, not a parameter of the click
                    // lambda.
                    openNavigationDetail.value = it
                }
            )
        }.orEmpty()
}
