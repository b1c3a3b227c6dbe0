/*
 * Delivers each value as a one-time event. A single consumed flag is shared by all observers. It
 * is cleared whenever a value is set or posted, and set once an observer handles that value.
 * observeEvent and observeForever consume on delivery, while observeConsumableEvent lets its block
 * decide. Because the flag is shared, only the first observer to handle a value sees it.
 */
package nl.zenvozo.adesysalarm.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MediatorLiveData<T> {

    companion object {
        const val EVENT_CONSUMED = true
        const val EVENT_NOT_CONSUMED = false
    }

    private var consumed = false

    constructor()

    /**
     * consumed stays false, so the first observer to attach receives the initial value.
     */
    constructor(initValue: T) : this() {
        super.setValue(initValue)
    }

    /**
     * Also true after null has been set.
     */
    val isNotInitialized
        get() = value == null

    override fun setValue(value: T?) {
        consumed = false
        super.setValue(value)
    }

    override fun postValue(value: T) {
        consumed = false
        super.postValue(value)
    }

    fun observeEvent(owner: LifecycleOwner, block: (T) -> Unit) {
        super.observe(owner) { t ->
            if (!consumed) {
                consumed = true
                block.invoke(t)
            }
        }
    }

    fun observeConsumableEvent(owner: LifecycleOwner, block: (T) -> Boolean) {
        super.observe(owner) { t ->
            if (!consumed) {
                // Returning EVENT_NOT_CONSUMED leaves the value for another observer, or for
                // redelivery when the owner becomes active again.
                consumed = block.invoke(t)
            }
        }
    }

    // The wrapper that observeForever registers for each observer, so removeObserver finds it.
    private val foreverWrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun observeForever(observer: Observer<in T>) {
        // getOrPut reuses one wrapper per observer, so adding the same observer twice registers
        // the same wrapper.
        super.observeForever(foreverWrappers.getOrPut(observer) { Observer { t ->
            if (!consumed) {
                consumed = true
                observer.onChanged(t)
            }
        } })
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Observers not registered through observeForever have no wrapper and are removed as
        // given.
        val registered: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(registered)
    }

    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        // Marks the current value as consumed, so event observers react only to values set after a
        // source is added.
        consumed = true
        super.addSource(source, onChanged)
    }

    @Deprecated("This will trigger false re-fire of events, because this is an Event-wrapped LiveData", ReplaceWith("observeEvent(owner, block)"))
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }
}
