package app.compose

import k0.f_2

/**
 * Wraps a composable block under its group key. Without the Compose compiler the block is
 * already a plain function of (composer, changed), so it is handed back as it is.
 */
object ComposeLambdaFactory {
    @JvmStatic
    fun create(composer: f_2, key: Int, block: Function2<f_2, Int, Unit>): Function2<f_2, Int, Unit> = block
}
