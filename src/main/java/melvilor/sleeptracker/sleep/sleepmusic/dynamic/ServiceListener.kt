/*
 * Reacts to download events from the unlock dialog: a completed download marks its sound as
 * downloaded in the repository, while start and error events do nothing.
 */
package melvilor.sleeptracker.sleep.sleepmusic.dynamic

import app.model.Entry
import repository.SoundRepository
import unlock.UnlockDialogLauncher

class ServiceListener(val service: SoundDownloadService) : UnlockDialogLauncher.Listener {
    override fun onStart() {

    }

    override fun onComplete(sound: Entry) {
        SoundRepository.getInstance(service)
        SoundRepository.markDownloaded(sound)
    }

    override fun onError(sound: Entry, message: String?) {

    }
}
