// Stand-in for Kotlin's Lazy under its obfuscated name: the served interface.
package ik

interface d_2<out T> : Lazy<T>
