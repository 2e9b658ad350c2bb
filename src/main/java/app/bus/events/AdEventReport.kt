package app.bus.events

/** Bus message (code, argument); 105 tells the screens that the premium state changed. */
class AdEventReport(@JvmField val first: Int, @JvmField val second: Int)
