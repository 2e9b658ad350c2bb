package app.view

/** Marks a holder of a view (see [ViewHolder]). */
interface ViewContainer
