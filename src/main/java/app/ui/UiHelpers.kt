/*
 * Compose, RecyclerView, SharedPreferences and locale helpers grouped in one object. Box and
 * ClickableBox run their content with an accumulated absolute elevation and the given content
 * color. retryCollect drives a per-frame loop: it builds an f_2 from the d_2 at elapsed time zero,
 * then waits for frames through launchInContext and calls updateState on each frame. updateState
 * copies each frame's result into the caller's h_2 through copyStateTo, and the loop ends once the
 * flag g turns false. getCountryCode tries a chain of sources and uppercases the first non-empty
 * one it finds.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.platform.x_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import app.storage.PreferenceStore
import app.util2.SpaceItemDecoration
import com.google.android.gms.internal.measurement.zzrm
import ic.n2_2
import ic.p2_2
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import app.util4.d_2
import app.util4.f_2
import app.util4.h_2
import app.util4.l_2

object UiHelpers : n2_2 {
    @Composable
    fun Box(
        modifier: Modifier = Modifier,
        shape: Shape = RectangleShape,
        backgroundColor: Color = androidx.compose.material.MaterialTheme.colors.surface,
        borderColor: Color = contentColorFor(backgroundColor),
        elevation: Dp = 0.dp,
        content: @Composable () -> Unit,
    ) {
        // Adds this elevation to the one inherited from ancestors, so 2.dp inside a 4.dp parent
        // gives nested content 6.dp.
        val absoluteElevation = LocalAbsoluteElevation.current + elevation
        CompositionLocalProvider(
            LocalContentColor provides borderColor,
            LocalAbsoluteElevation provides absoluteElevation
        ) {
            content()
        }
    }

    @Composable
    fun ClickableBox(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        shape: Shape = RectangleShape,
        backgroundColor: Color = androidx.compose.material.MaterialTheme.colors.surface,
        borderColor: Color = contentColorFor(backgroundColor),
        elevation: Dp = 0.dp,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        content: @Composable () -> Unit,
    ) {
        // Same accumulation as Box, so nested clickable and plain boxes share one running
        // elevation total.
        val absoluteElevation = LocalAbsoluteElevation.current + elevation
        CompositionLocalProvider(
            LocalContentColor provides borderColor,
            LocalAbsoluteElevation provides absoluteElevation
        ) {
            content()
        }
    }

    /**
     * The shadow comes first so the later clip cannot cut it off; the background is painted in the
     * shape, and the clip then confines the drawing that follows to that shape.
     */
    fun Modifier.surface(shape: Shape, backgroundColor: Color, elevation: Dp): Modifier =
        shadow(elevation, shape)
            .then(Modifier)
            .background(color = backgroundColor, shape = shape)
            .clip(shape)

    // Applies the elevation overlay only to the theme's surface color
    @Composable
    fun surfaceColorAtElevation(
        color: Color,
        elevationOverlay: ElevationOverlay?,
        absoluteElevation: Dp,
    ): Color {
        // Any other color, or a null overlay, is returned unchanged.
        return if (color == androidx.compose.material.MaterialTheme.colors.surface && elevationOverlay != null) {
            elevationOverlay.apply(color, absoluteElevation)
        } else {
            color
        }
    }

    fun RecyclerView.configureRecycler(config: SpaceItemDecoration.() -> Unit) {
        // The decoration is built with the view's context and configured by the lambda before it
        // is added; each call adds one more decoration.
        addItemDecoration(SpaceItemDecoration(context).apply(config))
    }

    suspend fun <T, V : l_2> retryCollect(
        curr: h_2<T, V>,
        flow: d_2<T, V>,
        key: Long,
        backoff: (f_2<T, V>) -> Unit,
    ) {
        // The starting value and velocity are those the d_2 reports at elapsed time 0.
        val initialValue = flow.e(0L)
        val initialVelocity = flow.c(0L)
        // A Ref is used because the frame lambda assigns the f_2 that the loop and the catch block
        // later read.
        val ref = Ref.ObjectRef<f_2<T, V>>()
        try {
            if (key == Long.MIN_VALUE) {
                // No start time given: the first frame's time is used as the start time
                launchInContext(flow) { frameTimeNanos ->
                    ref.element = f_2(
                        initialValue,
                        flow.b(),
                        initialVelocity,
                        frameTimeNanos,
                        flow.f(),
                        frameTimeNanos
                    ) { curr.r = false }.apply {
                        updateState(frameTimeNanos, flow, curr, backoff)
                    }
                }
            } else {
                // With an explicit start time, key is used both as the start and as the first
                // frame time, so the first updateState sees an elapsed time of 0.
                val key0 = flow.b()
                val key1 = flow.f()
                ref.element = f_2(
                    initialValue,
                    key0,
                    initialVelocity,
                    key,
                    key1,
                    key
                ) { curr.r = false }.apply {
                    updateState(key, flow, curr, backoff)
                }
            }
            // Each pass waits for one more frame; updateState sets g to false once the d_2 reports
            // the elapsed time as finished.
            while (ref.element!!.g.value) {
                launchInContext(flow) { frameTimeNanos ->
                    ref.element!!.updateState(frameTimeNanos, flow, curr, backoff)
                }
            }
        } catch (it: CancellationException) {
            // On cancellation the run is marked stopped before the exception propagates.
            ref.element?.g?.value = false
            // curr.r is cleared only when curr's q still equals this run's last frame time, which
            // copyStateTo wrote, meaning curr was last updated by this run.
            if (ref.element?.f == curr.q) {
                curr.r = false
            }
            // Rethrowing keeps the coroutine cancelled instead of swallowing the cancellation.
            throw it
        }
    }

    suspend fun launchInContext(
        context: d_2<*, *>,
        block: (Long) -> Unit,
    ): Any? {
        // When context.a() is true, the frame wait goes through the coroutine-context element
        // keyed by k1_2.a_2 if one is present, and otherwise runs directly.
        if (context.a()) {
            val policy = coroutineContext[k1_2.a_2]
            return if (policy == null) {
                bh.c_2.i(coroutineContext).c(block)
            } else {
                val operation: suspend () -> Any? = { bh.c_2.i(coroutineContext).c(block) }
                policy.w(operation)
            }
        }
        // When context.a() is false, the block is wrapped and handed to the same frame call.
        return bh.c_2.i(coroutineContext).c { frameTimeNanos: Long -> block(frameTimeNanos) }
    }

    const val CHARACTER_LIMIT = 124
    fun String.truncate(): String {
        // Strings of 124 or more characters are cut to 124 and given "...", so a 124-character
        // string becomes 127 characters, while a 123-character one is returned unchanged.
        return if (this.length >= CHARACTER_LIMIT){
            this.substring(0, CHARACTER_LIMIT) + "..."
        } else {
            this
        }
    }

    fun <T, V : l_2> f_2<T, V>.updateState(
        timeNanos: Long,
        context: d_2<T, V>,
        curr: h_2<T, V>,
        backoff: (f_2<T, V>) -> Unit,
    ) {
        // Worked example: with b = 1000 and timeNanos = 1600, the elapsed value is 600, and the
        // value, velocity and finished check are all taken at 600.
        this.f = timeNanos
        val value = timeNanos - this.b
        this.d.value = context.e(value)
        this.e = context.c(value)
        if (context.d(value)) {
            this.g.value = false
        }

        // curr receives the new values before backoff runs with this object.
        this.copyStateTo(curr)
        backoff(this)
    }

    fun commitOrApply(editor: SharedPreferences.Editor, shouldCommit: Boolean) {
        if (shouldCommit) {
            // commit writes synchronously and its Boolean result is dropped here; apply queues the
            // write asynchronously.
            editor.commit()
        } else {
            editor.apply()
        }
    }

    /**
     * Sources are tried in order: the stored preference, the SIM country ISO, the first system
     * configuration locale, then the default locale; the first non-empty one is used.
     */
    fun getCountryCode(context: Context): String {
        val key = x_2.q("", "")
        var returnVal: String? = PreferenceStore.getString(key, "")

        // A null stored value is turned into an empty string so the later isEmpty checks treat
        // both alike.
        if (TextUtils.isEmpty(returnVal)) {
            returnVal = ""
        }

        if (!TextUtils.isEmpty(returnVal)) {
            Log.e(x_2.q("", ""), returnVal + x_2.q("", ""))
        } else {
            // A failed or missing TelephonyManager lookup leaves the value empty, which lets the
            // search fall through to the locale checks.
            try {
                val tm =
                    context.getSystemService(x_2.q("", "")) as TelephonyManager?
                if (tm != null) {
                    returnVal = tm.simCountryIso
                    if (TextUtils.isEmpty(returnVal)) {
                        returnVal = ""
                    }
                } else {
                    returnVal = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                returnVal = ""
            }
            if (!TextUtils.isEmpty(returnVal)) {
                Log.e(x_2.q("", ""), returnVal + x_2.q("", ""))
            } else {
                try {
                    // Resources.getSystem reads the system-wide configuration rather than the
                    // app's own resources.
                    val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    if (locales.size() > 0) {
                        returnVal = locales.get(0)!!.country
                        if (TextUtils.isEmpty(returnVal)) {
                            returnVal = ""
                        }
                    } else {
                        returnVal = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    returnVal = ""
                }
                if (!TextUtils.isEmpty(returnVal)) {
                    Log.e(x_2.q("", ""), returnVal + x_2.q("", ""))
                } else {
                    // This last fallback is logged even when it yields an empty country.
                    val locale: Locale? = Locale.getDefault()
                    returnVal = locale?.country
                    if (TextUtils.isEmpty(returnVal)) {
                        returnVal = ""
                    }
                    Log.e(x_2.q("", ""), returnVal + x_2.q("", ""))
                }
            }
        }
        return if (!TextUtils.isEmpty(returnVal)) {
            // The result is uppercased with the default locale; if every source was empty, an
            // empty string is returned.
            returnVal!!.uppercase(Locale.getDefault())
        } else {
            ""
        }
    }

    /**
     * Copies d's value into o, each of the b() entries of e into p at the same index, f into q,
     * and g's value into r.
     */
    fun <T, V : l_2> f_2<T, V>.copyStateTo(state: h_2<T, V>) {
        state.o.value = d.value
        val boolArray = state.p
        val bl = e
        val boolLength = bl.b()
        for (index in 0 until boolLength) {
            boolArray.e(bl.a(index), index)
        }
        state.q = f
        state.r = g.value
    }

    fun requireProvidesNonNull(provides: Any?) {
        // A non-null argument returns normally; null throws with the fixed message.
        if (provides == null){
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    override fun zza(): Any? {
        // p2_2.a is read before the result of zzrm.zzc() is returned.
        p2_2.a
        return zzrm.zzc()
    }
}
