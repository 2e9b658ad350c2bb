package music

/** The mix the sleep screen's mini player shows (what the sound service plays). */
typealias SoundItem = app.model.Resource
