/*
 * Implements Session over two stores: the access and FSM tokens live in Cache, while the refresh
 * token, PIN and touch-ID flag go through PreferenceHelper. Login state comes from the persisted
 * refresh token, and storing tokens also subscribes the owned SocketIOZenvozo. saveUserWithPin
 * moves the refresh token from Cache to preferences, so it must follow saveRefreshTokenInCache.
 * Invalidation clears both stores, the socket and the default shared preferences.
 */
package nl.zenvozo.adesysalarm.application

import android.widget.Toast
import androidx.preference.PreferenceManager
import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.helper.PreferenceHelper
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.utils.socketio.SocketIOZenvozo

class ZenvozoSession(
    val preferenceHelper: PreferenceHelper,
    val objectCacher: Cache
) : Session {

    companion object {
        var HASENABLEDLOGINTOUCHID = "has_enabled_login"
        var PINCODE = "login_user_pin"
    }

    val socketIOZenvozo: SocketIOZenvozo = SocketIOZenvozo(this)

    override val isLoggedIn: Boolean
        get() {
            // A null or empty refresh token gives 0, so false; "abc" gives 3, so true.
            return (this.refreshToken?.length ?: 0) != 0
        }

    override val token: String?
        get() {
            return objectCacher[Cache.Keys.TOKEN] as String?
        }

    override val refreshToken: String?
        get() {
            return preferenceHelper.getString(Cache.Keys.REFRESHTOKEN.keyName)
        }

    override fun saveToken(token: String) {
        objectCacher[Cache.Keys.TOKEN] = token
        // A token saved while the refresh token sits only in Cache does not subscribe the socket;
        // saveUserWithPin subscribes it later.
        if (refreshToken != null) socketIOZenvozo.subscribe(token)
    }

    override fun saveRefreshTokenInCache(refreshToken: String) {
        objectCacher[Cache.Keys.REFRESHTOKEN] = refreshToken
    }

    override fun saveRefreshToken(refreshToken: String) {
        preferenceHelper.setString(Cache.Keys.REFRESHTOKEN.keyName, refreshToken)
    }


    override val pin: String?
        get() {
            return preferenceHelper.getString(PINCODE)
        }

    override fun saveUserWithPin(pin: String) {
        // Without a cached refresh token the method returns early, and neither the token nor the
        // PIN is stored.
        val refreshToken = objectCacher[Cache.Keys.REFRESHTOKEN] as? String ?: return
        preferenceHelper.setString(Cache.Keys.REFRESHTOKEN.keyName, refreshToken)
        preferenceHelper.setString(PINCODE, pin)

        this.token?.let {
            socketIOZenvozo.subscribe(it)
        }
    }

    override fun changePin(pin: String) {
        preferenceHelper.setString(PINCODE, pin)
    }

    override fun invalidate(issue: String, shouldDeactivate: Boolean) {
        // Network threads call this too, so the toast, the login screen and clear run on the main
        // thread.
        ZenvozoHandler.postDelayed({
            Toast.makeText(ZenvozoApplication.context, issue, Toast.LENGTH_LONG).show()
            if (shouldDeactivate) LoginActivity.startInstance(ZenvozoApplication.context)
            clear()
        }, 0)
    }

    override fun hasTouchId(): Boolean?  {
        return preferenceHelper.getBol(HASENABLEDLOGINTOUCHID)
    }

    override fun enableTouchId(enable: Boolean) {
        preferenceHelper.setBol(HASENABLEDLOGINTOUCHID, enable)
    }

    // call on invalidate
    override fun clear() {
        preferenceHelper.clearAllPreferences()
        objectCacher.clear()
        socketIOZenvozo.disConnect()

        // The app-wide default shared preferences are wiped as well, and apply writes that change
        // to disk asynchronously.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZenvozoApplication.context)
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    override fun getFSMToken(): String? {
        return objectCacher[Cache.Keys.FSM_TOKEN_KEY] as? String
    }

    override fun setFSMToken(fsmToken: String) {
        objectCacher[Cache.Keys.FSM_TOKEN_KEY] = fsmToken
    }
}
