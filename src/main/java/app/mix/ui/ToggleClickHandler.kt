package app.mix.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.model.Resource
import app.model2.IntTriple
import app.util3.AppUtils
import rm.ItemMixBinding
import org.greenrobot.eventbus.EventBus

/**
 * A tap on a mix tile: a locked mix opens the screen that unlocks it; any other mix is asked to
 * play (event 100, source 2, the mix's order), which opens it in the player.
 */
class ToggleClickHandler(
    private val item: Resource,
    private val locked: Boolean,
    private val binder: MixesAdapter.MixItemBinder,
    private val binding: ItemMixBinding,
    private val position: Int,
    private val adapter: MixesAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (locked) {
            val activity = activityOf(view.context) ?: return
            AppUtils.openUnlockScreen(activity, item)
        } else {
            EventBus.getDefault().post(IntTriple(100, 2, item.order))
        }
    }

    private fun activityOf(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
