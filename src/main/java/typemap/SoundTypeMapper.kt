package typemap

/**
 * Maps a sound's category code to its page in the mix editor. The pages follow
 * MixManager.buildSoundCategories: all (0), rain, water, ASMR, traffic, nature, life, melody,
 * meditation, animals, white noise.
 */
object SoundTypeMapper {
    private val pageCodes = intArrayOf(12, 1, 2, 3, 10, 6, 11, 5, 7, 8, 9)

    @JvmStatic
    fun typeOf(code: Int): Int {
        val index = pageCodes.indexOf(code)
        return if (index < 0) 0 else index
    }
}
