/*
 * Turns a Retrofit HTTP error whose body is JSON with a reason field into an exception carrying
 * that reason.
 */
package nl.zenvozo.adesysalarm.utils

import com.google.gson.Gson
import retrofit2.HttpException

class ZenvozoError(message: String) : Exception(message){
    companion object{
        fun getError(e: Throwable): ZenvozoError?{
            val httpException = e as? HttpException
            val errorBody = httpException?.response()?.errorBody()?.string()
            // Any failure to read or parse the body, including a throwable that is not an
            // HttpException, yields null.
            return try {
                val err = Gson().fromJson(errorBody,
                    ServerError::class.java)
                return ZenvozoError(err.reason)
            }catch (ex: Exception){
                null
            }
        }
    }

    data class ServerError(val reason: String)
}
