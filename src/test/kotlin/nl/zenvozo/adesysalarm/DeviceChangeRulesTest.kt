/*
 * Checks how live device changes rewrite cached device data and how a gate's state picks its tile
 * colour, without an Android runtime. The fields build one ObjectCacher that holds a two-device
 * list and the detail of SN1. Each change call sends one DeviceChange through a new
 * RealtimeSocketRepository over that shared cache. The assertions read the very list and detail
 * objects that were put in the cache, so they pass only when changes land on those cached objects.
 * The gate tests build GateModel and IOElementViewData directly.
 */
package nl.zenvozo.adesysalarm

import com.google.gson.Gson
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.data.Devices.GateModel
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.helper.ObjectCacher
import nl.zenvozo.adesysalarm.repository.RealtimeSocketRepository
import nl.zenvozo.adesysalarm.ui.device_detail.viewitems.IOElementViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules of live device changes (RealtimeSocketRepository, GateModel.updateState) and of gate colours. */
class DeviceChangeRulesTest {
    private val cache = ObjectCacher()
    /**
     * Only SN1 has a cached detail, so changes for SN2 can reach the list but never a detail.
     */
    private val list = Gson().fromJson("""{"devices":[{"id":"SN1","name":"A","alarmCount":0},{"id":"SN2","name":"B","alarmCount":0}]}""",
        Devices.DeviceListModel::class.java).also { cache[Cache.Keys.DEVICES] = it }
    private val detail = Gson().fromJson("""{"id":"SN1","online":true,"conn":{"eth":true,"gsm":false},"groups":[{"alarms":[{"topic":"g1"},
        {"topic":"g2","state":"no_alarm"}],"system":[{"topic":"devs"},{"topic":"pw"}]}]}""", Devices.DeviceModel::class.java)
        .also { cache[Cache.Keys.DEVICEDETAIL] = hashMapOf("SN1" to Devices.DeviceDetail(it, arrayListOf())) }

    private fun change(message: String, data: Any, serial: String = "SN1") =
        RealtimeSocketRepository(cache).changeDevice(Devices.DeviceChange(serial, message, data))

    @Test
    fun listTakesAlarmCountAndNameOfItsSerial() {
        // The count arrives as the string "3" and lands as the number 3. The change for unknown
        // SN9 is dropped, so B keeps 0.
        change("group/overall/alarmCount", "3")
        change("name", "Renamed")
        change("group/overall/alarmCount", "5", serial = "SN9")
        assertEquals(listOf(3 to "Renamed", 0 to "B"), list.deviceList!!.map { it.alarmCount to it.name })
    }

    @Test
    fun detailTakesOnlineConnectionVersionNameGatesAndSystemFailure() {
        // Alarm paths name a gate by its topic, among either the alarm gates or the system
        // entries. ledColor/alarmState stores wait_for_repeat as it stands, and ledColor maps Red
        // to alarm. systemFailure off turns the devs entry disconnected, while g2 keeps no_alarm.
        listOf("online" to false, "conn/gsm" to true, "conn/eth" to false, "version" to "2.2.0", "name" to "Renamed",
            "alarm/g1/ledColor/alarmState" to "wait_for_repeat", "alarm/pw/ledColor" to "Red", "systemFailure" to "off")
            .forEach { (message, data) -> change(message, data) }
        // SN2 has no cached detail, so this leaves detail.online at false.
        change("online", true, serial = "SN2")
        assertEquals(listOf(false, true, false, "2.2.0", "Renamed"),
            with(detail) { listOf(online, connectivity!!.gsm, connectivity!!.eth, swVersion, name) })
        val group = detail.groups!![0]
        assertEquals(listOf("wait_for_repeat", "no_alarm", "disconnected", "alarm"), (group.gates!! + group.system!!).map { it.state })
    }

    @Test
    fun gateStateFromLedColourOrRawAlarmState() {
        val gate = GateModel("n", "1", "t", false, "no_alarm", null)
        // With false, the value is read as an LED colour: GREEN, orange and led_red all match, and
        // unknown colours such as blue fall to disconnected. With true, the value is stored
        // verbatim.
        listOf("GREEN" to "restored", "orange" to "wait_for_repeat", "led_red" to "alarm", "off" to "disconnected", "blue" to "disconnected")
            .forEach { (value, state) -> gate.updateState(value, false); assertEquals(value, state, gate.state) }
        gate.updateState("reporting", true)
        assertEquals("reporting", gate.state)
    }

    @Test
    fun gateColourFollowsStateAndAnOfflineDeviceGreysEveryGate() {
        fun colour(state: String?, online: Boolean = true) = IOElementViewData(GateModel("n", "1", "t", false, state, null), online).backgroundColorId
        // A null state gets the okay colour, like restored.
        assertEquals(listOf(R.color.zenvozo_alert, R.color.zenvozo_accept, R.color.zenvozo_okay, R.color.zenvozo_okay, R.color.zenvozo_disconnected),
            listOf("alarm", "wait_for_repeat", "restored", null, "disconnected").map { colour(it) })
        // Offline wins over the state: an alarm gate on an offline device is grey.
        assertEquals(R.color.zenvozo_disconnected, colour("alarm", online = false))
    }
}
