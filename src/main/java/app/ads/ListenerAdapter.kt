/*
 * One adapter class serves several callback interfaces: owner is cast to whatever each callback
 * needs, and kind picks the behaviour inside onChanged. Registry events run owner as a function,
 * and release cleans up a WorkRunner's store. onChanged pushes sleep records into a report or
 * history page, and onNavigationItemSelected switches the main screen's tabs. onError removes a
 * failed request from the registry before failing its callback. Because every cast is unchecked,
 * an adapter must only be registered for the callback its owner type fits.
 */
package app.ads

import android.view.MenuItem
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer
import callback.CallbackRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.custom.CustomFragment
import app.history.TrackerFragment
import app.mix.ui.MixesFragment
import logging.Logger
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import requests.Request
import requests.RequestClient
import requests.RequestRegistry
import scheduler.WorkRunner
import screens.SleepHistoryPage
import screens.SleepReportPage
import settings.SettingFragment
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import sync.Synchronizer
import tasks.ResultCallback

class ListenerAdapter(val owner: Any, val kind: Int) : CallbackRegistry.Listener, Synchronizer.Task,
    RequestClient.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener, Observer<Any?> {
    override fun onCallbackEvent(p0: Any?) {
        val onSelect = owner as () -> Unit
        onSelect.invoke()
    }

    override fun release(): Any? {
        val tag = owner as WorkRunner
        tag.store.cleanUp()
        // Always returns null once the store is cleaned up.
        return null
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 5 serves the sleep report page; every other kind is treated as the sleep
            // history page.
            5 -> {
                val activity = owner as SleepReportPage
                val records = value as List<UserDataSource>?
                Logger.info(x_2.q("", ""))
                // Only sessions of at least 30 minutes count
                val isValid = records?.any { ((it.section_end_date - it.section_date) / 60000L) >= 30 } ?: false
                // The report is filled only when the list is non-empty and at least one session
                // lasts 30 whole minutes. For example, dates 1,800,000 ms apart give 30 and
                // qualify, while 1,799,999 ms gives 29 and the data view keeps its old data.
                if ((records?.size ?: 0) > 0 && isValid) {
                    activity.getDataView().setData(records ?: emptyList(), false)
                }
            }
            else -> {
                val fragment = owner as SleepHistoryPage
                val records = value as List<UserDataSource>?
                if (records != null) {
                    // A null list leaves the history view unchanged; an empty list is still passed
                    // on.
                    fragment.getDataView().setData(records, false)
                }
            }
        }
    }

    // The main screen's tab bar (kind 4): shows the picked tab's page, hides the other three, and
    // shows the player bar only on the mix and custom tabs.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = owner as MainActivity
        val selected = when (item.itemId) {
            R.id.navigation_mix -> MixesFragment::class.java
            R.id.navigation_custom -> CustomFragment::class.java
            R.id.navigation_tracker -> TrackerFragment::class.java
            else -> SettingFragment::class.java
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        // A tab whose fragment is not found is skipped, so the transaction only shows or hides
        // fragments that already exist.
        for (tab in arrayOf(MixesFragment::class.java, CustomFragment::class.java, TrackerFragment::class.java, SettingFragment::class.java)) {
            val fragment = activity.findFragmentByClass(tab) ?: continue
            if (tab == selected) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commit()
        activity.selectedTabId = item.itemId
        activity.updatePlayerBar(item.itemId)
        // Returning true tells the bar to mark the item as selected.
        return true
    }

    override fun onError(p0: Any?, p1: Request.Failure) {
        val activity = owner as Request
        val record = p0 as ResultCallback
        // The request leaves the registry before the callback runs, so the failure handler already
        // sees it removed.
        RequestRegistry.instance.remove(activity)
        record.onFailure(p1.toException())
    }
}
