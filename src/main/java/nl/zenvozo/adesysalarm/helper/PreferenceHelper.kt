/*
 * Stores strings and booleans in one private SharedPreferences file and registers a single shared
 * PreferenceHelper with Koin.
 */
package nl.zenvozo.adesysalarm.helper

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * single gives one instance per Koin application, built from its androidContext().
 */
val preferenceModule = module {
    single { PreferenceHelper(androidContext()) }
}

/**
 * Values the app keeps between starts, in the shared preferences named ConstUtils.PREF_NAMES.
 */
class PreferenceHelper(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(ConstUtils.PREF_NAMES, Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * apply() writes in the background; a null value removes the key.
     */
    fun setString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * Null when the flag was never stored.
     */
    fun getBol(key: String): Boolean? =
        if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    fun setBol(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Removes every key in the file, not only the ones this class wrote.
     */
    fun clearAllPreferences() = preferences.edit().clear().apply()
}
