package music

/** The mix a sleep-sound player plays. */
typealias Playlist = app.model.Resource
