/*
 * Delivers pending changes for each observed entry of the owner. Each recorded value is passed to
 * that entry's onChanged, and then the entry's set is cleared so the same values are not delivered
 * twice.
 */
package snapshot.state

class DrainObservedChanges(val owner: SnapshotStateObserver) : () -> Unit {
        override fun invoke() {
            val entries = owner.observedEntries
            val size = entries.size
            // This guard is needed because the do-while below would otherwise read index 0 of an
            // empty list.
            if (size <= 0) {
                return
            }
            val content = entries.content
            var i = 0
            do {
                @Suppress("UNCHECKED_CAST")
                val entry = content[i] as SnapshotStateObserver.ObservedEntry<Any?>
                val values = entry.observedValues
                if (!values.isEmpty()) {
                    for (value in values) {
                        entry.onChanged(value)
                    }
                    values.clear()
                }
                i++
            } while (i < size)
        }
    }
