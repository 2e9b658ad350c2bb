package app.font

/** A request for one bundled font, named by its font resource id. */
class FontRequest(val fontName: Int)
