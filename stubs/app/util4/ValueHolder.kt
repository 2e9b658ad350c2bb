// Stand-in for Compose's MutableState (Compose not served here): a plain value holder.
package app.util4

class ValueHolder<T>(@Volatile var value: T)
