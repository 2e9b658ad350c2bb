package app.sleep.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import app.bedtime.ClickHandler as BedtimeClickHandler
import app.history.TrackerFragment
import app.logging.Logger
import app.main.ActionClickHandler
import app.main.ClickHandler
import app.statistics.JournalViewModel
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

class SleepErrorTipAdapter(
    activity: Activity,
    val layoutHelper: x5.e_2,
    val callback: JournalViewModel
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), TrackerFragment.SelectionListener {

    var tripData: UserDataSource? = null

    var dataList: MutableList<UserDataSource>? = null
    var pendingList: MutableList<UserDataSource>? = null

    val context: Context = activity

    val TAG: String = x_2.q("", "")

    override fun onDataChanged(isEmpty: Boolean) {}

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

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sleep_error_tip_adapter_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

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
