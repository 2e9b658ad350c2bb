package events

/** Event-bus message with the seconds left on the sleep timer; 0 or less means the timer is off. */
class TimerEvent(@JvmField val seconds: Int)
