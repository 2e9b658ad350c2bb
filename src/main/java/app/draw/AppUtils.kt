package app.draw

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.x_2
import app.ads.AdConfig
import app.billing.IapListener
import app.color.FontLoader
import app.composer.ComposableLambdas
import common.AppContextHolder
import app.core.CommonFunctions
import app.font.FontApi26
import app.font.FontRequest
import app.geometry.MutableBounds
import app.geometry.PackedPoint
import app.iap.PurchaseStore
import util.CalendarUtil
import app.layout.ModifierLambda
import locale.LocaleHolder
import app.measurement.EmptyLists
import app.measurement.TesterCreatorProvider
import app.patch.PatchFormatException
import prefs.PrefsHelper
import app.result.ResultListener
import app.runtime.ComposableContent
import app.source.SourceSlice
import app.state.Failure
import app.sync.PushBackupZipErrorHandler
import app.tasks.Callback
import app.tester.OutOfContextTester
import app.time.Utils
import app.util3.AssetPackCallback
import app.util3.AssetPackLogger
import app.util3.PatchSink
import app.util3.PatchSource
import kotlinx.coroutines.channels.ReceiveChannel
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.random.nextInt
import org.json.JSONObject
import melvilor.sleeptracker.sleep.sleepmusic.R
import com.google.android.gms.internal.ads.zzbzc
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.material.behavior.SwipeDismissBehavior

class AppUtils : IapListener, TesterCreatorProvider, AssetPackCallback, ResultListener, zzbzc, Callback
{
    constructor()

    override fun onError( message: String? )
    {
        Log.e( "IapManager", "error: " + message )
    }

    override fun onSkuDetailsQueried( skuDetailsList: ArrayList<*> )
    {
        Log.i( "IapManager", "query subscribe sku details: " + skuDetailsList )
        if( skuDetailsList.isNotEmpty() )
        {
            PurchaseStore.cacheSkuDetails(skuDetailsList as ArrayList<com.android.billingclient.api.ProductDetails>)
        }
    }

    override fun onInitFailed( message: String? )
    {
        Log.e( "IapManager", "initFailed: " + message )
    }
    companion object
    {
        @JvmField
        val TOGGLE_BUTTON_ATTRS = intArrayOf( android.R.attr.gravity, R.attr.autoSizeMaxTextSizeSp, R.attr.autoSizeMinTextSizeSp,
            R.attr.bgColor, R.attr.checkedBgColor, R.attr.checkedIconTint, R.attr.checkedTextColor, R.attr.iconSize,
            R.attr.iconSrc, R.attr.iconTint, R.attr.minPaddingEnd, R.attr.minPaddingStart, R.attr.text,
            R.attr.textAllCaps, R.attr.textColor, R.attr.textFont, R.attr.textSize, R.attr.textToIconSpace,
            R.attr.toggleOnClick )

        @JvmField
        val CALENDAR_LAYOUT_ATTRS = intArrayOf( R.attr.calendar_content_view_id, R.attr.calendar_show_mode, R.attr.default_status,
            R.attr.gesture_mode )

        @JvmField
        val CALENDAR_VIEW_ATTRS = intArrayOf( R.attr.calendar_height, R.attr.calendar_match_parent, R.attr.calendar_padding,
            R.attr.current_day_lunar_text_color, R.attr.current_day_text_color, R.attr.current_month_lunar_text_color,
            R.attr.current_month_text_color, R.attr.day_text_size, R.attr.lunar_text_size, R.attr.max_multi_select_size,
            R.attr.max_select_range, R.attr.max_year, R.attr.max_year_day, R.attr.max_year_month,
            R.attr.min_select_range, R.attr.min_year, R.attr.min_year_day, R.attr.min_year_month, R.attr.month_view,
            R.attr.month_view_auto_select_day, R.attr.month_view_scrollable, R.attr.month_view_show_mode,
            R.attr.other_month_lunar_text_color, R.attr.other_month_text_color, R.attr.scheme_lunar_text_color,
            R.attr.scheme_month_text_color, R.attr.scheme_text, R.attr.scheme_text_color, R.attr.scheme_theme_color,
            R.attr.select_mode, R.attr.selected_lunar_text_color, R.attr.selected_text_color,
            R.attr.selected_theme_color, R.attr.week_background, R.attr.week_bar_height, R.attr.week_bar_string_array,
            R.attr.week_bar_view, R.attr.week_line_background, R.attr.week_line_margin, R.attr.week_start_with,
            R.attr.week_text_color, R.attr.week_text_size, R.attr.week_view, R.attr.week_view_scrollable,
            R.attr.year_view, R.attr.year_view_background, R.attr.year_view_current_day_text_color,
            R.attr.year_view_day_text_color, R.attr.year_view_day_text_size, R.attr.year_view_month_height,
            R.attr.year_view_month_margin_bottom, R.attr.year_view_month_margin_top, R.attr.year_view_month_text_color,
            R.attr.year_view_month_text_size, R.attr.year_view_padding, R.attr.year_view_scheme_color,
            R.attr.year_view_scrollable, R.attr.year_view_select_text_color, R.attr.year_view_week_height,
            R.attr.year_view_week_text_color, R.attr.year_view_week_text_size )

        @JvmField
        val ROUND_CORNER_ATTRS = intArrayOf( R.attr.rv_bottomLeftRadius, R.attr.rv_bottomRightRadius, R.attr.rv_halfRoundCorner,
            R.attr.rv_radius, R.attr.rv_topLeftRadius, R.attr.rv_topRightRadius )

        @JvmField
        val ROUND_VIEW_ATTRS = intArrayOf( R.attr.rv_asMask, R.attr.rv_backgroundColor, R.attr.rv_bottomLeftRadius,
            R.attr.rv_bottomRightRadius, R.attr.rv_endColor, R.attr.rv_halfRoundCorner, R.attr.rv_radius,
            R.attr.rv_rippleColor, R.attr.rv_rippleEnable, R.attr.rv_startColor, R.attr.rv_strokeColor,
            R.attr.rv_strokeWidth, R.attr.rv_topLeftRadius, R.attr.rv_topRightRadius )

        @JvmField
        val SPECTRUM_VIEW_ATTRS = intArrayOf( R.attr.SpectMultiple, R.attr.colorGradient, R.attr.gapMultiple, R.attr.poseType,
            R.attr.roundAngle, R.attr.unSelectColor )

        @JvmField
        val NUMBER_PICKER_VIEW_ATTRS = intArrayOf( R.attr.npv_AlternativeHint, R.attr.npv_AlternativeTextArrayWithMeasureHint,
            R.attr.npv_AlternativeTextArrayWithoutMeasureHint, R.attr.npv_DividerColor, R.attr.npv_DividerHeight,
            R.attr.npv_DividerMarginLeft, R.attr.npv_DividerMarginRight, R.attr.npv_EmptyItemHint, R.attr.npv_HintText,
            R.attr.npv_ItemPaddingHorizontal, R.attr.npv_ItemPaddingVertical, R.attr.npv_MarginEndOfHint,
            R.attr.npv_MarginStartOfHint, R.attr.npv_MaxValue, R.attr.npv_MinValue,
            R.attr.npv_RespondChangeInMainThread, R.attr.npv_RespondChangeOnDetached, R.attr.npv_ShowCount,
            R.attr.npv_ShowDivider, R.attr.npv_ShownCount, R.attr.npv_TextArray, R.attr.npv_TextColorHint,
            R.attr.npv_TextColorNormal, R.attr.npv_TextColorSelected, R.attr.npv_TextEllipsize, R.attr.npv_TextSizeHint,
            R.attr.npv_TextSizeNormal, R.attr.npv_TextSizeSelected, R.attr.npv_WrapSelectorWheel )

        @JvmField
        val CORNER_RADIUS_ATTRS = intArrayOf( R.attr.all_radius, R.attr.left_bottom_radius, R.attr.left_top_radius,
            R.attr.right_bottom_radius, R.attr.right_top_radius )

        @JvmField
        val SB_VIEW_ATTRS = intArrayOf( R.attr.sb_background, R.attr.sb_count, R.attr.sb_height, R.attr.sb_highlight_color,
            R.attr.sb_normal_alpha, R.attr.sb_space, R.attr.sb_width )

        @JvmField
        val TRIANGLE_VIEW_ATTRS = intArrayOf( R.attr.tri_orientation )

        @JvmField
        val PAGER_INDICATOR_ATTRS = intArrayOf( R.attr.vpi_animation, R.attr.vpi_gap_width, R.attr.vpi_line_corner,
            R.attr.vpi_line_height, R.attr.vpi_num, R.attr.vpi_selected_gradient_end_color,
            R.attr.vpi_selected_gradient_start_color, R.attr.vpi_selected_width, R.attr.vpi_unselected_color,
            R.attr.vpi_unselected_width )

        @JvmField
        val WAVE_LINE_VIEW_ATTRS = intArrayOf( R.attr.wlvBackgroundColor, R.attr.wlvFineLineWidth, R.attr.wlvLineColor,
            R.attr.wlvMoveSpeed, R.attr.wlvSamplingSize, R.attr.wlvSensibility, R.attr.wlvThickLineWidth )

        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val COORDINATOR_LAYOUT_ATTRS = intArrayOf( R.attr.keylines, R.attr.statusBarBackground )

        @JvmField
        val COORDINATOR_LAYOUT_PARAMS_ATTRS = intArrayOf( android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline )

        @JvmField
        val SECOND_INSTANCE = AppUtils()

        @JvmField
        val THIRD_INSTANCE = AppUtils()

        @JvmField
        val ORIENTATION_ATTRS = intArrayOf( android.R.attr.orientation )

        @JvmField
        val FOURTH_INSTANCE = AppUtils()

        fun randomIntInRange( random: Random.Default, range: IntRange ): Int
        {
            try
            {
                return random.nextInt( range )
            }
            catch( e: IllegalArgumentException )
            {
                throw NoSuchElementException( e.message )
            }
        }

        fun unwrapResult( result: Any? ): Any?
        {
            return if( result is Failure ) return CommonFunctions.createFailure( result.exception ) else result

        }

        fun reversedProgression( first: IntRange ): IntProgression
        {
            return if( first.step > 0 ) IntProgression.fromClosedRange( first.first, first.last, 2 ) else IntProgression.fromClosedRange( first.first, first.last, -2 )
        }

        fun untilRange( first: Int, last: Int ): IntRange
        {
            return if(( last <= Int.MIN_VALUE ) ) IntRange.EMPTY else IntRange( first, last - 1 )
        }

        fun unzipFile(
            sourceFile: File,
            targetDirectory: String,
            onSuccess: () -> Unit,
            onFailure: (String?) -> Unit
        )
        {
            try
            {
                ZipInputStream( BufferedInputStream( FileInputStream( sourceFile ) ) ).use()
                { zis ->
                    val stArr = ByteArray( 8192 )
                    var entry: ZipEntry?
                    var entryName: String
                    var file: File
                    while( zis.getNextEntry().also { entry = it } != null )
                    {
                        entryName = entry!!.name
                        file = File( targetDirectory, entryName )
                        val dir: File =
                            if( entry!!.isDirectory ) file
                            else file.parentFile!!
                        run()
                        {
                            if( !dir.isDirectory && !dir.mkdirs() )
                            {
                                throw FileNotFoundException( "Failed to ensure directory: " + dir.absolutePath )
                            }
                        }
                        checkZipEntryPath( file, targetDirectory )
                        if( entry!!.isDirectory ) continue
                        FileOutputStream( file ).use()
                        { fos ->
                            var count: Int
                            while( zis.read( stArr ).also { count = it } != -1 )
                            {
                                fos.write( stArr, 0, count )
                                fos.flush()
                            }
                        }
                    }
                }
                onSuccess.invoke()
            }
            catch( e: Exception )
            {
                onFailure.invoke( e.message )
            }
        }

        fun zipDirectory( sourceDir: File, outputZip: File, onResult: PushBackupZipErrorHandler )
        {
            try
            {
                ZipOutputStream( BufferedOutputStream( FileOutputStream( outputZip ) ) ).use { zos ->
                    val files = sourceDir.listFiles()
                    if( ( files == null ) || files.isEmpty() )
                    {
                        throw Exception( "sourceDir is empty" )
                    }
                    files.iterator().forEach { file ->
                        if( file.length() <= 1 ) return@forEach
                        BufferedInputStream( FileInputStream( file ) ).use { bis ->
                            val entry = ZipEntry( file.name )
                            zos.putNextEntry( entry )
                            CalendarUtil.copyStream(bis, zos, 1024)
                        }
                    }
                }
            }
            catch( e: Exception )
            {
                e.printStackTrace()
                onResult.invoke(e.message)
            }
        }

        fun getBundleValue(bundle: Bundle, key: String, clazz: Class<*>, defaultValue: Any? ): Any?
        {
            val value = bundle[key] ?: return defaultValue
            if( !clazz.isAssignableFrom( value.javaClass ) )
            {
                throw IllegalStateException( String.format( "Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, clazz.canonicalName, value.javaClass.canonicalName ) )
            }
            return value
        }

        fun applyPatch(patch: PatchSource, oldStream: InputStream?, out: PatchSink, patchLen: Long)
        {
            val zipbuf = ByteArray( 1 shl 14 )
            val bufis = BufferedInputStream( oldStream, 1 shl 12 )
            val patchis = DataInputStream( bufis )
            val magic = patchis.readInt()
            if( magic != -771763713 ) throw PatchFormatException( java.lang.String.format( "Unexpected magic=%x", *arrayOf< Any >( magic ) ) )
            val version: Int = patchis.read()
            if( version != 4 )
            {
                throw PatchFormatException( "Unexpected version=" + version )
            }
            // The patch contains byte strings that are copied verbatim and ranges of bytes
            // copied from the source; each is introduced by an opcode.
            var newOffset: Long = 0
            try
            {
                while( true )
                {
                    val remaining = patchLen - newOffset
                    val opcode = patchis.read()
                    val copyLen: Int
                    when( opcode )
                    {
                        +0x00 -> return
                        -1 -> throw IOException( "Patch file overrun" )
                        0xF7 -> copyLen = patchis.readUnsignedShort()
                        .also { copyFromPatch( zipbuf, patchis, out, it, remaining ) }
                        0xF8 -> copyLen = patchis.readInt()
                        .also { copyFromPatch( zipbuf, patchis, out, it, remaining ) }
                        0xF9 ->
                        {
                            val inputOffset = patchis.readUnsignedShort().toLong()
                            copyLen = patchis.read()
                            if( copyLen == -1 ) throw IOException( "Unexpected end of patch" )
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        0xFA ->
                        {
                            val inputOffset = patchis.readUnsignedShort().toLong()
                            copyLen = patchis.readUnsignedShort()
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        0xFB ->
                        {
                            val inputOffset = patchis.readUnsignedShort().toLong()
                            copyLen = patchis.readInt()
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        0xFC ->
                        {
                            val inputOffset = patchis.readInt().toLong()
                            copyLen = patchis.read()
                            if( copyLen == -1 ) throw IOException( "Unexpected end of patch" )
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        0xFD ->
                        {
                            val inputOffset = patchis.readInt().toLong()
                            copyLen = patchis.readUnsignedShort()
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        0xFE ->
                        {
                            val inputOffset = patchis.readInt().toLong()
                            copyLen = patchis.readInt()
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        0xFF ->
                        {
                            val inputOffset = patchis.readLong()
                            copyLen = patchis.readInt()
                            copyFromSource( zipbuf, patch, out, inputOffset, copyLen, remaining )
                        }
                        else -> copyLen = opcode
                        .also { copyFromPatch( zipbuf, patchis, out, opcode, remaining ) }

                    }
                    newOffset += copyLen.toLong()
                }
            }
            finally
            {
                out.flush()
            }
        }

        fun equalsNullable(o1: Any?, o2: Any?): Boolean
        {
            return ( if( o1 == null ) o2 == null else o1 == o2 )
        }

        fun indexToValue(i: Int): Int
        {
            for( toType in intArrayOf( 1, 2, 3 ) ) if( ( ( ( toType ) - 1 ) == i ) ) return toType
            return 1
        }

        fun equalsNullableString(o1: String?, o2: Any?): Boolean
        {
            return ( if( o1 == null ) o2 == null else o1 == o2 )
        }

        fun putBundleValue(bundle: Bundle, value: Any)
        {
            when( value )
            {
                is Double -> bundle.putDouble( "value", value )
                is Long -> bundle.putLong( "value", value )
                else -> bundle.putString( "value", value.toString() )
            }
        }

        fun copyFromSource(zipbuf: ByteArray, patch: PatchSource, out: PatchSink, inputOffset: Long, copyLength: Int, outputLength: Long)
        {
            if( copyLength < 0 ) throw IOException( "copyLength negative" )
            if( inputOffset < 0 ) throw IOException( "inputOffset negative" )
            if( copyLength > outputLength ) throw IOException( "Output length overrun" )
            try
            {
                val slice = SourceSlice( patch, inputOffset, copyLength.toLong() )
                synchronized( slice ) { slice.openStream( 0L, slice.end - slice.start ) }.use { istream ->
                    var remaining = copyLength
                    while( remaining > 0 )
                    {
                        val curlen = min( remaining, 1 shl 14 )
                        var offset = 0
                        while( offset < curlen )
                        {
                            val read =
                                istream.read( zipbuf, offset, curlen - offset )
                            if( read == -1 )
                            {
                                throw IOException( "truncated input stream" )
                            }
                            offset += read
                        }
                        out.write( zipbuf, 0, curlen )
                        remaining -= curlen
                    }
                }
            }
            catch( e: EOFException )
            {
                throw IOException( "patch underrun", e )
            }
        }

        fun copyFromPatch(zipbuf: ByteArray, patchis: DataInputStream, out: PatchSink, copyLength: Int, outputLength: Long)
        {
            if( copyLength < 0 ) throw IOException( "copyLength negative" )
            if( copyLength > outputLength ) throw IOException( "Output length overrun" )
            var remaining = copyLength
            try
            {
                while( remaining > 0 )
                {
                    val curlen = min( remaining, 1 shl 14 )
                    patchis.readFully( zipbuf, 0, curlen )
                    out.write( zipbuf, 0, curlen )
                    remaining -= curlen
                }
            }
            catch( e: EOFException )
            {
                throw IOException( "patch underrun" )
            }
        }

        fun getTypeface(context: Context, request: FontRequest ): Typeface
        {
            return if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
            {
                FontApi26.load( context, request )
            }
            else
            {
                FontLoader.load( context, request.fontName )!!
            }
        }

        fun cancelChannel(channel: ReceiveChannel<*>, cause: Throwable?)
        {
            channel.cancel( cause?.let()
            {
                ( ( if( it is CancellationException ) it else null ) ?: CancellationException( "Channel was consumed, consumer had failed" ).apply { this.initCause( cause ) } )
            })
        }

        fun closeFinally(closeable: Closeable, cause: Throwable?)
        {
            if( cause == null )
            {
                closeable.close()
            } else
            {
                try
                {
                    closeable.close()
                }
                catch( closeException: Throwable )
                {
                    ExceptionUtils.addSuppressedException( cause, closeException )
                }
            }
        }

        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double ): Double
        {
            if( minimumValue > maximumValue )
            {
                throw IllegalArgumentException( "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + "." )
            }
            return if( value < minimumValue ) minimumValue else if( value > maximumValue ) maximumValue else value
        }

        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float ): Float
        {
            if( minimumValue > maximumValue )
            {
                throw IllegalArgumentException( "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + "." )
            }
            return if( value < minimumValue ) minimumValue else if( value > maximumValue ) maximumValue else value
        }

        fun coerceInInt( value: Int, minimumValue: Int, maximumValue: Int ): Int
        {
            if( minimumValue > maximumValue )
            {
                throw IllegalArgumentException( "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + "." )
            }
            return if( value < minimumValue ) minimumValue else if( value > maximumValue ) maximumValue else value
        }

        fun createIdentityMatrix(): FloatArray
        {
            val m = FloatArray( 16 )
            m[ 0 ] = 1f
            m[ 5 ] = 1f
            m[ 10 ] = 1f
            m[ 15 ] = 1f
            return m
        }

        fun isAdEnabled( context: Context ): Boolean
        {
            var buildNumber = -1
            try
            {
                val pi: PackageInfo =
                    context.packageManager.getPackageInfo( context.packageName, 0 )
                buildNumber = pi.versionCode
            }
            catch( e: Exception )
            {
                e.printStackTrace()
            }
            val prefAdConfig: String =
                PrefsHelper.getString( "enable_app_ad", "" )!!
            val adConfig: AdConfig =
                if( prefAdConfig.isEmpty() ) AdConfig(
                    720L,
                    enabled = true
                ) else try
                {
                    val timeDelay: Long = JSONObject( prefAdConfig ).optLong(
                        buildNumber.toString(),
                        720L )
                    AdConfig( timeDelay, timeDelay >= 0 )
                }
                catch( e: Exception )
                {
                    e.printStackTrace()
                AdConfig(
                    720L,
                    enabled = true
                )
                }
            val buildTime: Int =
                context.getResources().getInteger( R.integer.app_build_time )
            if( buildTime <= 0 ) throw IllegalArgumentException( "app_build_time must be set in build.gradle" )
            if( adConfig.enabled && ( System.currentTimeMillis() / 1000 / 60 - buildTime ) >= adConfig.minutes ) return true
            return false
        }

        fun checkZipEntryPath(file: File, targetDirectory: String)
        {
            val dirCanonical = File( targetDirectory ).canonicalPath
            val fileCanonical = file.canonicalPath
            val dirPrefix = if( dirCanonical.endsWith( File.separator ) ) dirCanonical else dirCanonical + File.separator
            if( fileCanonical != dirCanonical && !fileCanonical.startsWith( dirPrefix ) )
            {
                throw Exception( String.format( "Found Zip Path Traversal Vulnerability with %s", dirCanonical ) )
            }
        }

        fun formatDate(
            timestampMillis: Long,
            hideToday: Boolean = false,
            showMonthDay: Boolean = false,
            showYear: Boolean = false,
            showDay: Boolean = false,
            hour24Mode: Boolean = false,
            connectCharacter: String = x_2.q( "", "" )
        ): String
        {
            val tmpTodayContent = if( !hideToday && Utils.getStartOfYear( timestampMillis ) == Utils.getStartOfYear( System.currentTimeMillis() ) )
            {
                ""
            }
            else
            {
                x_2.q( "", "" )
            }
            val dateFormat = if( hour24Mode )
            {
                if( isCurrentLanguage( x_2.q( "", "" ) ) || isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ), LocaleHolder.locale )
                }
                else if( isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ), LocaleHolder.locale )
                }
                else SimpleDateFormat( x_2.q( "", "" ), LocaleHolder.locale )
            }
            else if( showDay )
            {
                if( isCurrentLanguage( x_2.q( "", "" ) ) || isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent, LocaleHolder.locale )
                }
                else if( isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent, LocaleHolder.locale )
                }
                else SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent, LocaleHolder.locale )
            }
            else if( showMonthDay )
            {
                if( isCurrentLanguage( x_2.q( "", "" ) ) || isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent, LocaleHolder.locale )
                }
                else if( isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent, LocaleHolder.locale )
                }
                else SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent, LocaleHolder.locale )
            }
            else if( showYear )
            {
                SimpleDateFormat( x_2.q( "", "" ), LocaleHolder.locale )
            }
            else
            {
                if( isCurrentLanguage( x_2.q( "", "" ) ) || isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent + connectCharacter + x_2.q( "", "" ), LocaleHolder.locale )
                }
                else if( isCurrentLanguage( x_2.q( "", "" ) ) )
                {
                    SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent + connectCharacter + x_2.q( "", "" ), LocaleHolder.locale )
                }
                else SimpleDateFormat( x_2.q( "", "" ) + tmpTodayContent + connectCharacter + x_2.q( "", "" ), LocaleHolder.locale )
            }
            return dateFormat.format( Date( timestampMillis ) )
        }

        fun getDeviceBrand(): String
        {
            var manufacturer: String? = if( x_2.q( "", "" ) == Build.MANUFACTURER ) Build.BRAND else Build.MANUFACTURER
            return manufacturer?.lowercase( Locale.ROOT ) ?: ""
        }

        fun dpToPx( value: Number ) = value.toFloat() * AppContextHolder.get().resources.getDimension(R.dimen.dp_1)

        fun dpToPxRounded( value: Int ) = dpToPx( value ).roundToInt()

        fun spToPx( value: Int ) = value.toFloat() * ( AppContextHolder.get().resources.getDimension(R.dimen.sp_10).toFloat() / 10f )

        fun gzipToFile(gzipFile: File, source: InputStream )
        {
            val bytes = ByteArray( 8192 )
            var output: GZIPOutputStream? = null
            try
            {
                output = GZIPOutputStream( FileOutputStream( gzipFile ) )
                while( true )
                {
                    val length = source.read( bytes )
                    if( length <= 0 ) break
                    output.write( bytes, 0, length )
                }
                output.finish()
            }
            finally
            {
                // Checked exceptions from closing are ignored, runtime ones are rethrown
                try
                {
                    output?.close()
                }
                catch( e: RuntimeException )
                {
                    throw e
                }
                catch( e: Exception )
                {
                }
            }
        }

        fun isCurrentLanguage( language: String ): Boolean
        {
            return ( LocaleHolder.locale.language.lowercase( LocaleHolder.locale ) == language )
        }

        fun transformOffset(m: FloatArray, v: Long): Long
        {
            val vx = PackedPoint.unpackX( v )
            val vy = PackedPoint.unpackY( v )

            // The following code expands out :
            // * matrix multiplication with vector
            // * homogeneous division (assuming w == 1)
            // With the matrix components labeled like:
            //
            // [ m0 m4 m8  m12 ] [ vx ]
            // [ m1 m5 m9  m13 ] [ vy ]
            // [ m2 m6 m10 m14 ] [ vz ]
            // [ m3 m7 m11 m15 ] [ vw ]

            var w = 1f / ( m[ 3 ] * vx + m[ 7 ] * vy + m[ 15 ] )
            // A non-finite divisor collapses the point to zero
            if( !w.isFinite() ) w = 0f
            val rx = w * ( m[ 0 ] * vx + m[ 4 ] * vy + m[ 12 ] )
            val ry = w * ( m[ 1 ] * vx + m[ 5 ] * vy + m[ 13 ] )

            return CommonFunctions.packFloats( rx, ry )
        }

        fun transformRect(matrix: FloatArray, r: MutableBounds )
        {
            val points = listOf(
                transformOffset( matrix, CommonFunctions.packFloats( r.left, r.top ) ),
                transformOffset( matrix, CommonFunctions.packFloats( r.left, r.bottom ) ),
                transformOffset( matrix, CommonFunctions.packFloats( r.right, r.top ) ),
                transformOffset( matrix, CommonFunctions.packFloats( r.right, r.bottom ) )
            )
            r.left = min(
                min( PackedPoint.unpackX( points[ 0 ] ), PackedPoint.unpackX( points[ 1 ] ) ),
                min( PackedPoint.unpackX( points[ 2 ] ), PackedPoint.unpackX( points[ 3 ] ) )
            )
            r.top = min(
                min( PackedPoint.unpackY( points[ 0 ] ), PackedPoint.unpackY( points[ 1 ] ) ),
                min( PackedPoint.unpackY( points[ 2 ] ), PackedPoint.unpackY( points[ 3 ] ) )
            )
            r.right = max(
                max( PackedPoint.unpackX( points[ 0 ] ), PackedPoint.unpackX( points[ 1 ] ) ),
                max( PackedPoint.unpackX( points[ 2 ] ), PackedPoint.unpackX( points[ 3 ] ) )
            )
            r.bottom = max(
                max( PackedPoint.unpackY( points[ 0 ] ), PackedPoint.unpackY( points[ 1 ] ) ),
                max( PackedPoint.unpackY( points[ 2 ] ), PackedPoint.unpackY( points[ 3 ] ) )
            )
        }

        fun modifierContent(modifier: Modifier ): ComposableContent
        {
            return ComposableLambdas.create( -1586257396, ModifierLambda( modifier ), true )
        }
    }

    constructor( behavior: SwipeDismissBehavior<*> )
    {
        behavior.setStartAlphaSwipeDistance( 0.1f.coerceIn(0f, 1f ) )
        behavior.setEndAlphaSwipeDistance( 0.6f.coerceIn(0f, 1f ) )
        behavior.setSwipeDirection( SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END )
    }

    override fun convert( l: Int ): Int
    {
        return l
    }

    override fun createCreatorList(): Any
    {
        val list: List<*> = EmptyLists.list
        return zzoj.zzI()
    }

    override fun zza( callback: Any? ): Any?
    {
        return if( callback == null ) null else
        {
            val localInterface = ( callback as IBinder )
                .queryLocalInterface( "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator" )
            if( localInterface is OutOfContextTester ) localInterface else OutOfContextTester( callback )
        }
    }

    override fun onFailure( exception: Exception? )
    {
        val message = String.format( "Could not sync active asset packs. %s", exception )
        AssetPackLogger.logger.log( message )
    }
}
