package app.mix.ui

import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.ui.UiHelpers
import kotlinx.coroutines.flow.FlowCollector

class MixesListObserver(private val fragment: MixesFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list: List<SoundItem> = value as List<SoundItem>

        val mixPager: ViewPager2 = fragment.mixPager
        mixPager.setOffscreenPageLimit(2)
        if (mixPager.getAdapter() == null) {
            mixPager.setAdapter(
                fragment

                    .mixAdapter as MixPagerAdapter
            )
            mixPager.registerOnPageChangeCallback(MixPageChangeCallback(fragment))
        }

        val soundTypeList: RecyclerView = fragment.soundTypeList

        if (soundTypeList.getAdapter() == null) {
            val activity = fragment.requireActivity()
            val key: String = x_2.q("", "")
            fragment.pageListener = CategoryAdapter(
                activity,
                CategorySelectedHandler(fragment)
            )
            try {
                soundTypeList.setItemViewCacheSize(15)
                soundTypeList.setHasFixedSize(true)
                soundTypeList.recycledViewPool.setMaxRecycledViews(0, 0)
                val animator: SimpleItemAnimator =
                    soundTypeList.getItemAnimator() as SimpleItemAnimator
                animator.supportsChangeAnimations = false
            } catch (e: Exception) {
                // ignore
            }
            fragment.layoutManager = LinearLayoutManager(
                fragment.activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            soundTypeList.setLayoutManager(fragment.layoutManager)
            UiHelpers.run { soundTypeList.configureRecycler(CategoryListConfig) }
            soundTypeList.setAdapter(fragment.pageListener)
        }
        val adapter: CategoryAdapter? = fragment.pageListener
        if (adapter != null) {
            val data: MutableList<SoundItem> = adapter.items
            data.clear()
            data.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
