package nl.zenvozo.adesysalarm.helper

/**
 * In-memory Cache; its content is gone when the process ends.
 */
class ObjectCacher : Cache {
    private val objects = HashMap<Cache.Keys, Any?>()

    override fun clear() = objects.clear()

    override fun get(key: Cache.Keys): Any? = objects[key]

    override fun set(key: Cache.Keys, value: Any?) {
        objects[key] = value
    }

    override fun remove(key: Cache.Keys): Any? = objects.remove(key)

    override fun getSize(): Int = objects.size
}
