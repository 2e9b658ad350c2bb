package app.custom

import app.model.Version

// A cover (Version) read under its cover names: major is the cover's id, minor its image.

val Version.id: Int
    get() = major

val Version.imageRes: Int
    get() = minor
