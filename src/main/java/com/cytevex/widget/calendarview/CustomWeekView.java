/*
 * Draws one week row of a calendar widget: a filled circle behind each day, the localized day
 * number on top, and a hook for the selected day. onPreviewHook sets up the shared paints, the
 * fonts and mRadius from the cell size. The per-day draw methods then read them, with x as the
 * left edge of each cell. mRadius stays zero until onPreviewHook has run, so circles drawn before
 * that have no size. The two neighbour-day helpers rebuild a date one day away and look it up in
 * the delegate's scheme map.
 */
package com.cytevex.widget.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.annotation.Keep;

import java.util.Calendar;
import java.util.List;

import compat.ColorCompat;
import app.color.FontLoader;
import locale.LocaleHolder;
import app.prefs.SleepPreferences;
import melvilor.sleeptracker.sleep.sleepmusic.R;
import app.util3.AppUtils;

@Keep
public class CustomWeekView extends BaseWeekView {
    /**
     * These paints get their style, color and antialiasing in onPreviewHook rather than here.
     */
    protected Paint mConnectSelectedPaint = new Paint();
    protected Paint mGrayBgPaint = new Paint();
    protected Paint mCurDayBgPaint = new Paint();
    protected Paint mDottedLinePath = new Paint();
    private RectF mIndicatorRect = new RectF();
    /**
     * Circle radius in pixels, derived from the cell size in onPreviewHook.
     */
    private int mRadius;

    public CustomWeekView(Context context) {
        super(context);
    }

    @Override
    public void onDrawScheme(Canvas canvas, CalendarDay calendar, int x) {
        // The circle is centred in the cell: with x=200 and mItemWidth=100, cx is 250, and cy is
        // half the row height.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        mSelectedPaint.setStyle(Paint.Style.FILL);
        int colorRes = R.color.white_10;
        // Only the first scheme's type is checked. Type 101 on the day whose string form matches
        // the stored selected-week value gets main_text_color. Any other scheme day gets
        // color_7e71ff, and a day with no scheme keeps white_10.
        if (calendar.hasSchemes()) {
            int type = calendar.schemes.get(0).type;
            if (type == 101 && calendar.toString().equals(SleepPreferences.INSTANCE.getUser_curr_select_week_timemills())) {
                colorRes = R.color.main_text_color;
            } else {
                colorRes = R.color.color_7e71ff;
            }
        }
        // mSelectedPaint is shared with the base class, so its style and color are reset on every
        // call before drawing.
        mSelectedPaint.setColor(ColorCompat.getColor(getContext(), colorRes));
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The marker's centre sits 10 dp above the bottom edge of the row.
        int cy = mItemHeight - AppUtils.densityToPx(getContext(), 10f);
        drawTriangle(canvas, cx, cy, ColorCompat.getColor(getContext(), R.color.colorAccent));
        return true;
    }

    private void drawTriangle(Canvas canvas, int centerX, int centerY, int color) {
    }

    @Override
    public void onDrawText(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelected) {
        float cy = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int centerY = mItemHeight / 2;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        int colorRes = R.color.white;
        // Selection wins over scheme: a selected day with a scheme still gets color_24186A.
        // Unselected scheme days get white and all other days white_50.
        if (isSelected) {
            colorRes = R.color.color_24186A;
        } else if (hasScheme) {
            colorRes = R.color.white;
        } else {
            colorRes = R.color.white_50;
        }

        // If the color resource cannot be found, the paint keeps whatever color it had from the
        // previous cell.
        try {
            mSchemeTextPaint.setColor(ColorCompat.getColor(getContext(), colorRes));
        } catch (Resources.NotFoundException e) {

        }
        String text = "";
        String day = String.valueOf(calendar.day);
        try {
            // Formatting through the holder's locale makes the digits follow that locale's
            // numerals. If formatting throws for any reason, plain ASCII digits are used instead.
            text = String.format(LocaleHolder.locale, "%d", calendar.day);
        } catch (Exception e) {
            text = String.valueOf(calendar.day);
        }

        // Scheme days and plain days share the same paint and position; they differ only by the
        // color chosen above.
        if (hasScheme) {
            List<CalendarDay.CalendarScheme> schemes = calendar.schemes;
            if (schemes != null && schemes.size() > 0) {
                canvas.drawText(text, cx, cy, mSchemeTextPaint);
                return;
            }
        }
        canvas.drawText(text, cx, cy, mSchemeTextPaint);
    }

    private boolean isNextCalendarType(CalendarDay calendar) {
        Calendar index = Calendar.getInstance();
        // Calendar months are zero-based, so one is subtracted here and added back below. Adding
        // DAY_OF_YEAR rolls over month and year: 31 Dec 2023 becomes 1 Jan 2024.
        index.set(calendar.year, calendar.month - 1, calendar.day);
        long timeInMillis = index.getTimeInMillis();
        index.add(Calendar.DAY_OF_YEAR, 1);
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.year = index.get(Calendar.YEAR);
        calendarDay.month = index.get(Calendar.MONTH) + 1;
        calendarDay.day = index.get(Calendar.DATE);
        if (isCalendarHasScheme(calendarDay)) {
            // The delegate's scheme map is keyed by the day's toString form, and it is only
            // consulted when isCalendarHasScheme reports a scheme.
            CalendarDay schemeDay = mDelegate.schemes.get(calendarDay.toString());
            if (schemeDay != null) {
                List<CalendarDay.CalendarScheme> schemes = schemeDay.schemes;
                if (schemes != null) {
                    schemes.size();
                }
            }
        }
        return false;
    }

    private boolean isPreCalendarType(CalendarDay calendar) {
        Calendar index = Calendar.getInstance();
        index.set(calendar.year, calendar.month - 1, calendar.day);
        long timeInMillis = index.getTimeInMillis();
        // Same as the next-day lookup, but one day back: 1 Jan 2024 becomes 31 Dec 2023.
        index.add(Calendar.DAY_OF_YEAR, -1);
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.year = index.get(Calendar.YEAR);
        calendarDay.month = index.get(Calendar.MONTH) + 1;
        calendarDay.day = index.get(Calendar.DATE);
        if (isCalendarHasScheme(calendarDay)) {
            CalendarDay schemeDay = mDelegate.schemes.get(calendarDay.toString());
            if (schemeDay != null) {
                List<CalendarDay.CalendarScheme> schemes = schemeDay.schemes;
                if (schemes != null) {
                    schemes.size();
                }
            }
        }
        return false;
    }

    @Override
    public void onPreviewHook() {
        // Integer division comes before the float multiply. A 120×90 cell gives 90/6=15, then
        // 15×2.3 ≈ 34.5, cast down to 34.
        mRadius = (int) ((Math.min(mItemWidth, mItemHeight) / 6) * 2.3f);
        Typeface myTypeface = FontLoader.load(getContext(), R.font.poppins_bold);
        Typeface myTypeface_comment = FontLoader.load(getContext(), R.font.poppins_bold);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setDither(false);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        // The scheme paint is a round-capped stroke whose width comes from the dp_5 dimension
        // resource.
        mSchemePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_5));
        mSchemePaint.setColor(ColorCompat.getColor(getContext(), R.color.bule_home_start_icon));
        mSchemePaint.setStrokeCap(Paint.Cap.ROUND);
        mConnectSelectedPaint.setStyle(Paint.Style.FILL);
        mConnectSelectedPaint.setColor(ColorCompat.getColor(getContext(), R.color.gray_b3));
        mGrayBgPaint.setStyle(Paint.Style.FILL);
        mGrayBgPaint.setAntiAlias(true);
        mCurDayBgPaint.setStyle(Paint.Style.FILL);
        mCurDayBgPaint.setAntiAlias(true);
        mDottedLinePath.setStyle(Paint.Style.FILL);
        mDottedLinePath.setAntiAlias(true);
        // The gray background paint is made transparent, so anything filled with it leaves the
        // cell unchanged.
        mGrayBgPaint.setColor(ColorCompat.getColor(getContext(), R.color.transparent));
        mCurMonthTextPaint.setColor(ColorCompat.getColor(getContext(), R.color.gray_b3));
        mCurMonthTextPaint.setTypeface(myTypeface_comment);
        mOtherMonthTextPaint.setColor(ColorCompat.getColor(getContext(), R.color.gray_97));
        mOtherMonthTextPaint.setTypeface(myTypeface);
        mCurDayTextPaint.setTypeface(myTypeface);
        mCurDayTextPaint.setTypeface(myTypeface);
        mSchemeTextPaint.setTypeface(myTypeface);
        // The current-month and selected text paints share the gray_b3 color and the bold font
        // loaded above.
        mSelectTextPaint.setColor(ColorCompat.getColor(getContext(), R.color.gray_b3));
        mSelectTextPaint.setTypeface(myTypeface);
    }
}
