/*
 * Holds the request and response shapes for login, token refresh and password reset.
 * getLoginBodyObject nests the credentials inside a user object.
 */
package nl.zenvozo.adesysalarm.data

object Login {
    data class LoginUserObject(
        val email: String,
        val password: String
    )

    data class LoginBodyObject(
        val user: LoginUserObject
    )

    data class RefreshResponseObject(
        val token: String,
        val refresh_token: String
    )

    data class LoginResponseObject(
        val token: String,
        val refresh_token: String
    )

    data class LoginForgotPasswordBody(
        val email: String
    )

    data class LoginForgotPasswordResponse(
        val email: String?
    )

    /**
     * Wraps the email and password as LoginBodyObject(user = LoginUserObject(...)).
     */
    fun getLoginBodyObject(
        email: String,
        password: String
    ): LoginBodyObject {
        return LoginBodyObject(
            user = LoginUserObject(
                email = email,
                password = password
            )
        )
    }
}
