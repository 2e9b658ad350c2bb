package app.delegate

import kotlin.properties.ReadWriteProperty

/** A preference stored behind a delegated property: reads and writes go to the preferences file. */
interface PrefDelegate<T> : ReadWriteProperty<Any?, T>
