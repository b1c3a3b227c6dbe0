/*
 * Opens a Socket.IO connection to the URL in the app's resources as soon as it is constructed, and
 * re-sends a "subscribe" message with the saved token on every connect event. Each "deviceStatus"
 * payload is parsed into a Devices.DeviceChange and sent as a local "SOCKET_KEY" broadcast. A
 * "reconnect" event sends the same action with no extra. The token field is the shared state:
 * subscribe(token) sets it and reconnects, and disConnect clears it so later connects send
 * nothing.
 */
package nl.zenvozo.adesysalarm.utils.socketio

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.ZenvozoSession
import nl.zenvozo.adesysalarm.data.Devices
import org.json.JSONObject

class SocketIOZenvozo(val session: ZenvozoSession) {
    val TAG = "SOCKETMANAGER"
    var socket: Socket? = null
    var token: String? = null

    init {
        try {
            // The connect listener is attached before connect() is called, so the first connection
            // also runs subscribe().
            socket = IO.socket(ZenvozoApplication.context.getString(R.string.url_socket_io))
            socket?.on(Socket.EVENT_CONNECT) {
                subscribe()
            }
            socket?.on("connecting") {
                Log.w(TAG, "Connecting " + it.firstOrNull()?.toString())
            }
            socket?.connect()
            socket?.on(Socket.EVENT_DISCONNECT) {
                if (it.firstOrNull()?.toString()?.contains("client disconnect") == false) {
                    socket?.io()?.reconnection()
                }
            }
            socket?.on("reconnecting") {
                Log.w(TAG, "Reconnecting + " + it.firstOrNull()?.toString())
            }
            socket?.on("reconnect") {
                reconnectedSocket()
            }
            socket?.on("reconnect_error") {
                Log.w(TAG, "ReconnectingError + " + it.firstOrNull()?.toString())
            }
        } catch (e: URISyntaxException) {
            // A malformed URL in the resources makes construction fail with an unchecked exception
            // instead of leaving socket null.
            throw RuntimeException(e)
        }
    }

    fun subscribe(token: String) {
        this.token = token
        // After disConnect (logout) the socket stays closed until connected again; on an open or
        // opening socket this does nothing.
        socket?.connect()
        subscribe()
    }

    private fun subscribe() {
        // A connect event that arrives before subscribe(token) has stored a token sends nothing;
        // the later subscribe(token) call sends the message instead.
        if (token == null) return
        val socket = socket ?: return
        socket.emit("subscribe", JSONObject().apply {
            put("token", token)
        })

        // This runs on every connect and every saved token: the earlier listener goes first, so
        // each event is broadcast once.
        socket.off("deviceStatus")
        socket.on("deviceStatus") {
            // A payload whose first argument is not a JSONObject is dropped without a broadcast.
            val obj = it[0] as? JSONObject ?: return@on
            val item = Gson().fromJson(obj.toString(), Devices.DeviceChange::class.java)
            val intent = Intent("SOCKET_KEY").apply {
                putExtra("SOCKET_INTENT_DATAKEY", item)
            }
            LocalBroadcastManager.getInstance(ZenvozoApplication.context).sendBroadcast(intent)
        }
    }

    private fun reconnectedSocket() {
        // This broadcast carries no "SOCKET_INTENT_DATAKEY" extra, so receivers can tell it apart
        // from a device change by that extra being absent.
        val intent = Intent("SOCKET_KEY")
        LocalBroadcastManager.getInstance(ZenvozoApplication.context).sendBroadcast(intent)
    }

    fun disConnect() {
        // The token is cleared first so that a connect event firing afterwards does not subscribe
        // again.
        token = null
        socket?.off("deviceStatus")
        socket?.disconnect()
    }
}
