/*
 * Bundles a group key, block and tracked flag into a ComposableContent.
 */
package app.composer

import app.runtime.ComposableContent

object ComposableLambdas {
    @JvmStatic
    fun create(key: Int, block: Any, tracked: Boolean): ComposableContent = ComposableContent(key, block, tracked)
}
