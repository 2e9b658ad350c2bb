// Stand-in for the Compose Font under its obfuscated name (Compose not served here).
package w1

interface i_2 {
    // weight
    fun b(): u

    // style: 0 normal, 1 italic
    fun c(): Int
}
