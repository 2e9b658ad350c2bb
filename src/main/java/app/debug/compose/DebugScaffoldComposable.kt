/*
 * Checks value masked with 0xb. When the result is 2 and composer.o() is true, only composer.s()
 * runs. Otherwise, a DebugScreenComposable for the same activity is wrapped under key -3067936 and
 * passed to AppTheme.wrapContent.
 */
package app.debug.compose

import app.compose.ComposeLambdaFactory
import app.theme.AppTheme
import k0.f_2
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity

// Static class for setContent lambda
class DebugScaffoldComposable(val activity: DebugActivity) : Function2<f_2, Int, Unit> {
    override fun invoke(composer: f_2, value: Int) {
        if ((value and 0xb) == 2 && composer.o()) {
            composer.s()
        } else {
            val screenLambda = DebugScreenComposable(activity)
            val composableLambda = ComposeLambdaFactory.create(composer, -3067936, screenLambda)
            val scaffoldComposable = composableLambda
            AppTheme.wrapContent(scaffoldComposable, composer, 6)
        }
    }
}
