/*
 * Builds the body for registering this device by pairing a caller-supplied token with the uuid
 * from ConstUtils and values read from the Android build and the default locale.
 */
package nl.zenvozo.adesysalarm.data

import android.os.Build
import java.util.Locale
import nl.zenvozo.adesysalarm.helper.ConstUtils

object RegisterDevice {

    data class Body(
        val uuid: String,
        val token: String,
        val os: Int,
        val osVersion: String,
        val model: String,
        val debug: Boolean,
        val locale: String
    ) {
        companion object {
            fun getRegisterBody(fsmToken: String): Body {
                return Body(
                    uuid = ConstUtils.uuid,
                    token = fsmToken,
                    os = 2,
                    osVersion = Build.VERSION.RELEASE,
                    model = Build.MODEL,
                    debug = false,
                    locale = Locale.getDefault().language
                )
            }
        }
    }
}
