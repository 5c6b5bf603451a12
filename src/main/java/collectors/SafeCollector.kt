/*
 * A pass-through FlowCollector: emit forwards each value unchanged to the wrapped collector, and
 * collectContext is only stored.
 */
package collectors

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value on to the collector, for a collection that runs in collectContext.
 */
class SafeCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }

    /** Nothing is intercepted here, so there is nothing to release. */
    fun releaseIntercepted() {
    }
}
