/*
 * Key-value store contract addressed only through the fixed Keys enum; values are untyped, so
 * callers must cast what get returns.
 */
package nl.zenvozo.adesysalarm.helper

interface Cache {

    fun clear()

    operator fun get(key: Keys): Any?

    operator fun set(key: Keys, value: Any?)

    fun remove(key: Keys): Any?

    fun getSize(): Int

    enum class Keys(val keyName: String) {

        TOKEN("TOKEN"),
        REFRESHTOKEN("REFRESHTOKEN"),
        DEVICES("DEVICES"),
        DEVICEDETAIL("DEVICEDETAIL"),
        /**
         * Its stored name equals ConstUtils.FSM_TOKEN_INTENT_EXTRA_KEY.
         */
        FSM_TOKEN_KEY("FSM_TOKEN_INTENT_EXTRA_KEY"),
        HANDLED_NOTIFICATION_ALARM("HANDLED_NOTIFICATION_ALARM"),
        NOTIFICATION_SOUND_KEY("NOTIFICATION_SOUND_KEY");

        /**
         * String use of a key yields keyName, not the enum constant's name.
         */
        override fun toString(): String {
            return keyName
        }
    }
}
