package app.ads

import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer
import callback.CallbackRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.Logger
import requests.Request
import requests.RequestClient
import requests.RequestRegistry
import scheduler.WorkRunner
import screens.SleepHistoryPage
import screens.SleepReportPage
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import sync.Synchronizer
import tasks.ResultCallback

class ListenerAdapter(val owner: Any, val kind: Int) : CallbackRegistry.Listener, Synchronizer.Task,
    RequestClient.ErrorListener, BottomNavigationView.b_2, Observer<Any?> {
    override fun onCallbackEvent(p0: Any?) {
        val onSelect = owner as () -> Unit
        onSelect.invoke()
    }

    override fun release(): Any? {
        val tag = owner as WorkRunner
        tag.store.cleanUp()
        return null
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> {
                val activity = owner as SleepReportPage
                val records = value as List<UserDataSource>?
                Logger.info(x_2.q("", ""))
                // Only sessions of at least 30 minutes count
                val isValid = records?.any { ((it.section_end_date - it.section_date) / 60000L) >= 30 } ?: false
                if ((records?.size ?: 0) > 0 && isValid) {
                    activity.getDataView().setData(records ?: emptyList(), false)
                }
            }
            else -> {
                val fragment = owner as SleepHistoryPage
                val records = value as List<UserDataSource>?
                if (records != null) {
                    fragment.getDataView().setData(records, false)
                }
            }
        }
    }

    override fun onError(p0: Any?, p1: Request.Failure) {
        val activity = owner as Request
        val record = p0 as ResultCallback
        RequestRegistry.instance.remove(activity)
        record.onFailure(p1.toException())
    }
}
