/*
 * Builds one shared Retrofit instance on first use and exposes the generated ApiInterface as a
 * Koin singleton; the base URL is fixed at class load, and getClient adds the session
 * interceptors, timeouts and Gson settings.
 */
package nl.zenvozo.adesysalarm.api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.api.token.AuthorizationInterceptor
import nl.zenvozo.adesysalarm.api.token.TokenHeaderInterceptor
import nl.zenvozo.adesysalarm.application.ZenvozoApplication
import nl.zenvozo.adesysalarm.application.Session
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.module.Module
import org.koin.dsl.module

class ApiClient {

    companion object {
        var retrofit: Retrofit? = null
        var scheme: String = "https://"
        var subDomain: String = ZenvozoApplication.context.getString(R.string.subdomain)

        var domain = "apihost.example/"
        /**
         * Evaluated once when the companion loads, joining the fields above with no separator;
         * later edits to them leave it unchanged.
         */
        var BASE_URL: String = buildBaseUrl()

        private fun buildBaseUrl(): String {
            return scheme + subDomain + domain
        }

        fun getClient(session: Session): Retrofit {
            // Only the first call builds the client, so the session passed then is the one both
            // interceptors hold.
            if (retrofit == null) {
                val logger = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
                val httpClient = OkHttpClient.Builder().apply {
                    addInterceptor(AuthorizationInterceptor(session))
                    addInterceptor(TokenHeaderInterceptor(session))

                    connectTimeout(10, TimeUnit.SECONDS)
                    readTimeout(10, TimeUnit.SECONDS)
                    writeTimeout(10, TimeUnit.SECONDS)

                    addInterceptor(logger)
                }.build()

                // Lenient parsing tolerates slightly malformed JSON; dates carry a zone offset
                // such as +0200.
                val gson = GsonBuilder()
                    .setLenient()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create()

                retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            }
            return retrofit!!
        }
    }
}

val apiModule: Module = module {
    single {
        // get() resolves the Session from the Koin graph, so one must be defined there.
        ApiClient.getClient(get()).create(ApiInterface::class.java)
    }
}
