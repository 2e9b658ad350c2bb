/*
 * Serves four unrelated callback contracts from one class: a rewarded-ad reward listener, an
 * Observer of UserDataSource, a synchronization-guard critical section and a SQLite event-store
 * function. Each override casts target and argument to the types it expects, so an instance only
 * works through the contract matching what it was built with. A wrong pairing throws
 * ClassCastException at the first cast of the called method.
 */
package ads

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.compose.ui.platform.f1_2
import androidx.lifecycle.Observer
import app.history.TrackerFragment
import app.statistics.DealLineChartContinuation
import app.statistics.JournalViewModel
import app.util.UserDataUtils
import callback.Function2Type
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import app.cytetro.api.CommonUtils
import debug.DebugFlags
import kotlinx.coroutines.Dispatchers
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

class CallbackAdapter(val target: Any?, val argument: Any?) : OnUserEarnedRewardListener,
    Observer<UserDataSource>, SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<SQLiteDatabase, List<PersistedEvent>> {

    /**
     * Hands the event list to uploader.c.f inside the guarded section and returns null as the
     * section's result.
     */
    override fun execute(): Any? {
        val uploader = target as Uploader
        val iterable = argument as Iterable<PersistedEvent>
        uploader.c.f(iterable)
        return null
    }

    override fun onChanged(value: UserDataSource) {
        val fragment = target as TrackerFragment
        val viewModel = argument as JournalViewModel
        val source = value
        val journalViewModel = fragment.journalViewModel
        // Starts a DealLineChartContinuation for the new source on Dispatchers.IO, then loads
        // records for that source and calls UserDataUtils.process before the adapters are updated.
        f1_2.launchDefault(androidx.activity.i_2.m(journalViewModel), Dispatchers.IO, 0, DealLineChartContinuation(source, journalViewModel, null), 2)
        fragment.journalViewModel.loadRecords(fragment.requireContext(), source)
        fragment.journalAdapter
        UserDataUtils.process(fragment.context, source)

        val chartAdapter = fragment.journalAdapter
        val records = viewModel.records
        // The records value is read again for each adapter and cast to a nullable list, so both
        // adapters may receive null.
        val list = records.d() as List<UserDataSource>?
        chartAdapter.selectedSource = source
        chartAdapter.sleepSourcesCopy = list
        val tipAdapter = fragment.bedtimeHeaderAdapterLazy
        val list1 = records.d() as List<UserDataSource>?
        tipAdapter.tripData = source
        tipAdapter.pendingList = list1
        // Rebinds only position 0, the item whose tripData and pendingList were just set.
        tipAdapter.notifyItemChanged(0)
        val currentViewModel = fragment.journalViewModel
        fragment.requireContext()
        currentViewModel.selectSource(source)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val context = target as Context?
        val ad = argument as BaseRewardedAd
        val message = ad.getAdFormat() + " onRewarded"
        if (DebugFlags.enabled) {
            Log.e("ad_log", message)
        }

        if (context != null) {
            // Forward the log line to the registered debug callback, if any
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, message)
            }
        }

        // The reward listener is notified after logging, whether or not a context or debug
        // callback exists.
        ad.completionListener?.onRewarded()
    }

    override fun apply(input: SQLiteDatabase): List<PersistedEvent> {
        val database = input

        val store = target as SQLiteEventStore
        val transportContext = argument as TransportContext
        val config = store.q
        // The first query uses the context's own priority with config.c() as its count; later
        // queries top the batch up from the other priorities.
        val events = store.loadEvents(database, transportContext, config.c())
        // Fill the rest of the batch with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != transportContext.d()) {
                // Example: with config.c() at 100 and 60 events loaded, 40 is passed to the next
                // query; once the remainder is 0 or below, the loop stops.
                val remaining = config.c() - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, transportContext.withPriority(priority), remaining))
            }
        }

        val map = HashMap<Long, Set<SQLiteEventStore.Metadata>>()
        // Builds a comma-separated id list; events whose b() values are 4, 7 and 9 give event_id
        // IN (4,7,9), with no comma after the last id.
        val stringBuilder = StringBuilder("event_id IN (")
        for (i in events.indices) {
            stringBuilder.append(events[i].b())
            if (i < events.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')
        // The cursor is handed to d6.f_2 together with the still-empty map, which the loop below
        // then reads.
        SQLiteEventStore.tryWithCursor(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null),
            d6.f_2(map)
        )

        // Attach the loaded metadata to the events that have any
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (!map.containsKey(event.b())) {
                continue
            }
            val builder = event.a().i()
            for (metadata in map[event.b()]!!) {
                builder.addMetadata(metadata.a, metadata.b)
            }
            // iterator.set replaces the event at the same position, so the list keeps its order
            // and size while metadata-bearing events are rebuilt from builder.
            iterator.set(AutoValue_PersistedEvent(event.b(), event.c(), builder.b()))
        }
        return events
    }
}
