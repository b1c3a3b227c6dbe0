/*
 * Reads the permission list from a JWT by Base64URL-decoding its middle (payload) segment and
 * parsing that JSON with Gson into nested user, role and permissions classes.
 */
package nl.zenvozo.adesysalarm.api.token

import android.util.Base64
import com.google.gson.Gson
import java.io.UnsupportedEncodingException

object JWTToken {

    fun getJWTBody(jwtEncoded: String): JWTBody? {
        try {
            // For "a.b.c" this gives three parts and only "b" is decoded; a token with no dot
            // throws IndexOutOfBoundsException, which the catch does not cover.
            val split = jwtEncoded.split(".")
            val json = getJson(split[1])
            return Gson().fromJson(json, JWTBody::class.java)
        } catch (e: UnsupportedEncodingException) {
            return null
        }
    }

    private fun getJson(strEncoded: String): String {
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, charset("UTF-8"))
    }

    data class JWTBody(val user: JwtUser) {
        data class JWTRole(
            val permissions: List<String>
        )
        data class JwtUser(
            val role: JWTRole
        )
    }
}
