/*
 * Draws month grid cells on BaseMonthView, each day as a filled circle with its number on top.
 * onPreviewHook must run first: it sets the circle radius from the item size, plus paint styles,
 * colors and fonts. onDrawScheme then fills the circle, and onDrawText writes the locale-formatted
 * day number with mSchemeTextPaint. Both methods pick colors by comparing the day's toString()
 * with Prefs.userCurrSelectWeekTimemills, so the saved selection is drawn differently.
 * onDrawSelected draws nothing.
 */
package com.cytevex.widget.calendarview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.Keep
import compat.ColorCompat
import app.util3.AppUtils
import app.color.FontLoader
import locale.LocaleHolder
import logging.Logger
import prefs.Prefs
import melvilor.sleeptracker.sleep.sleepmusic.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

@Keep
open class CustomMultiMonthView(context: Context?) : BaseMonthView(context) {
    @JvmField
    protected var mConnectSelectedPaint = Paint()
    @JvmField
    protected var mGrayBgPaint = Paint()
    @JvmField
    protected var mCurDayBgPaint = Paint()
    @JvmField
    protected var mDottedLinePath = Paint()
    private var mRadius = 0
    private val typeface_black = FontLoader.getFont(getContext(), R.font.poppins_bold);
    private val typeface_regular = FontLoader.getFont(getContext(), R.font.poppins_bold);


    /**
     * True when the delegate's scheme map has an entry keyed by this day's toString().
     */
    open fun isCalendarHasScheme(calendar: CalendarDay): Boolean {
        return mDelegate.schemeMap.containsKey(calendar.toString())
    }

    override fun onDrawScheme(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int) {
        var date=SimpleDateFormat("yyyy-MM-dd").format(
            Date(calendar.timeInMillis())
        )
        Logger.instance.debug("onDrawScheme: scheme = %s,date = %s",calendar.scheme,date)
        mSelectedPaint.style = Paint.Style.FILL
        val cx = x + mItemWidth / 2
        val cy = +y + mItemHeight / 2
        val key = 101
        // A day gets main_text_color when its first scheme has type 101 and it matches the saved
        // selection, color_7e71ff for any other schemed day, and white_10 when it has no scheme;
        // schemes[0] is read only when hasScheme() is true.
        var color = if (calendar.hasScheme()) {
            if (calendar.schemes[0].type== key&&calendar.toString()==Prefs.userCurrSelectWeekTimemills) R.color.main_text_color else R.color.color_7e71ff
        }else R.color.white_10
        mSelectedPaint.color = ColorCompat.getColor(context,color)
        // mRadius is set in onPreviewHook, so the circle has zero radius until that hook has run.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
        y: Int,
        isSelected: Boolean
    ): Boolean {
        return true
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
        y: Int,
        isCurrentMonth: Boolean,
        isSelected: Boolean
    ) {
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        val isInRange = isInRange(calendar)
        val isEnable = !onCalendarIntercept(calendar)
        var text = calendar.day.toString()
        // If locale formatting throws, the text stays as the day's plain toString() value.
        try {
          text= String.format(LocaleHolder.locale, "%d", calendar.day)
        } catch (e: Exception) {

        }

        var color = if(isCurrentMonth) R.color.white else R.color.white_50
        try {
            // The day equal to the saved selection overrides the month color with color_24186A; a
            // missing color resource leaves the paint with its previous color.
            if(calendar.toString()==Prefs.userCurrSelectWeekTimemills){
                val logger = Logger.instance
                logger.tag("calendarmonth")
                logger.log(calendar.day.toString()+"scheme="+calendar.schemes?.firstOrNull())
                color=R.color.color_24186A
            }
            mSchemeTextPaint.setColor(ColorCompat.getColor(getContext(), color))
        } catch (e: Resources.NotFoundException) {
        }
        if (isCurrentMonth && calendar.schemes != null && calendar.schemes.size > 0) {
            canvas.drawText(text, cx.toFloat(), baselineY, mSchemeTextPaint)
        } else {
            canvas.drawText(text, cx.toFloat(), baselineY, mSchemeTextPaint)
        }

    }

    override fun onPreviewHook() {
        // Integer division happens before the float multiply: a 120 by 100 cell gives 100 / 6 =
        // 16, times 2.3 = 36.8, truncated to a radius of 36.
        mRadius = (min(mItemWidth, mItemHeight) / 6 * 2.3f).toInt()
        mSchemePaint.setAntiAlias(true)
        mSchemePaint.setDither(false)
        mSchemePaint.setStyle(Paint.Style.STROKE)
        mSchemePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_5))
        mSchemePaint.setColor(ColorCompat.getColor(context,R.color.bule_home_start_icon))
        mSchemePaint.setStrokeCap(Paint.Cap.ROUND)
        mConnectSelectedPaint.setStyle(Paint.Style.FILL)
        mConnectSelectedPaint.setColor(ColorCompat.getColor(context,R.color.colorAccent))
        mGrayBgPaint.setStyle(Paint.Style.FILL)
        mGrayBgPaint.setAntiAlias(true);
        mCurDayBgPaint.setStyle(Paint.Style.FILL)
        mCurDayBgPaint.setAntiAlias(true);
        mDottedLinePath.setStyle(Paint.Style.FILL)
        mDottedLinePath.setAntiAlias(true)
        mGrayBgPaint.setColor(ColorCompat.getColor(context,R.color.transparent))

        //set month day text size
        val textSize =
            (14 * AppUtils.getDisplayMetrics2(context).scaledDensity + 0.5f).toInt()
        // The textSize above is 14 scaled pixels rounded: a scaledDensity of 3 gives 42.5,
        // truncated to 42.
        mCurMonthTextPaint.setColor(ColorCompat.getColor(getContext(), R.color.white_50))
        mCurMonthTextPaint.setTextSize(textSize.toFloat())
        mCurMonthTextPaint.setTypeface(typeface_regular)
        mOtherMonthTextPaint.setColor(ColorCompat.getColor(getContext(), R.color.white))
        mOtherMonthTextPaint.setTextSize(textSize.toFloat())
        mOtherMonthTextPaint.setTypeface(typeface_regular)
        mCurDayTextPaint.setTypeface(typeface_black)
        mSchemeTextPaint.setTypeface(typeface_black)
    }

}
