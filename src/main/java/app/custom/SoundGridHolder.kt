package app.custom

/** One sound page of the Custom tab: the [SoundAdapter] showing a category's sounds. */
typealias SoundGridHolder = SoundAdapter
