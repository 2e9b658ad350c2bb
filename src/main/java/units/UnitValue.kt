package units

/** The result of a callback that returns nothing. */
typealias UnitValue = Unit
