package chartview

/** The bars of one statistics chart; [chartType] is the kind of value shown. */
class SleepBarDataSet(val chartType: Int, entries: List<d8.c_2>) : d8.b_2(entries, "")
