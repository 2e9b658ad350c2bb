package download

import app.alarm.dialog.DownloadResultCallback
import app.ui.base.FilterKey
import app.util2.DownloadUtils
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.DownLoadState
import notification.NotificationUtils

/**
 * Follows a ringtone download for its row: the row's state icon and the ringtone's download state
 * (0 not downloaded, 1 downloaded) are updated, then [resultCallback] hears whether it worked.
 * Downloads report from a background thread, so the updates are posted to the view.
 */
class DownloadStateCallback(
    private val view: DownLoadState,
    private val filterKey: FilterKey,
    private val resultCallback: DownloadResultCallback
) : DownloadUtils.DownloadCallback {

    override fun onSuccess(ospath: String?) {
        view.post {
            NotificationUtils.updateFilter(filterKey, 1)
            view.clearIconAnimation()
            view.updateState(1, true)
            resultCallback(true)
        }
    }

    override fun onError(ospath: String, error: String?) {
        view.post {
            NotificationUtils.updateFilter(filterKey, 0)
            view.clearIconAnimation()
            view.updateState(0, false)
            resultCallback(false)
        }
    }

    override fun onProgress() {}
}
