package app.counter

/** Something that can tell how many items it holds. */
interface Counter {
    fun count(): Int
}
