package app.counter

/** A count held in a state. */
class CountValue(val count: Int)
