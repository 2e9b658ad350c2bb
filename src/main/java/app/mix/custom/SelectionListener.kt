package app.mix.custom

/** A sound or mix that can be locked: premium ones are locked (-1) unless unlocked (2). */
interface SelectionListener {
    val id: Int
    val isPremium: Boolean
    var lockState: Int
}
