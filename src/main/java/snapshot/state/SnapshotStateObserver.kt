/*
 * Holds the state for observing snapshot changes: a growable list of observed entries and the
 * apply and drain observers bound to this object. Each entry pairs an onChanged callback with its
 * own scope map and a set of changed values waiting to be delivered.
 */
package snapshot.state

import collection.GrowableArray
import collection.ValueScopeMap
import java.util.HashSet

class SnapshotStateObserver(onChangedExecutor: OnChangedExecutor) {
    @Suppress("UNCHECKED_CAST")
    val onChangedHandler: (() -> Unit) -> Unit = onChangedExecutor as (() -> Unit) -> Unit

    var currentScope: ObserverHandle? = null

    val applyObserver: ApplyObserver = ApplyObserver(this)

    val drainObserver: DrainObserver = DrainObserver(this)

    /**
     * The backing array starts with room for 16 entries.
     */
    val observedEntries: GrowableArray<ObservedEntry<*>> =
        GrowableArray(arrayOfNulls<ObservedEntry<*>?>(16))

    var pendingEntry: ObservedEntry<*>? = null
    var sendingNotifications = false

    class ObservedEntry<T>(val onChanged: (T) -> Unit) {
        var currentScope: T? = null

        val scopeMap: ValueScopeMap<T> = ValueScopeMap()

        val observedValues: HashSet<Any> = HashSet()
    }
}
