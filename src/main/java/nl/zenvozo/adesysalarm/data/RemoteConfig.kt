/*
 * Models the login exchange: LoginBody wraps the credentials in a nested user object, and
 * RemoteLoginResponse turns a raw, fully nullable reply into a typed status, tokens and reason. A
 * missing or unrecognised status string becomes OTHER.
 */
package nl.zenvozo.adesysalarm.data

object RemoteConfig {

    data class RemoteLoginResponseRaw(
        val status: String?,
        val access_token: String?,
        val refresh_token: String?,
        val rememberMe: Boolean?,
        val username: String?,
        val reason: String?
    )

    class RemoteLoginResponse(
        val isStatusCall: Boolean,
        response: RemoteLoginResponseRaw?
    ) {
        /**
         * The raw status string is compared exactly against each enum value, so a null response, a
         * null status, or a differently cased value such as "Authorized" all give OTHER.
         */
        val status = RemoteStatus.values().find { it.value == response?.status } ?: RemoteStatus.OTHER
        val access_token = response?.access_token
        val refresh_token = response?.refresh_token
        val reason = response?.reason
    }

    enum class RemoteStatus(val value: String) {
        AUTHORIZED("authorized"),
        OTHER("other")
    }

    data class LoginBody(val user: User) {
        data class User(
            val username: String,
            val password: String,
            val rememberMe: Boolean
        )

        companion object {
            fun getLoginBody(username: String, password: String, rememberMe: Boolean): LoginBody {
                return LoginBody(
                    user = User(
                        username,
                        password,
                        rememberMe
                    )
                )
            }
        }
    }
}
