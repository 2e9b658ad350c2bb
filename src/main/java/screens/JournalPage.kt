package screens

import android.view.View
import com.cytevex.widget.calendarview.e_2

/** The sleep journal page: cached views by id and the day picked on its calendar. */
interface JournalPage {
    fun findCachedView(id: Int): View?

    val selectedCalendar: e_2?
}
