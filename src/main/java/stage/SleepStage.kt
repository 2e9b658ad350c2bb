package stage

/**
 * Stage of one bar of a night's chart. The score calculator stores each bar as a chart level
 * by ordinal: DEEP 2, LIGHT 1, AWAKE 0, PINK (REM) 3; EMPTY marks a gap without readings.
 */
enum class SleepStage {
    DEEP,
    LIGHT,
    AWAKE,
    PINK,
    EMPTY
}
