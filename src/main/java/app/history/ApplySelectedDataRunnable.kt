package app.history

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

// index is not used
class ApplySelectedDataRunnable(private val fragment: TrackerFragment, private val data: UserDataSource, index: Int): Runnable {
    override fun run() {
        fragment.getJournalViewModel().deleteSource(fragment.hostActivity(), data)
        val journalAdapter = fragment.getJournalAdapter()
        journalAdapter.currentSource = data
        journalAdapter.allSources = fragment.getJournalViewModel().allSourcesLive.value
        val headerAdapter = fragment.getHeaderAdapter()
        headerAdapter.currentSource = data
        headerAdapter.allSources = fragment.getJournalViewModel().allSourcesLive.value
        headerAdapter.notifyItemChanged(0)
        val journalViewModel = fragment.getJournalViewModel()
        fragment.hostActivity()
        journalViewModel.loadAudioFiles(data)
    }
}
