package app.mix.ui

import android.widget.TextView
import app.common.fitTextToOneLine
import app.model.Resource
import rm.ItemMixBinding

/** Once a mix tile is laid out, shows the mix's title on it, fitted to one line. */
class TitleTextRunnable(
    private val binding: ItemMixBinding,
    private val item: Resource,
    private val binder: MixesAdapter.MixItemBinder
) : Runnable {
    override fun run() {
        val title: TextView = binding.titleText
        title.text = item.title
        fitTextToOneLine(title)
    }
}
