/*
 * Sends each request first and, when a logged-in session gets 401 or 403, fetches new tokens
 * through a blocking refresh call, stores both in the Session and repeats the request once on the
 * same chain. A failed refresh, or a 401/403 from the refresh endpoint itself, invalidates the
 * session and hands back the rejected response.
 */
package nl.zenvozo.adesysalarm.api.token

import nl.zenvozo.adesysalarm.api.ApiClient
import nl.zenvozo.adesysalarm.api.ApiInterface
import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.data.Login
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val session: Session) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val request = chain.request()

        // Logged-out sessions, and any other status code, get the response passed through
        // untouched.
        if (session.isLoggedIn && (response.code() == 401 || response.code() == 403)) {
            //refresh one time, if the refresh response call also throws an unauthorized, invalidate the usersession.
            if (request.url().toString().contains("auth/refresh")) {
                session.invalidate("Authorization: receives ${response.code()} when trying to get new refreshtoken")
                return response
            }

            // blockingFirst holds this network thread until the refresh call yields its first
            // item, and any error it throws lands in the catch below.
            try {
                val refreshResponse: Login.RefreshResponseObject? =
                    ApiClient.getClient(session).create(ApiInterface::class.java).refreshToken()
                        .blockingFirst()
                if (refreshResponse == null) {
                    session.invalidate("Authorizationerror: refreshresponse is zero when tryting to refresh for ${request.url()}}")
                } else {
                    session.saveToken(refreshResponse.token)
                    session.saveRefreshToken(refreshResponse.refresh_token)
                    // The original request is sent once more with the same method and body, and
                    // that result replaces the 401/403 response, which is closed first.
                    response.close()
                    response = chain.proceed(
                        request.newBuilder().method(request.method(), request.body()).build()
                    )
                }
            } catch (error: Throwable) {
                // The caller then still receives the 401/403 response from the first attempt.
                session.invalidate("Authorizationerror: refreshresponse error when tryting to refresh for ${request.url()}}")
            }
        }

        return response
    }
}
