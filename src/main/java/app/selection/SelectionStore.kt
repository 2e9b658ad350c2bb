package app.selection

/** The selected sounds of each category of the sound pages: the screen's SleepStatsViewModel. */
typealias SelectionStore = app.statistics.SleepStatsViewModel
