package mix

/** A mix as synced: the app's Resource, read from and written to JSON. */
typealias MixConfig = app.model.Resource
