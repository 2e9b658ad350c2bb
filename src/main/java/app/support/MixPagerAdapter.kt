/*
 * Bundles unrelated static helpers and several interface implementations behind one class. The
 * companion holds the only state: a preferences handle and editor that saveTroasValue creates on
 * its first call and then reuses, plus lookup tables that computeFrameSize indexes and attribute
 * arrays. The companion helpers walk node trees through fields such as q, o and r, build
 * accessibility collection positions, pack and clamp ranges held in a Long, convert dp to pixels,
 * and map errors. The instance overrides pass typeface requests to createTypeface, scale a pair of
 * values read from a reader by a percentage, log failed tasks, and forward a component request to
 * AnalyticsConnectorRegistrar.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.x_2
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ads.SilentException
import entity.RecentMixData
import app.screens.PermissionResultHandler
import app.util3.AppUtils
import app.views.DebouncedClickListener
import com.airbnb.lottie.value.ScaleXY
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zzoj
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import ic.n2_2
import ic.p2_2
import m1.LayoutNode
import org.json.JSONArray
import org.json.JSONObject
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.util4.IntMath
import kotlin.math.abs

/**
 * Declares no instance fields, so every instance behaves the same and only the companion holds
 * state.
 */
open class MixPagerAdapter : n2_2, pe.f_2<Any?>, mc.a_2<Any?, Any?>, s5.a0_2, w1.a0_2 {
    companion object {
        /**
         * Filled by saveTroasValue only when both this and editor are still null, and then kept
         * for later calls.
         */
        @JvmField
        var prefs: SharedPreferences? = null
        @JvmField
        var initialized: Boolean = false
        
        /**
         * With no per-instance state, these four prebuilt instances can be used interchangeably.
         */
        @JvmField
        val defaultInstance: MixPagerAdapter = MixPagerAdapter()
        @JvmField
        val secondInstance: MixPagerAdapter = MixPagerAdapter()
        @JvmField
        val thirdInstance: MixPagerAdapter = MixPagerAdapter()
        @JvmField
        val fourthInstance: MixPagerAdapter = MixPagerAdapter()
        
        @JvmField
        val channelCounts: IntArray = intArrayOf(1, 2, 3, 6)
        
        /**
         * Indexed by sampleRateIndex in computeFrameSize, which accepts only indices 0 to 2, so
         * the order of these three entries chooses which formula applies.
         */
        @JvmField
        val sampleRates: IntArray = intArrayOf(48000, 44100, 32000)
        
        @JvmField
        val channelBits: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
        
        /**
         * Runs parallel to frameSizes, with 19 entries each, and is indexed by sizeCode / 2.
         * computeFrameSize reads it for every entry in sampleRates except 44100.
         */
        @JvmField
        val bitrates: IntArray = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
        )
        
        /**
         * Used only when the chosen sample rate is 44100. The odd bit of sizeCode adds one before
         * the result is doubled.
         */
        @JvmField
        val frameSizes: IntArray = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
        )
        
        @JvmField
        val lowSampleRates: IntArray = intArrayOf(24000, 22050, 16000)
        
        /**
         * A TypedArray built from this array gives each attribute the index of its place here, so
         * reordering the entries shifts every index read from it.
         */
        @JvmField
        val wheelViewStyleables: IntArray = intArrayOf(
            R.attr.wheelview_dividerColor,
            R.attr.wheelview_dividerWidth,
            R.attr.wheelview_gravity,
            R.attr.wheelview_lineSpacingMultiplier,
            R.attr.wheelview_textColorCenter,
            R.attr.wheelview_textColorOut,
            R.attr.wheelview_textSize
        )
        
        @JvmField
        val lottieStyleables: IntArray = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_scale,
            R.attr.lottie_speed,
            R.attr.lottie_url
        )
        
        /**
         * Cached across saveTroasValue calls so that a single editor serves every write.
         */
        @JvmField
        var editor: SharedPreferences.Editor? = null
        
        /**
         * Wraps the callback in PermissionResultHandler for a single-permission request contract.
         * androidx requires this registration to happen before the activity reaches STARTED, or it
         * throws.
         */
        @JvmStatic
        fun registerResultLauncher(
            activity: AppCompatActivity,
            callback: (Any?, Any?) -> Any?
        ): ActivityResultLauncher<String> {
            return activity.registerForActivityResult(
                androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                PermissionResultHandler(activity, callback) as androidx.activity.result.ActivityResultCallback<Boolean>
            )
        }
        
        /**
         * Returns null as soon as node.o is null, even when the node's own q.ordinal is 1.
         * Otherwise ordinal 1 returns the node itself and every other listed ordinal repeats the
         * check on node.o.
         */
        @JvmStatic
        fun findFocusDescendant(node: y0.k_2): y0.k_2? {
            val parent = node.o
            return if (parent == null) null else when (node.q.ordinal) {
                1 -> node
                0, 2, 3, 4, 5 -> findFocusDescendant(parent)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        
        /**
         * Returns layoutNode.t, or throws IllegalStateException when it is null, so callers never
         * receive null.
         */
        @JvmStatic
        fun requireOwner(layoutNode: LayoutNode): m1.c0_2 {
            return layoutNode.t ?: throw IllegalStateException(
                "LayoutNode should be attached to an owner".toString()
            )
        }
        
        /**
         * Returns null when node.u is absent. Directions 1 to 6 return the result of u.a(), and
         * any other direction throws.
         */
        @JvmStatic
        fun findBeyondBoundsFocus(
            node: y0.k_2,
            direction: Int,
            block: (Any?) -> Any?
        ): Any? {
            val beyondBoundsLayout = node.u
            return if (beyondBoundsLayout != null) {
                if (direction == 5 || direction == 6 || direction == 3 || direction == 4 || direction == 1 || direction == 2) {
                    beyondBoundsLayout.a()
                } else {
                    throw IllegalStateException(
                        "Unsupported direction for beyond bounds layout".toString()
                    )
                }
            } else {
                null
            }
        }
        
        @JvmStatic
        fun createLinearMeasurePolicy(
            spacing: Float,
            crossAxisAlignment: n_2,
            orientation: Int,
            arrangement: (Any?, Any?, Any?, Any?, Any?) -> Any?
        ): a0_2 {
            // Passes the arguments through to the a0_2 constructor unchanged and in the same
            // order.
            return a0_2(spacing, crossAxisAlignment, orientation, arrangement)
        }
        
        @JvmStatic
        fun isScrollableNode(
            node: p1.s_2
        ): Boolean {
            // Returns true when a value is found under p1.u.f_4, and falls back to a second lookup
            // under p1.u.e_4.
            val config = node.f()
            return if (p1.l_2.a(config, p1.u.f_4) != null) true else {
                p1.l_2.a(node.f(), p1.u.e_4) != null
            }
        }
        
        /**
         * Can call setCollectionItemInfo twice: first with all-zero positions when g_3 is present,
         * then, when the parent has e_4, with a row and column among selectable siblings. The
         * second call replaces the first.
         */
        @JvmStatic
        fun addCollectionInfo(
            info: AccessibilityNodeInfoCompat,
            node: p1.s_2
        ) {
            if (p1.l_2.a(node.f(), p1.u.g_3) != null) {
                val config = node.f()
                val selectedKey: p1.z_2<Boolean> = p1.u.t
                val defaultValue = n1.b_2.n
                val value = config.n[selectedKey]
                // The stored value under key t is used when present. Otherwise the default
                // supplier n1.b_2.n gives the value.
                val selected = (value ?: defaultValue.invoke()) as Boolean
                info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 0, 0, 0, false, selected))
            }
            val parent = node.g()
            if (parent == null) return
            if (p1.l_2.a(parent.f(), p1.u.e_4) != null) {
                val collectionInfo = p1.l_2.a(parent.f(), p1.u.f_4)
                // A node that has no t entry of its own gets no position among its siblings and
                // keeps any info set above.
                if (!node.f().c(p1.u.t)) {
                    return
                }
                val selectableChildren = ArrayList<p1.s_2>()
                val children = parent.e(false)
                val childCount = children.size
                var childIndex = 0
                while (childIndex < childCount) {
                    val child = children[childIndex] as p1.s_2
                    if (child.f().c(p1.u.t)) {
                        selectableChildren.add(child)
                    }
                    childIndex++
                }
                if (!selectableChildren.isEmpty()) {
                    // Picks the layout axis: when true every sibling sits in row 0 and its index
                    // becomes the column, otherwise the index becomes the row.
                    val horizontal = isDistanceCompact(selectableChildren)
                    val selectableCount = selectableChildren.size
                    var index = 0
                    while (index < selectableCount) {
                        val child = selectableChildren[index]
                        // Matches the node by comparing the f property, not by object identity.
                        // Example: with three selectable siblings and the node second, a
                        // horizontal layout gives row 0, column 1 and a vertical one gives row 1,
                        // column 0.
                        if (child.f == node.f) {
                            val rowIndex = if (horizontal) 0 else index
                            val columnIndex = if (horizontal) index else 0
                            val childConfig = child.f()
                            val selectedKey: p1.z_2<Boolean> = p1.u.t
                            val defaultValue = n1.a_2.n
                            var value = childConfig.n[selectedKey]
                            if (value == null) {
                                value = defaultValue.invoke()
                            }
                            info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, 1, columnIndex, 1, false, value as Boolean))
                        }
                        index++
                    }
                }
            }
        }
        
        /**
         * Returns true for fewer than two nodes. Otherwise it builds one step per neighbouring
         * pair from the absolute differences of the z0.c_2.b and z0.c_2.c components, reduces the
         * steps with z0.c_2.f, and returns true only when totalY is below totalX.
         */
        @JvmStatic
        fun isDistanceCompact(nodes: ArrayList<p1.s_2>): Boolean {
            if (nodes.size < 2) {
                return true
            }
            val distances: List<z0.c_2>
            if (nodes.size != 0 && nodes.size != 1) {
                val steps = ArrayList<z0.c_2>()
                distances = steps
                var previous = nodes[0]
                val lastIndex = nodes.lastIndex
                var index = 0
                // Increments index before reading, so current starts at nodes[1] and previous
                // always trails it by one, giving nodes.size - 1 steps.
                while (index < lastIndex) {
                    index++
                    val current = nodes[index]
                    val packed = a2.d_2.g(
                        abs(z0.c_2.b(previous.d().a()) - z0.c_2.b(current.d().a())),
                        abs(z0.c_2.c(previous.d().a()) - z0.c_2.c(current.d().a()))
                    )
                    steps.add(z0.c_2(packed))
                    previous = current
                }
            } else {
                distances = emptyList()
            }
            val total: Long
            if (distances.size == 1) {
                total = distances.first().a
            } else {
                if (distances.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var sum = distances.first()
                val lastIndex = distances.lastIndex
                // Folds the steps left to right, starting from the first step, so each later step
                // is combined into the running value once.
                for (index in 1..lastIndex) {
                    sum = z0.c_2(z0.c_2.f(sum.a, distances[index].a))
                }
                total = sum.a
            }
            val totalX = z0.c_2.b(total)
            val totalY = z0.c_2.c(total)
            return totalY < totalX
        }
        
        @JvmStatic
        fun coerceRangeIn(
            max: Int,
            range: Long
        ): Long {
            val rangeConstant = r1.s_2.c
            // The start is read from the high 32 bits, matching the layout packRange writes.
            val start = (range shr 32).toInt()
            // Both endpoints go through a1.i0_2.m with bounds 0 and max.
            val newStart = a1.i0_2.m(start, 0, max)
            val end = r1.s_2.a(range)
            val newEnd = a1.i0_2.m(end, 0, max)
            // Returns the input value unchanged when neither endpoint moved, and repacks only when
            // one did.
            return if (newStart == start && newEnd == r1.s_2.a(range)) range else packRange(newStart, newEnd)
        }
        
        /**
         * Falls back to the constant z0.d_2.e both when node.y is null and when z0 on the root
         * returns null.
         */
        @JvmStatic
        fun getBoundsInWindow(node: y0.k_2): z0.d_2 {
            val coordinator = node.y
            if (coordinator != null) {
                val root = AppUtils.K(coordinator) as m1.r_2
                val bounds = root.z0(coordinator, false)
                if (bounds != null) {
                    return bounds
                }
            }
            return z0.d_2.e
        }
        
        /**
         * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Every other throwable
         * returns normally, so the caller can go on to handle it.
         */
        @JvmStatic
        fun rethrowIfFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            } else if (e is ThreadDeath) {
                throw e
            } else if (e is LinkageError) {
                throw e
            }
        }
        
        @JvmStatic
        fun toApiException(status: Status): ApiException {
            // A status carrying a resolution PendingIntent becomes a ResolvableApiException, which
            // lets the caller start that resolution. Any other status becomes a plain
            // ApiException.
            return if (status.resolution != null) {
                ResolvableApiException(status)
            } else {
                ApiException(status)
            }
        }
        
        /**
         * Always returns three entries so positions stay fixed. A SilentException gives only its
         * message in the middle slot, with null on both sides.
         */
        @JvmStatic
        fun describeError(e: Throwable): List<Any?> {
            if (e is SilentException) {
                return listOf<String?>(null, e.message, null)
            }
            return listOf(
                e.javaClass.simpleName,
                e.toString(),
                "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
            )
        }
        
        @JvmStatic
        fun toJsonArray(list: List<RecentMixData>): String {
            val jsonArray = JSONArray()
            // An empty list returns the serialisation of an empty JSONArray without entering the
            // loop.
            if (list.isEmpty()) {
                val string = jsonArray.toString()
                return string
            }
            try {
                for (recentMixData in list) {
                    val jSONObject = JSONObject()
                    val firstKey = x_2.q("CmkUUzd1H2QHZA==", "EMr6XICp")
                    // Both numeric fields are converted to Long before being stored.
                    val firstValue = recentMixData.primaryValue.toLong()
                    jSONObject.put(firstKey, firstValue)
                    val secondKey = x_2.q("C2EfdAhsEHkaaQhl", "RoVrMkzD")
                    val secondValue = recentMixData.secondaryValue.toLong()
                    jSONObject.put(secondKey, secondValue)
                    jSONObject.put(x_2.q("A2UAZSxl", "c81TLWnQ"), recentMixData.extraValue)
                    jsonArray.put(jSONObject)
                }
            } catch (throwable: Throwable) {
                to.a_2.a.c(throwable)
            }
            val string2 = jsonArray.toString()
            return string2
        }
        
        @JvmStatic
        fun saveTroasValue(context: Context, f: Float) {
            // The preferences handle and editor are created only on the first call, and later
            // calls reuse the same editor.
            if (editor == null) {
                val sharedPreferences = prefs ?: run {
                    val created = context.getSharedPreferences(
                        "sp_tai_chi",
                        Context.MODE_PRIVATE
                    )
                    prefs = created
                    created
                }
                editor = sharedPreferences.edit()
            }
            val currentEditor = editor!!
            val updatedEditor = currentEditor.putFloat("taichiTroasCache", f)
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so nothing reports a failed write.
            updatedEditor.apply()
        }
        
        /**
         * Returns the original children collection itself, not a copy, when no child's q.b() is
         * true. Otherwise it builds a new collection in child order.
         */
        @JvmStatic
        fun collectUnfoldedChildren(node: y0.k_2): l0.e_2<y0.k_2> {
            val children = node.p
            val count = children.p
            
            val hasUnfolded = (0 until count).any { index ->
                val child = children.n[index] as y0.k_2
                child.q.b()
            }
            
            if (!hasUnfolded) {
                return children
            }
            
            // 创建新集合
            val result = l0.e_2(arrayOfNulls<y0.k_2>(16))
            
            // 遍历所有子节点
            val childCount = children.p
            for (index in 0 until childCount) {
                val child = children.n[index] as y0.k_2
                
                // Children whose q.b() is false go to result.b. For the others, the recursive
                // result is passed to result.c together with the current size field result.p,
                // replacing that child.
                if (!child.q.b()) {
                    result.b(child)
                } else {
                    val nested = collectUnfoldedChildren(child)
                    val insertAt = result.p
                    result.c(insertAt, nested)
                }
            }
            return result
        }
        
        @JvmStatic
        fun setDebouncedClickListener(view: View, listener: (View) -> Unit) {
            // Replaces any click listener already set on the view, with a 500 ms window given to
            // DebouncedClickListener.
            view.setOnClickListener(DebouncedClickListener(500L, listener))
        }
        
        @JvmStatic
        fun densityToPx(context: Context, f: Float): Int {
            val displayMetrics = AppUtils.getDisplayMetrics2(context)
            // Rounds by adding 0.5 and truncating. At density 2.625, 3 dp gives 7.875 + 0.5 =
            // 8.375, so the result is 8.
            return (f * displayMetrics.density + 0.5f).toInt()
        }
        
        @JvmStatic
        fun dpToPixels(context: Context, f: Float): Int {
            val displayMetrics = context.resources.displayMetrics
            // Truncates without rounding, so at density 2.625, 3 dp gives 7.875 and the result is
            // 7, one less than densityToPx gives.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                f,
                displayMetrics
            ).toInt()
        }
        
        @JvmStatic
        fun createLazy(initializer: () -> Any?): Lazy<Any?> {
            // The thread-safety mode depends on what IntMath.decrementChecked returns for 3.
            // Result 0 gives the default synchronized lazy, 1 gives PUBLICATION, 2 gives NONE, and
            // any other value throws.
            val modeIndex = IntMath.decrementChecked(3)
            return when (modeIndex) {
                0 -> lazy(initializer)
                1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        
        @JvmStatic
        fun randomIntIn(
            random: kotlin.random.Random.Default,
            range: IntRange
        ): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: " + range)
            }
            val first = range.first
            val last = range.last
            
            // nextInt excludes its upper bound, so last + 1 is used only when it cannot overflow.
            // Example: for 5..Int.MAX_VALUE the call is nextInt(4, Int.MAX_VALUE) + 1, which still
            // covers 5 to Int.MAX_VALUE.
            return if (last < Int.MAX_VALUE) {
                random.nextInt(first, last + 1)
            } else if (first > Int.MIN_VALUE) {
                random.nextInt(first - 1, last) + 1
            } else {
                // Only the full Int range reaches this branch, and an unbounded nextInt covers it
                // exactly.
                random.nextInt()
            }
        }
        
        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
            // Uses the default SYNCHRONIZED mode, so the initializer runs at most once even when
            // several threads read the value.
            return lazy(initializer)
        }
        
        @JvmStatic
        fun createTypeface(
            fontFamily: String?,
            fontWeight: w1.u,
            style: Int
        ): Typeface {
            // Returns Typeface.DEFAULT directly only when style is 0, the weight is w1.u.s and no
            // family name is given.
            if (0 == style) {
                if (fontWeight == w1.u.s) {
                    val boolean = fontFamily == null || fontFamily.isEmpty()
                    if (boolean) {
                        val defaultTypeface = Typeface.DEFAULT
                        return defaultTypeface
                    }
                }
            }
            val currentTypeface = if (fontFamily == null) Typeface.DEFAULT else Typeface.create(
                fontFamily,
                Typeface.NORMAL
            )
            // Only style 1 gives italic, so any other non-zero style produces an upright face.
            val isItalic = 1 == style
            // Passes fontWeight.n as the numeric weight to the Typeface.create overload that takes
            // a weight and an italic flag.
            val typeface = Typeface.create(currentTypeface, fontWeight.n, isItalic)
            return typeface
        }
        
        @JvmStatic
        fun isPlacedInOwner(node: y0.k_2): Boolean {
            // Returns true only when node.y exists, its r.H is true and r.z() returns true.
            val coordinator = node.y
            val isAttached = coordinator?.r?.H == true
            if (isAttached) {
                val isPlaced = coordinator?.r?.z() == true
                if (isPlaced) {
                    return true
                }
            }
            return false
        }
        
        /**
         * Example: offset components 10 and 20, with 30 from z0.f_2.c and 40 from z0.f_2.a on the
         * size, give (10, 20, 40, 60).
         */
        @JvmStatic
        fun toRect(offset: Long, size: Long): z0.d_2 {
            val left = z0.c_2.b(offset)
            val top = z0.c_2.c(offset)
            val startX = z0.c_2.b(offset)
            val right = z0.f_2.c(size) + startX
            val startY = z0.c_2.c(offset)
            val bottom = z0.f_2.a(size) + startY
            return z0.d_2(left, top, right, bottom)
        }
        
        @JvmStatic
        fun randomFromSeed(seed: Long): kotlin.random.Random {
            // Random(seed) is XorWowRandom(seed.toInt(), (seed shr 32).toInt()): the low 32 bits of
            // seed become the first argument and the high 32 bits the second.
            return kotlin.random.Random(seed)
        }
        
        // start goes to the high 32 bits, end to the low 32 bits
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            require(start >= 0) { "start cannot be negative. [start: " + start + "]" }
            require(end >= 0) { "end cannot negative. [end: " + end + "]" }
            val rangeConstant = r1.s_2.c
            // The mask stops sign extension from filling the high half. Example: packRange(3, 7)
            // gives 3 shl 32 or 7 = 12884901895.
            val startBits = start.toLong() and 0xFFFFFFFF
            val shiftedStart = startBits shl 32
            val endBits = end.toLong() and 0xFFFFFFFF
            val result = shiftedStart or endBits
            return result
        }
        
        @JvmStatic
        fun computeFrameSize(sampleRateIndex: Int, sizeCode: Int): Int {
            val sizeIndex = sizeCode / 2
            // Any index outside the tables returns -1. Example: at index 0 (48000) with sizeCode
            // 5, sizeIndex 2 gives 48 * 4 = 192; at index 1 (44100) it gives (104 + 1) * 2 = 210;
            // at index 2 (32000) it gives 48 * 6 = 288.
            return if (sampleRateIndex < 0 || sampleRateIndex >= 3 || sizeCode < 0 || sizeIndex >= 19) -1 else when (sampleRates[sampleRateIndex]) {
                44100 -> (frameSizes[sizeIndex] + sizeCode % 2) * 2
                else -> {
                    val bitrate = bitrates[sizeIndex]
                    when (sampleRates[sampleRateIndex]) {
                        32000 -> bitrate * 6
                        else -> bitrate * 4
                    }
                }
            }
        }
        
        @JvmStatic
        fun coerceInInt(value: Int, min: Int, max: Int): Int {
            // Unlike coerceIn, no check compares min with max, and the min test runs first.
            return if (value < min) min else if (value > max) max else value
        }
        
        @JvmStatic
        fun findFocusAncestor(node: y0.k_2): y0.k_2? {
            // Ordinals 0 and 2 stop at the node itself, 1 and 4 repeat the check on node.r, and 3
            // and 5 give null.
            return when (node.q.ordinal) {
                0, 2 -> node
                1, 4 -> {
                    val child = node.r
                    if (child == null) null else findFocusAncestor(child)
                }
                3, 5 -> null
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
    
    override fun a(fontWeight: w1.u, style: Int): Typeface {
        // A null family makes createTypeface start from Typeface.DEFAULT.
        return createTypeface(null, fontWeight, style)
    }
    
    override fun b(
        name: w1.v_2,
        fontWeight: w1.u,
        style: Int
    ): Typeface {
        // Takes the family name from name.o.
        val string = name.o
        return createTypeface(string, fontWeight, style)
    }
    
    override fun d(container: pe.y_2): Any? {
        // Passes the container on to AnalyticsConnectorRegistrar and returns whatever it builds.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
    
    @Throws(t5.b_2::class)
    override fun c(reader: t5.c_2, scale: Float): Any {
        val token = reader.s()
        // When reader.s() returns 1, the calls to reader.a() and reader.c() bracket the reads of
        // the two numbers.
        val isArray = 1 == token
        if (isArray) {
            reader.a()
        }
        val scaleX = reader.m().toFloat()
        val scaleY = reader.m().toFloat()
        // Values left after the two numbers are skipped with reader.z() while reader.i() is true.
        while (reader.i()) {
            reader.z()
        }
        if (isArray) {
            reader.c()
        }
        // Both numbers are read as percentages. Example: 50 with scale 2 gives 50 / 100 * 2 = 1.0.
        val scaledX = scaleX / 100.0f * scale
        val scaledY = scaleY / 100.0f * scale
        return ScaleXY(scaledX, scaledY)
    }
    
    /**
     * Logs task.n() as the error when task.r() is false. It returns null whether the task
     * succeeded or not.
     */
    override fun then(task: mc.i_2<Any?>): Any? {
        val successful = task.r()
        if (!successful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.n())
        }
        return null
    }
    
    /**
     * Returns zzoj.zzc() directly.
     */
    override fun zza(): Any? {
        val flags: List<*> = p2_2.a
        val flagValue = zzoj.zzc()
        return flagValue
    }
}
