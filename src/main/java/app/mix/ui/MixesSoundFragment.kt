/*
 * Shows the resources of one mix group in a RecyclerView page. It uses a MixViewModel taken from
 * the parent fragment's view model store and a SharedViewModel scoped to the activity. The group
 * id is read lazily from the arguments, and the adapter is built lazily from it. bindListeners
 * collects viewModel.events and rebuilds the list on each emission. handleMixEvent redraws rows
 * matched by resource order. initViews and updateMixList use binding, so they need the view to
 * exist.
 */
package app.mix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentBinding
import logging.Logger
import app.model.Resource
import app.model2.IntTriple
import app.ui.UiHelpers
import app.ui.base.BaseViewBindingFragment
import app.ui.collectInLifecycle
import app.viewmodel.MixViewModel
import app.viewmodel.SharedViewModel
import melvilor.sleeptracker.sleep.sleepmusic.R

class MixesSoundFragment : BaseViewBindingFragment<FragmentBinding>() {
    // The mix view model is shared with the parent fragment
    private val parentProvider: () -> Fragment = {
        parentFragment ?: throw IllegalStateException(
            if (context != null) "Fragment $this is not a child Fragment, it is directly attached to $context"
            else "Fragment $this is not attached to any Fragment or host"
        )
    }

    private val sharedViewModel: SharedViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Because the store comes from the parent fragment, sibling pages share one MixViewModel. The
     * lookup throws IllegalStateException when there is no parent fragment.
     */
    private val viewModel: MixViewModel by createViewModelLazy(
        viewModelClass = MixViewModel::class,
        storeProducer = { parentProvider().viewModelStore }
    )

    /**
     * With no arguments, or no entry under the key, Bundle.getInt gives 0, so the page is 0.
     */
    private val initialPage: Lazy<Int> = lazy { arguments?.getInt(x_2.q("", "")) ?: 0 }
    /**
     * Built on first use from the initial page and the view model, so both must be reachable at
     * that moment.
     */
    private val adapter: Lazy<RecyclerView.Adapter<*>> = lazy {
        MixesAdapter(getInitialPage(), viewModel)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentBinding {
        val itemView = inflater.inflate(
            R.layout.fragment_mixes_sound, parent, false
        )
        // When the layout lacks rvList, this throws NullPointerException with the missing id's
        // resource name appended to the message.
        return FragmentBinding(itemView as ConstraintLayout, ViewBindings.findChildViewById<RecyclerView>(itemView, R.id.rvList)
            ?: throw NullPointerException(x_2.q("", "").plus(itemView.resources.getResourceName(R.id.rvList))))
    }

    override fun bindListeners() {
        collectInLifecycle {
            // Each emission replaces the displayed list with the matching group's resources.
            viewModel.events.collect { mixes ->
                updateMixList(mixes)
                Logger.log(x_2.q("", ""))
            }
        }
    }


    override fun initViews() {
        binding.run {
            rvList.apply {
                setHasFixedSize(true)

                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                adapter = getMixAdapter()
                UiHelpers.run { this@apply.configureRecycler(MixesListConfig.instance) }
            }
        }
    }

    fun getMixAdapter() = adapter.value as MixesAdapter

    fun getInitialPage() = initialPage.value

    /**
     * The third value is matched against Resource.order, the second picks the refresh kind, and
     * the first matters only for kind 1. For example, (100, 1, 7) redraws everything once a row
     * with order 7 exists, (5, 2, 7) redraws only that row, and (5, 1, 7) does nothing.
     */
    fun handleMixEvent(mixEvent: IntTriple) {
        // Returns before touching the adapter when the fragment is not added.
        if (!isAdded) return
        val currentAdapter = getMixAdapter()
        val currentItems = currentAdapter.data
        val position = currentItems.indexOfFirst { it is Resource && it.order == mixEvent.third }
        // With no matching row nothing is refreshed, not even the full redraw.
        if (position == -1) return
        val type = mixEvent.second
        if (type == 1 && mixEvent.first == 100) {
            Logger.log(x_2.q("", ""))
            currentAdapter.notifyDataSetChanged()
        } else if (type == 2) {
            Logger.log(x_2.q("", ""))
            currentAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Only the group whose id equals the initial page is used. If none matches, or its resources
     * are null, an empty list is submitted.
     */
    fun updateMixList(listViewItem: List<MixGroup>) {
        val selectedValues = mutableListOf<Any>()
        Logger.log(
            x_2.q("", "") + getMixAdapter().data.hashCode() + x_2.q("", "") + listViewItem.hashCode()
        )
        val mixesItemById = listViewItem.firstOrNull { it.id == getInitialPage() }
        mixesItemById?.let {
            it.resources?.let { it1 ->
                selectedValues.addAll(it1)
            }
        }
        Logger.log(
            x_2.q("", "") + isResumed + ' ' + isDetached
        )
        val recyclerView = binding.rvList
        val currentAdapter = getMixAdapter()
        // Page 100 replaces its items directly while scrolled to the top, other pages are diffed
        if (getInitialPage() == 100 && !recyclerView.canScrollVertically(-1)) {
            // canScrollVertically(-1) being false means the list is at its top. setList then swaps
            // the items without diffing.
            currentAdapter.setList(selectedValues)
        } else {
            // The differ works out item changes. If getDiffer returns null, this update is
            // dropped.
            currentAdapter.getDiffer()?.submitList(selectedValues, null)
        }
    }
}
