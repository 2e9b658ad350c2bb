/*
 * When run, applies one chosen UserDataSource to a TrackerFragment. It loads that source's records
 * and audio files through the fragment's journal view model. It also points the journal adapter
 * and the bedtime header adapter at the source and at the full source list.
 */
package app.history

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

// index is not used
class ApplySelectedDataRunnable(private val fragment: TrackerFragment, private val data: UserDataSource, index: Int): Runnable {
    override fun run() {
        fragment.journalViewModel.loadRecords(fragment.hostActivity(), data)
        val journalAdapter = fragment.journalAdapter
        journalAdapter.selectedSource = data
        // allSourcesLive.value is read when the runnable runs, so it is null if that live data has
        // not emitted yet.
        journalAdapter.sleepSources = fragment.journalViewModel.allSourcesLive.value
        val headerAdapter = fragment.bedtimeHeaderAdapterLazy
        headerAdapter.tripData = data
        headerAdapter.dataList = fragment.journalViewModel.allSourcesLive.value
        // Only the header's first item is refreshed; the journal adapter gets no notify call here.
        headerAdapter.notifyItemChanged(0)
        val journalViewModel = fragment.journalViewModel
        fragment.hostActivity()
        journalViewModel.loadAudioFiles(data)
    }
}
