package app.sleep.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import app.bedtime.ClickHandler as BedtimeClickHandler
import app.history.TrackerFragment
import logging.Logger
import app.main.ActionClickHandler
import app.main.ClickHandler
import app.statistics.JournalViewModel
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sleep.score.SleepRecordManager

class SleepErrorTipAdapter(
    activity: Activity,
    val layoutHelper: LinearLayoutHelper,
    val callback: JournalViewModel
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), TrackerFragment.SelectionListener {

    var tripData: UserDataSource? = null

    var dataList: List<UserDataSource>? = null
    var pendingList: List<UserDataSource>? = null

    val context: Context = activity

    val TAG: String = x_2.q("", "")

    override fun onSampleModeChanged(isEmpty: Boolean) {}

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ViewHolder
        Logger.tag(TAG)
        Logger.log(x_2.q("", ""))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val h = holder as ViewHolder
        Logger.tag(TAG)
        Logger.log(x_2.q("", ""))
        tripData?.let { data ->
            val isErrorType = data.isErrorDataType != 0
            h.tripContainer.value.visibility = if (isErrorType) View.VISIBLE else View.GONE
            Logger.tag(TAG)
            Logger.log(x_2.q("", "") + isErrorType)
            h.tripText.value.setOnClickListener(BedtimeClickHandler(this, 13))
            val isHide = tripData?.isHideProtectBtn == true
            h.protectButton.value.visibility = if (isHide) View.GONE else View.VISIBLE
            h.protectButton.value.setOnClickListener(ClickHandler(this, 13))
            h.moreButton.value.setOnClickListener(ActionClickHandler(this, 8))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sleep_error_tip_adapter_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    /** Stores [source]'s hidden protect button on its night's record. */
    fun saveUserDataSource(source: UserDataSource) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dao = SleepRecordManager.database?.userSleepDataDao ?: return@launch
                val query = dao.queryBuilder()
                query.where(UserSleepDataDao.Properties.Id.eq(source.section_id))
                query.unique()?.let { record ->
                    record.isHideProtectBtn = source.isHideProtectBtn
                    dao.update(record)
                }
            } catch (e: Exception) {
                Logger.log(e.message)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            lazy { view.findViewById<View>(R.id.tv_trip_title) }
        }

        val tripText = lazy { view.findViewById<TextView>(R.id.tv_trip_text) }
        val protectButton = lazy { view.findViewById<TextView>(R.id.tv_protect) }
        val moreButton = lazy { view.findViewById<ImageView>(R.id.iv_tip_close) }
        val tripContainer = lazy { view.findViewById<View>(R.id.trip_container) }
    }
}
