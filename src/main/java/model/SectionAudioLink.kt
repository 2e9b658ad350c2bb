package model

/** Links a recorded audio clip to the sleep section it was recorded in. */
class SectionAudioLink {
    var id: Long? = null
    var audioId: Long = 0L
    var sectionId: Long = 0L
}
