package events

/**
 * Event-bus message with a code (101 mix saved, 102 edited, 103/107/108/132 highlight mix [value],
 * 105/106 premium state, 109 deleted, 121/122, 130-133 player bar) and an int value.
 */
open class IntHolderEvent(@JvmField val code: Int, @JvmField val value: Int)
