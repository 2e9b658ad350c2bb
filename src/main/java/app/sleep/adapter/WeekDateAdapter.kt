/*
 * Shows one date label per group of UserDataSource entries, as either a week range or a month.
 * Each row takes the first entry of its group and formats its section_date through
 * AppUtils.formatDate. In week mode the label joins the start of the week with the end of that
 * week's Saturday. With no groups, a single row shows the current date formatted for the mode,
 * which is fixed at construction.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import draw.AppUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.properties.Delegates
import locale.LocaleHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import app.util.CommonUtils

class WeekDateAdapter(isWeek: Boolean) : RecyclerView.Adapter<WeekDateAdapter.WeekViewHolder>() {
    /**
     * LinkedHashMap keeps insertion order, and that order decides row order.
     */
    var weekDates: LinkedHashMap<Long, ArrayList<UserDataSource>>? = null
    /**
     * Delegates.notNull throws if the value is read before it is assigned. init assigns it at
     * once, and the private setter stops outside code from changing it.
     */
    var isWeekMode: Boolean by Delegates.notNull()
        private set

    init {
        isWeekMode = isWeek
    }

    class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth = lazy { itemView.findViewById<TextView>(R.id.tvMonth) }
    }

    override fun getItemCount(): Int {
        // Null or empty data still yields one row, so the current-date label can show.
        if (weekDates != null) {
            if (weekDates!!.size > 0) {
                return weekDates!!.size
            }
        }
        return 1
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        val dates = weekDates
        if (dates != null && dates.size != 0) {
            // The values are copied into an array so the group can be picked by its insertion
            // index.
            val list = dates.values.toTypedArray()[position]
            // An empty group sets no text on the row.
            if (list.size > 0) {
                val source = list[0]
                if (isWeekMode) {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(AppUtils.formatDate(CommonUtils.getStartOfWeek(source.section_date), false, true, false, false, false, 61))
                    stringBuilder.append(x_2.q("Fy0g", "6F7XJAmn"))
                    // 本周六 23:59:59.999 作为结束时间
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = source.section_date
                    // Moves to Saturday of the same week. DAY_OF_WEEK runs from Sunday=1 to
                    // Saturday=7, so a Wednesday (4) adds 3 days and a Saturday adds 0.
                    calendar.add(Calendar.DAY_OF_MONTH, 7 - calendar.get(Calendar.DAY_OF_WEEK))
                    // Setting the time to 23:59:59.999 makes the end the last millisecond of that
                    // Saturday.
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 999)
                    holder.tvMonth.value.text = stringBuilder.append(AppUtils.formatDate(calendar.timeInMillis, true, true, false, false, false, 60)).toString()
                } else {  // 第一个日期的年、月
                    // Month mode labels the row with the start of the month of the group's first
                    // entry.
                    holder.tvMonth.value.text = AppUtils.formatDate(CommonUtils.getStartOfMonth(source.section_date), true, false, false, true, false, 54)
                }
            }
        } else {
            val sf: DateFormat = SimpleDateFormat(x_2.q("AXk4eUBNGC0wZA==", "v1zd3Srs"))
            val currentTimeMillis = System.currentTimeMillis()
            val separator = x_2.q("LQ==", "472s1ysu")
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTimeMillis
            val pattern = "yyyy" + separator + "MM" + separator + "dd"
            val simpleDateFormat = SimpleDateFormat(pattern, LocaleHolder.locale)
            sf.parse(simpleDateFormat.format(calendar.time))
            // The label uses the current time, and week mode and month mode pass opposite flags
            // for the third and fifth formatDate arguments.
            holder.tvMonth.value.text = AppUtils.formatDate(System.currentTimeMillis(), true, isWeekMode, false, !isWeekMode, false, 52)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        // The view is inflated with parent.context and attachToRoot false, because RecyclerView
        // attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.week_dateselect_page_item, parent, false)
        return WeekViewHolder(view)
    }
}
