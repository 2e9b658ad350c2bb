package app.mix.ui

import app.model.Resource

/** Selecting or deselecting a mix in a mix list. */
interface SoundActionListener {
    fun onAdd(mix: Resource?)

    fun onRemove(mix: Resource?)
}
