// Stand-in for kotlinx.coroutines' Flow under an obfuscated name: the served interface.
package sequences

typealias e_2<T> = kotlinx.coroutines.flow.Flow<T>
