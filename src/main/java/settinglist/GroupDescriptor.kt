package settinglist

/**
 * One group of rows in a settings container: the app's RowStyle (its rows in items, background
 * color resource, corner radius in itemCount, the listener of its rows).
 */
typealias GroupDescriptor = app.ui.settings.RowStyle
