package melvilor.sleeptracker.sleep.sleepmusic.tracker

import app.model.Resource
import app.model.Version

// The sleep screen names the playing mix (music.SoundItem) by these: its title, its cover
// (Version) and the cover's image.

/** The mix's title. */
val Resource.name: String?
    get() = title

/** The mix's cover. */
fun Resource.mainSound(): Version = version

/** The cover's image resource. */
val Version.iconRes: Int
    get() = minor
