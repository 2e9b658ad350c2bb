package app.geometry

/** A rectangle whose edges are changed in place. */
class MutableBounds(var left: Float, var top: Float, var right: Float, var bottom: Float)
