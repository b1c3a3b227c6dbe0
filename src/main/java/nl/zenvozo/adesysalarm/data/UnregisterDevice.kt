/*
 * Holds the body for unregistering this device, with uuid defaulting to ConstUtils.uuid.
 */
package nl.zenvozo.adesysalarm.data

import nl.zenvozo.adesysalarm.helper.ConstUtils

object UnregisterDevice {

    data class Body(
        val uuid: String = ConstUtils.uuid
    )
}
