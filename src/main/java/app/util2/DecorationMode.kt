package app.util2

/** How SpaceItemDecoration spaces a list: in a column, in a row, or in a grid. */
enum class DecorationMode {
    VERTICAL,
    HORIZONTAL,
    GRID
}
