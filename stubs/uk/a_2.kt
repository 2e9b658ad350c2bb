// Stand-in for Kotlin's Function0 under its obfuscated name: the served function type.
package uk

interface a_2 : () -> Any?
