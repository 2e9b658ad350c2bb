package app.config

/** Screen options of the tracker tab. */
object AppConfig {

    /** The start button follows the calendar: shown with the week row, hidden with the month grid. */
    @JvmStatic
    fun isStartButtonEnabled(): Boolean = true
}
