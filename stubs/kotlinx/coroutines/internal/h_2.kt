// Stand-in for kotlinx.coroutines' internal LockFreeLinkedListNode under its obfuscated name.
package kotlinx.coroutines.internal

open class h_2
