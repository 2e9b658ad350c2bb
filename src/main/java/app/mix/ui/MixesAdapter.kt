package app.mix.ui

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import app.support.MixPagerAdapter as AppUtils
import h7.BinderAdapter
import app.ui.base.BaseViewBindingBinder
import app.model.Resource
import app.viewmodel.MixViewModel
import rm.ItemMixBinding
import vm.PresetMixes
import ye.MixDiffCallback

class MixesAdapter(val viewMode: Int, val viewModel: MixViewModel) :
    BinderAdapter<Any?>(null) {
    init {
        addItemBinder(Resource::class.java, MixItemBinder())
        addItemBinder(MixesBanner::class.java, MixesBannerViewBinder())
        diffCallback = MixDiffCallback()
    }

    override fun getDefItemViewType(i: Int): Int {
        return super.getDefItemViewType(i)
    }


    inner class MixItemBinder :
        BaseViewBindingBinder<ItemMixBinding, Resource>() {
        override fun createViewBinding(inflater: LayoutInflater, parent: RecyclerView): ItemMixBinding {
            val key: String = x_2.q("", "")
            val binding: ItemMixBinding = ItemMixBinding.inflate(inflater, parent)
            val key2: String = x_2.q(
                "",
                ""
            )
            return binding
        }

        override fun convert(
            binding: ItemMixBinding,
            i: Int,
            item: Resource
        ) {
            binding.icon.setImageResource(item.getVersion().minor)
            val grid = item.mode == 1
            val grid1 = grid && viewMode != 1
            binding.flag.visibility =
                if (if (grid) !item.hasPendingEntry() else false) android.view.View.VISIBLE else android.view.View.GONE
            binding.titleText.post(
                TitleTextRunnable(
                    binding,
                    item,
                    this
                )
            )
            binding.sizeView.post(CustomSizeRunnable(binding, grid1, this))
            val typeId: String
            val containsKey: Boolean
            run {
                typeId = item.typeId.toString()
                val key: String = x_2.q("", "")
                containsKey = PresetMixes.presets.containsKey(typeId)
            }
            binding.presetBadge.visibility =
                if (containsKey) android.view.View.VISIBLE else android.view.View.GONE
            val emptyMix = item.shouldSkip(context)
            binding.editBadge.visibility =
                if (if (containsKey) false else emptyMix) android.view.View.VISIBLE else android.view.View.GONE
            val enableRename = item.hasPendingEntry()
            val cc: android.view.View = binding.customBadge
            val cc1: Boolean
            if (containsKey) {
                cc1 = false
            } else if (enableRename) {
                val key: String = x_2.q("", "")
                cc1 = binding.editBadge.visibility != View.VISIBLE
            } else {
                cc1 = false
            }
            cc.visibility = if (cc1) android.view.View.VISIBLE else android.view.View.GONE
            val root: android.view.View = binding.roundLayout

            AppUtils.setDebouncedClickListener(
                root,
                ToggleClickHandler(
                    item,
                    emptyMix,
                    this,
                    binding,
                    i,
                    this@MixesAdapter
                )
            )
            val key2: String = x_2.q("", "")
            AppUtils.setDebouncedClickListener(
                binding.flag,
                ItemCoroutineClickHandler(this@MixesAdapter, item)
            )
        }
    }
}
