package app.monitor

import java.io.Serializable

/**
 * One day of the sleep statistics charts: the night's figures (durations in minutes), which
 * figure the chart shows ([mode], [type]) and the chart's working values ([value] and the
 * page's [minimum], [maximum] and [average]).
 */
data class DailySleepStat(
    var mode: Mode = Mode.QUALITY,
    var score: Float = 0f,
    var type: Type = Type.DEEP,
    // The day (midnight) the figures belong to, and the night's record.
    var date: Long = 0L,
    var hasData: Boolean = false,
    var sessionStart: Long = 0L,
    var sessionEnd: Long = 0L,
    var sleepDuration: Long = 0L,
    var durationMinutes: Long = 0L,
    var sleepGoals: Long = 0L,
    var assleep: Int = 0,
    var assleepAfter: Int = 0,
    var fallAsleepDuration: Int = 0,
    var awakeMinutes: Int = 0,
    var baseDb: Float = 0f,
    var remSleepMinutes: Int = 0,
    var apneaEvents: Int = 0,
    // The chart's working values.
    var value: Long = 0L,
    var minimum: Long = 0L,
    var maximum: Long = 0L,
    var average: Long = 0L
) : Serializable {

    /** How the chart's axis shows values. */
    enum class Mode {
        OFFSET,
        DECIMAL,
        DURATION,
        NUMBER,
        QUALITY,
        NOISE,
        TOTAL,
        DEEP,
        ZERO_BASED
    }

    /** The sleep stage a stage chart shows. */
    enum class Type {
        DEEP,
        LIGHT,
        REM,
        AWAKE
    }

    /** Axis kinds named by statistic: a zero-based axis. */
    object StatType {
        @JvmField
        val ZERO_BASED = Mode.ZERO_BASED
    }


    var sectionStart: Long
        get() = sessionStart
        set(value) {
            sessionStart = value
        }
    var sectionEnd: Long
        get() = sessionEnd
        set(value) {
            sessionEnd = value
        }

    /** The bar's height. */
    val sValue: Float
        get() = value.toFloat()

    /** The night's length in minutes, which decides whether the day counts. */
    val posY: Int
        get() = fallAsleepDuration
}
