package mixui

/** A sound page of the mix editor, as kept in PlayCustomSoundAdapter.holderMap. */
typealias SoundPageHolder = app.mix.custom.PlayCustomSoundAdapter2
