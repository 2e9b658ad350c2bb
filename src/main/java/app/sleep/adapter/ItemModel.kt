package app.sleep.adapter

/** State of the recordings list's items (none kept yet). */
class ItemModel
