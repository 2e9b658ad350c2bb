package chart.axis

/** Sleep stage of a point of the night's stage chart. */
enum class SleepCategory {
    DEEP, LIGHT, REM, AWAKE
}

/** The stage of a chart point under the name the chart data uses. */
typealias AxisCategory = SleepCategory
