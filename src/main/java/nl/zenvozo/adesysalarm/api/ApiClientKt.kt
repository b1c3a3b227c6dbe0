@file:JvmName("ApiClientKt")

package nl.zenvozo.adesysalarm.api

import nl.zenvozo.adesysalarm.application.Session
import org.koin.core.module.Module
import org.koin.dsl.module

val apiModule: Module = module {
    // One shared ApiInterface, built from the Koin-provided Session.
    single {
        val client: Session = get()
        ApiClient.getClient(client).create(ApiInterface::class.java)
    }
}
