/*
 * Pairs a Flow of items with an integer count exposed alongside it.
 */
package app.source

import kotlinx.coroutines.flow.Flow

interface CountedSource<T> {
    val flow: Flow<T>
    val count : Int
}
