/*
 * Declares the backend's REST endpoints for Retrofit, each returning an RxJava2 Observable that
 * emits the decoded body or an error. Paths are relative, so they resolve against the base URL set
 * in ApiClient; placeholders in Request are built from the Constant names, keeping each {name} in
 * a path identical to the name its @Path annotation uses.
 */
package nl.zenvozo.adesysalarm.api

import io.reactivex.Observable
import nl.zenvozo.adesysalarm.data.Alarm
import nl.zenvozo.adesysalarm.data.Devices
import nl.zenvozo.adesysalarm.data.Login
import nl.zenvozo.adesysalarm.data.RegisterDevice
import nl.zenvozo.adesysalarm.data.RemoteConfig
import nl.zenvozo.adesysalarm.data.UnregisterDevice
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * The Boolean is sent as the text true or false, e.g. devices?status=true.
     */
    @GET(Request.DEVICE_LIST)
    fun deviceList(
        @Query(Request.Constant.statusQuery) status: Boolean
    ): Observable<Devices.DeviceListModel>

    @GET(Request.DEVICE_DETAIL)
    fun deviceDetail(
        @Path(Request.Constant.deviceId) deviceId: String,
        @Query(Request.Constant.statusQuery) status: Boolean,
        @Query(Request.Constant.language) language: String
    ): Observable<Devices.DeviceModel>

    /**
     * The body is sent as JSON by the Gson converter while notificationId fills the path, e.g.
     * alarms/id/42.
     */
    @POST(Request.ALARM_VERIFICATION)
    fun replyToAlarm(
        @Body body: Alarm.AlarmBody,
        @Path(Request.Constant.notificationId) notificationId: String
    ): Observable<Alarm.AlarmResponse>

    @POST(Request.REMOTE_STATUS)
    fun getRemoteStatus(
        @Path(Request.Constant.serial) serial: String
    ): Observable<RemoteConfig.RemoteLoginResponseRaw>

    @POST(Request.LOGIN_REMOTE)
    fun startLoginRemote(
        @Path(Request.Constant.serial) serial: String,
        @Body body: RemoteConfig.LoginBody
    ): Observable<RemoteConfig.RemoteLoginResponseRaw>

    @GET(Request.ALARM_DETAIL)
    fun getAlarmDetail(
        @Path(Request.Constant.serial) serial: String
    ): Observable<Alarm.AlarmDetailListResponse>

    @POST(Request.FORGET_PASSWORD)
    fun forgetPassword(
        @Body loginForgotPassword: Login.LoginForgotPasswordBody
    ): Observable<Login.LoginForgotPasswordResponse>

    @POST(Request.LOGIN)
    fun login(
        @Body loginBodyObject: Login.LoginBodyObject
    ): Observable<Login.LoginResponseObject>

    /**
     * Sends an empty request, so anything identifying the caller must be added outside this
     * declaration, such as by the client's interceptors.
     */
    @POST(Request.REFRESH_TOKEN)
    fun refreshToken(
    ): Observable<Login.RefreshResponseObject>

    @POST(Request.REGISTER)
    fun registerDevice(
        @Body body: RegisterDevice.Body
    ): Observable<Unit>

    @POST(Request.UNREGISTER)
    fun unregisterDevice(
        @Body body: UnregisterDevice.Body
    ): Observable<Unit>

    /**
     * Hits the same endpoint as unregisterDevice but sets the Authorization header from the
     * argument on this call.
     */
    @POST(Request.UNREGISTER)
    fun unregisterDeviceWithToken(
        @Header("Authorization") token: String,
        @Body body: UnregisterDevice.Body
    ): Observable<Unit>

    interface Request {
        companion object {
            const val DEVICE_LIST = "devices"
            /**
             * Expands to devices/{deviceId}; Retrofit swaps the placeholder for the URL-encoded
             * deviceId argument.
             */
            const val DEVICE_DETAIL = "devices/{${Constant.deviceId}}"
            const val ALARM_VERIFICATION = "alarms/id/{${Constant.notificationId}}"
            const val REMOTE_STATUS = "devices/{${Constant.serial}}/remote/start"
            const val LOGIN_REMOTE = "devices/{${Constant.serial}}/remote/login"
            const val ALARM_DETAIL = "alarms/serial/{${Constant.serial}}/notification"
            const val FORGET_PASSWORD = "users/password/request"
            const val LOGIN = "auth"
            const val REFRESH_TOKEN = "auth/refresh"
            const val REGISTER = "app/register"
            const val UNREGISTER = "app/unregister"
        }
            // Renaming a value here changes both the path placeholder and the annotation that
            // fills it, so the two stay in step.
            interface Constant {
                companion object {
                    const val deviceId = "deviceId"
                    const val statusQuery = "status"
                    const val language = "lang"
                    const val serial = "serial"
                    const val notificationId = "notificationId"
                }
            }
    }
}
