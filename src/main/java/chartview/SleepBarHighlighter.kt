package chartview

/** Finds the bar under a touch of the statistics bar chart. */
class SleepBarHighlighter(val chart: b8.c_2<*>)
