// Stand-in for Kotlin's Result under its obfuscated name: a_2 is Result.Failure, n its exception.
package ik

class g_2 {
    class a_2(@JvmField val n: Throwable) : java.io.Serializable {
        override fun toString(): String = "Failure($n)"
    }
}
