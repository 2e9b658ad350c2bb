package app.custom

import app.model.Entry

/** One tab of the sound picker: its title, category code (12 = every sound) and its sounds. */
class SoundCategory(val name: String, val id: Int, val sounds: MutableList<Entry>?) {
    val entries: MutableList<Entry>?
        get() = sounds
}
