/*
 * Adds the stored token as the Authorization header, using the refresh token for calls whose URL
 * contains auth/refresh and the access token for every other call.
 */
package nl.zenvozo.adesysalarm.api.token

import java.io.IOException
import nl.zenvozo.adesysalarm.application.Session
import okhttp3.Interceptor
import okhttp3.Response

class TokenHeaderInterceptor(val session: Session) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isRefreshTokenCall = request.url().toString().contains("auth/refresh")
        val token =
            if (isRefreshTokenCall) session.refreshToken
            else session.token

        if (token == null || token.isBlank()) return chain.proceed(request)

        // The token is sent as it is, with no scheme prefix, and header() replaces any
        // Authorization value already set.
        val builder = request.newBuilder().header("Authorization", token)

        return chain.proceed(builder.build())
    }
}
