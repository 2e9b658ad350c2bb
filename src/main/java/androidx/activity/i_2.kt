package androidx.activity

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.EventListener
import app.custom.SelectedSoundsPrefs
import app.model.Resource
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Static helpers merged under one name: the view model's scope, the stored custom-mix records that
 * account sync reads (SelectedSoundsPrefs), the listeners of a download and two composer helpers.
 */
object i_2 {

    /** Set when the last sound of the open mix was removed, so the next pause keeps the empty set. */
    @JvmField
    var x: Boolean = false

    /** The view model's coroutine scope. */
    @JvmStatic
    fun m(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** Records the mix (changed, or deleted with enabled set) in the stored custom mixes, one per typeId. */
    @JvmStatic
    fun w(context: Context, mix: Resource) {
        @Suppress("UNCHECKED_CAST")
        val stored = SelectedSoundsPrefs.selectedSounds as MutableSet<String>
        stored.removeAll { typeIdOf(it) == mix.typeId }
        stored.add(mix.toJson().toString())
    }

    /** Adds each loaded custom mix that has no stored record yet. */
    @JvmStatic
    fun n(context: Context, mixes: List<Resource>) {
        @Suppress("UNCHECKED_CAST")
        val stored = SelectedSoundsPrefs.selectedSounds as MutableSet<String>
        val known = stored.map { typeIdOf(it) }.toSet()
        for (mix in mixes) {
            if (mix.mode == 1 && mix.typeId !in known) {
                stored.add(mix.toJson().toString())
            }
        }
    }

    /** The listeners registered for a download url, or null. */
    @JvmStatic
    fun l(key: String?, listeners: Map<String, List<EventListener>>): Array<EventListener?>? =
        listeners[key]?.toTypedArray<EventListener?>()

    /** Updater.set: this composer keeps no nodes, so there is nothing to update. */
    @JvmStatic
    fun u(composer: Any?, value: Any?, block: Any?) {
    }

    /** invalidApplier. */
    @JvmStatic
    fun o() {
        throw IllegalStateException("Invalid applier")
    }

    private fun typeIdOf(json: String): Int? = try {
        Resource.fromJson(JSONObject(json)).typeId
    } catch (e: Exception) {
        null
    }
}
