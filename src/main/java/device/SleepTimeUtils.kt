package device

import java.util.Calendar

object SleepTimeUtils {

    /** Whether it is night now: from 22:00 to before 06:00. */
    @JvmStatic
    fun isSleepTime(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour >= 22 || hour < 6
    }
}
