package app.sleep.adapter

import bo.CalendarUtil

class PlayerFactory(adapter: SleepAudioAdapter) : () -> CalendarUtil {
    override fun invoke() : CalendarUtil{
        return CalendarUtil()
    }

}
