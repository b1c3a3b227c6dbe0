/*
 * Declares the session contract: an access token, a refresh token that can be held in cache before
 * it is persisted, a PIN, a touch-ID flag and an FSM token, plus invalidate and clear.
 */
package nl.zenvozo.adesysalarm.application

interface Session {
    fun invalidate(issue: String, shouldDeactivate: Boolean = false)
    val isLoggedIn: Boolean

    val token: String?
    fun saveToken(token: String)

    val refreshToken: String?
    fun saveRefreshTokenInCache(refreshToken: String)
    fun saveRefreshToken(refreshToken: String)

    val pin: String?
    fun saveUserWithPin(pin: String)
    fun changePin(pin: String)


    fun hasTouchId(): Boolean?
    fun enableTouchId(enable: Boolean)


    fun clear()

    /**
     * The FSM specific token.
     */
    fun getFSMToken(): String?
    fun setFSMToken(fsmToken: String)
}
