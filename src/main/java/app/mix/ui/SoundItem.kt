package app.mix.ui

/** One entry of the Mixes tab's category strip: a mix group (name and icon). */
typealias SoundItem = MixGroup
