package nl.zenvozo.adesysalarm

import android.os.Looper
import io.socket.client.IO
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import nl.zenvozo.adesysalarm.api.ApiClient
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/**
 * The host's part around the app: starts the stand-in portal (stubs/server) on a free port of this
 * machine and points the app's REST client and socket.io at it. The product's own URLs stay.
 */
object StandIn {
    private var process: Process? = null
    var port = 0
        private set
    val url get() = "http://127.0.0.1:$port/"

    /** A fresh server with the seeded state. */
    fun restart(vararg env: Pair<String, String>) {
        process?.destroy()
        process?.waitFor()
        port = ServerSocket(0).use { it.localPort }
        val builder = ProcessBuilder("node", "server.js").directory(File("stubs/server")).redirectErrorStream(true)
        builder.environment()["PORT"] = port.toString()
        env.forEach { (key, value) -> builder.environment()[key] = value }
        val started = builder.start()
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        val output = started.inputStream.bufferedReader()
        check(output.readLine()?.contains("listening") == true) { "stand-in did not start" }
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        process = started
    }

    /** Called before the app builds its clients (ApiClient.BASE_URL is read once). */
    fun pointAppAtStandIn() {
        if (process == null) restart()
        ApiClient.retrofit = null
        ApiClient.BASE_URL = url
        val socketClient = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val target = HttpUrl.get(url)
            chain.proceed(request.newBuilder().url(request.url().newBuilder()
                .scheme("http").host(target.host()).port(target.port()).build()).build())
        }.build()
        IO.setDefaultOkHttpCallFactory(socketClient)
        IO.setDefaultOkHttpWebSocketFactory(socketClient)
    }

    /** A control call for the tester (raise an alarm, change a gate, ...); returns the JSON answer. */
    fun control(path: String, json: String = "{}"): String {
        val connection = URL(url + "control/" + path).openConnection() as HttpURLConnection
        if (path != "state") {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
            .bufferedReader().use { it.readText() }
    }

    /** Signs in at the stand-in as the app's login does; returns its answer (token, refresh_token). */
    fun signIn(email: String = "demo@example.com", password: String = "secret1"): org.json.JSONObject {
        val connection = URL(url + "auth").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"user":{"email":"$email","password":"$password"}}""".toByteArray()) }
        return org.json.JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMillis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // The app's clock follows the real one, so its timers run as on a device.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
        }
        return false
    }
}
