// Stand-in for Kotlin's XorWowRandom under its obfuscated name: seeded from two ints.
package yk

class d_2(seed1: Int, seed2: Int) : c_2() {
    private val random = kotlin.random.Random((seed2.toLong() shl 32) or (seed1.toLong() and 0xFFFFFFFFL))

    override fun b(): Int = random.nextInt()
}
