/*
 * Emits one layout node through the composer, then calls DebugActivity's five section functions
 * inside it. These run in a fixed order (Top, Upper, Middle, Lower, Bottom), each with the
 * activity and the argument 8. Four values are attached to the node between composer.p() and
 * composer.g(): a measurePolicy from b0.l_2, plus density, layoutDirection and viewConfiguration,
 * each read with composer.C.
 */
package app.debug.compose

import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.x_2
import androidx.compose.ui.platform.z0_2
import app.support.m0_2
import k0.f_2
import k0.h2_2
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity

// Static class for scaffold lambda; lays out the debug sections in a column
class DebugScreenComposable(val activity: DebugActivity) : Function2<f_2, Int, Unit> {
    override fun invoke(composer: f_2, value: Int) {
        // The mask check works as follows. A value of 2 or 6 gives 2 and may skip the whole body,
        // while 3 gives 3 and always builds it.
        if ((value and 0xb) == 2 && composer.o()) {
            composer.s()
        } else {
            val modifier = m0_2.c()
            composer.e(-483455358)
            x_2.q("OygCbwF1OG59UBkyRTNEMVs3ekAAOAgwBDZDLFo4CzNBNHdMXDNmOhdvXXUEbkZrBiN/dwByVm8=", "HrmK5Q1j")
            val measurePolicy = b0.l_2.a(composer)
            composer.e(-1323940314)
            x_2.q("OygNYRRvIHR9UBkhWCxaKUU0DTIKMQVMVixwNRkyQDdITHYsWjYVM2QyCExeLF83MjN9NAJMBDZROgthIG8MdFZrNSNVMDhyMmg=", "aGYyPPhn")
            val densityLocal = z0_2.e_4
            x_2.q("JDovbzVwHnMndAxvPEwnYzdsXms+I05pIWolcA==", "XJQxFBbR")
            val density = composer.C(densityLocal) as f2.b_2
            val layoutDirectionLocal = z0_2.k_3
            x_2.q("OzoCbwBwOnM9dFhvB0wHYxNsY2tHIwlpLGpXcA==", "K0UoPykv")
            val layoutDirection = composer.C(layoutDirectionLocal) as f2.i_2
            val viewConfigurationLocal = z0_2.o_3
            x_2.q("OzoCbwBwOnM9dFhvB0wHYxNsY2tHIwlpF2odcA==", "pzVepa19")
            val viewConfiguration = composer.C(viewConfigurationLocal) as k2_2
            val factory = m1.a_2.a_3.b_4
            val materializer = a1.i0_2.z(modifier)
            // Building continues only when composer.q() is a k0.c_2. Otherwise i_2.o() is called
            // and a NullPointerException is thrown before anything is emitted.
            if (composer.q() !is k0.c_2<*>) {
                androidx.activity.i_2.o()
                throw NullPointerException()
            }
            composer.n()
            if (composer.i()) {
                composer.B(factory)
            } else {
                composer.u()
            }
            composer.p()
            // Each value is paired with its own m1.a_2.a_3 field (e_4, d_4, f, g). Swapping a
            // value and a field would pass the wrong value for that slot.
            androidx.activity.i_2.u(composer, measurePolicy, m1.a_2.a_3.e_4)
            androidx.activity.i_2.u(composer, density, m1.a_2.a_3.d_4)
            androidx.activity.i_2.u(composer, layoutDirection, m1.a_2.a_3.f)
            androidx.activity.i_2.u(composer, viewConfiguration, m1.a_2.a_3.g)
            composer.g()
            val updater = h2_2(composer)
            materializer.q(updater, composer, 0)
            composer.e(2058660585)
            composer.e(-1163856341)
            x_2.q("Ozd4QF45bDQYOQtDBmwdbRwuJnQQMkczAGZv", "rSLIdkSP")
            // The sections are emitted in call order, so reordering these five lines changes their
            // order on screen. Four composer.x() calls and one composer.y() follow them.
            val p7 = activity
            DebugActivity.TopSection(p7, composer, 8)
            DebugActivity.UpperSection(p7, composer, 8)
            DebugActivity.MiddleSection(p7, composer, 8)
            DebugActivity.LowerSection(p7, composer, 8)
            DebugActivity.BottomSection(p7, composer, 8)
            composer.x()
            composer.x()
            composer.y()
            composer.x()
            composer.x()
        }
    }
}
