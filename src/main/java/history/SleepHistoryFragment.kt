package history

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.statistics.StatisticsChildViewModel

/**
 * The nights of the history screen as a list of day keys and sleep scores; one day is selected
 * ([selectDay]) and shown highlighted.
 */
open class SleepHistoryFragment : Fragment() {

    /** Rows of "day key: score"; the row at [selectedIndex] is shown selected. */
    inner class DayScoreAdapter : RecyclerView.Adapter<DayScoreAdapter.Holder>() {
        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        var items: LinkedHashMap<String, Int> = LinkedHashMap()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
            text.setPadding(padding, padding, padding, padding)
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = items.entries.elementAt(position)
            holder.text.text = entry.key + ": " + entry.value
            holder.text.isSelected = position == selectedIndex
            holder.text.setOnClickListener { selectDay(holder.bindingAdapterPosition) }
        }
    }

    var recordAdapter: DayScoreAdapter? = null

    /** Index of the selected night in the list, null or -1 when none is selected. */
    var selectedIndex: Int? = null

    private val viewModel: StatisticsChildViewModel by viewModels()

    fun statisticsViewModel(): StatisticsChildViewModel = viewModel

    fun selectDay(index: Int) {
        selectedIndex = index
        recordAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = DayScoreAdapter()
        recordAdapter = adapter
        list.adapter = adapter
        return list
    }
}
