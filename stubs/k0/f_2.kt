// Stand-in for the Compose composer under its obfuscated name (Compose not served here): it passes
// every call through. Nothing is skipped, every value counts as changed, groups and nodes are no-ops,
// and remembered values live in a plain slot list read back in call order.
package k0

import androidx.compose.runtime.CompositionLocal

class f_2 {
    private val slots = ArrayList<Any?>()
    private var slotIndex = 0
    private val applier = object : c_2<Any?> {}

    // getSkipping: never skip, the content always runs.
    fun o(): Boolean = false

    // skipToGroupEnd
    fun s() {}

    // startReplaceableGroup
    fun e(key: Int) {}

    // endReplaceableGroup
    fun x() {}

    // consume: the local's current value.
    fun C(local: CompositionLocal<*>): Any? = local.current

    // getApplier
    fun q(): c_2<*> = applier

    // startNode
    fun n() {}

    // getInserting: nodes are reused, never created.
    fun i(): Boolean = false

    // createNode
    fun B(factory: Function0<*>) {}

    // useNode
    fun u() {}

    // disableReusing
    fun p() {}

    // enableReusing
    fun g() {}

    // endNode
    fun y() {}

    fun startRestartGroup(key: Int): f_2 = this

    // Nothing recomposes, so there is no scope to hand back.
    fun endRestartGroup(): Any? = null

    fun changed(value: Any?): Boolean = true

    fun skipToGroupEnd() {}

    // The next remembered value in call order, or Empty when none was stored at that place yet.
    fun rememberedValue(): Any? = if (slotIndex < slots.size) slots[slotIndex++] else Empty.also { slotIndex++ }

    fun updateRememberedValue(value: Any?) {
        val index = slotIndex - 1
        while (slots.size <= index) slots.add(Empty)
        slots[index] = value
    }

    companion object {
        // What rememberedValue gives for a slot never written.
        @JvmField
        val Empty = Any()

        // The composer handed out by currentComposer.
        @JvmField
        val current = f_2()
    }
}
