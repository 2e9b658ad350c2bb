/*
 * Draws a row of vertically centred rounded bars whose heights follow a list of values, and
 * highlights the bars already played. setDatas parses a JSON array and records its mean. It pads
 * arrays under 55 entries to 60 through resample, then clears the bar list and requests layout.
 * onMeasure rebuilds the bar rectangles only while that list is empty, and onDraw paints them.
 * setCurrent turns a playback position into a bar index by dividing by the value from setDuration,
 * so the duration must be set first.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.view;

import app.draw.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.ui.platform.x_2;

import util.CalendarUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.PrefKeys;
import app.util2.SleepTimeUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class MusicSpectrumBar extends View {
   public Paint paint;
   /**
    * Bar values, scaled in onMeasure so the largest value fills the view height; empty until
    * setDatas succeeds.
    */
   public int[] datas;
   public final String[] colors;
   /**
    * Index of the last highlighted bar; -1 until setCurrent is called.
    */
   public int currentIndex;
   public ArrayList<MusicSpectrumBar.BarRect> bars;
   /**
    * While true, onDraw highlights no bar; it is set at construction and by setCurrent(0).
    */
   public boolean atStart;
   /**
    * Truncated mean of the raw values from setDatas, taken before any padding.
    */
   public int avgDb;
   public final int cornerRadius;
   /**
    * Only mode 0 creates bars in onMeasure; with any other value the list stays empty and nothing
    * is drawn.
    */
   public final int mode;
   /**
    * Gap width as a multiple of bar width.
    */
   public final float spacingRatio;
   /**
    * Colour of bars not yet played; the default -1 is opaque white.
    */
   public final int color;
   public int width;
   public int height;
   public int duration;

   public MusicSpectrumBar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.datas = new int[0];
      this.colors = new String[]{x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", "")};
      this.currentIndex = -1;
      this.atStart = true;
      // Attributes are read by index into AppUtils.SPECTRUM_VIEW_ATTRS, so these indexes must
      // follow that array's order.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, AppUtils.SPECTRUM_VIEW_ATTRS);
      this.cornerRadius = typedArray.getInt(4, 5);
      this.mode = typedArray.getInt(3, 0);
      this.spacingRatio = typedArray.getFloat(2, 2.0F);
      this.color = typedArray.getColor(5, -1);
      typedArray.getInt(1, 0);
      typedArray.getFloat(0, 0.5F);
      typedArray.recycle();
      if (this.bars == null) {
         this.bars = new ArrayList<>();
      }

      this.bars.clear();
   }

   /**
    * Starts from 0, so an empty array or one with no positive value yields 0.
    */
   private int getMaxIntArr() {
      int max = 0;
      int[] values = this.datas;

      for (int i : values) {
         if (i > max) {
            max = i;
         }
      }

      return max;
   }

   // Pads short input up to 60 values with random values between its minimum and maximum.
   public final void resample(int[] input) {
      try {
         // A sorted copy supplies the lowest and highest values as bounds for the padding, while
         // the output keeps the input's order.
         int[] sorted = input.clone();
         Arrays.sort(sorted);
         ArrayList output = new ArrayList();
         // 60 / input.length is integer division, so the rounding has no effect; an empty array
         // throws here and is caught, leaving datas unchanged. With 20 values, ratio is 3: the
         // first 13 values each get 3 random values (39 added), the 14th gets 1 more to reach 40,
         // and the last 6 get none, giving 60 entries.
         int ratio = Math.round(60 / input.length);
         int index = 0;
         int temp = 0;

         // Input longer than 60 is cut to its first 60 values with no padding, since the total is
         // already reached.
         while(index < 60 && index < input.length) {
            output.add(input[index]);
            if (input.length + temp < 60) {
               int j = 0;

               while(j < ratio && input.length + temp < 60) {
                  output.add(SleepTimeUtils.randomIntInRange(sorted[0], sorted[sorted.length - 1]));
                  ++j;
                  ++temp;
               }
            }

            ++index;
         }

         int[] out = new int[output.size()];

         for(index = 0; index < output.size(); ++index) {
            out[index] = (Integer)output.get(index);
         }

         this.datas = out;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public int getAvgDb() {
      return this.avgDb;
   }

   @Override
   public final synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Nothing is drawn until onMeasure has built the bars.
      if (this.bars.isEmpty()) {
         return;
      }

      if (this.paint == null) {
         this.paint = new Paint();
         this.paint.setAntiAlias(true);
      }

      for (int i = 0; i < this.bars.size(); ++i) {
         // bars up to the current position use the first colour
         if (i <= this.currentIndex && !this.atStart) {
            this.paint.setColor(Color.parseColor(this.colors[0]));
         } else {
            this.paint.setColor(this.color);
         }

         float left = this.bars.get(i).left;
         float top = this.bars.get(i).top;
         float right = this.bars.get(i).right;
         float bottom = this.bars.get(i).bottom;
         canvas.drawRoundRect(left, top, right, bottom, (float)this.cornerRadius, (float)this.cornerRadius, this.paint);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.width = MeasureSpec.getSize(widthMeasureSpec);
      this.height = MeasureSpec.getSize(heightMeasureSpec);
      // Each bar is perWidth wide and each gap spacingRatio × perWidth, so n bars fill the width
      // when perWidth = width / ((n − 1)(spacingRatio + 1) + 1). For example, width 300, 60 bars
      // and ratio 2 give 300 / 178 ≈ 1.69 px per bar, and bar i starts at i × 3 × 1.69.
      float perWidth = (float)this.width / ((float)(this.datas.length - 1) * (this.spacingRatio + 1.0F) + 1.0F);
      // Pixels per unit of value, so the largest value spans the full height.
      float perHeight = (float)this.height / (float)this.getMaxIntArr();
      this.getMaxIntArr();
      // Bars are rebuilt only when the list is empty, which setDatas ensures; a later size change
      // alone keeps the old rectangles.
      if (this.bars.isEmpty()) {
         if (CalendarUtil.isRtl()) {
            // right-to-left layouts add the bars in reverse order
            for (int i = this.datas.length - 1; i >= 0; --i) {
               // Positions match the left-to-right branch and only the list order is reversed, so
               // onDraw's index-based highlighting grows from the rightmost bar.
               float left = (float)i * (this.spacingRatio + 1.0F) * perWidth;
               if (this.mode == 0) {
                  float barHeight = (float)this.datas[i] * perHeight;
                  // Centres the bar vertically: height 100 and bar height 40 give top 30 and
                  // bottom 70.
                  float top = ((float)this.height - barHeight) / 2.0F;
                  String barColor = this.colors[0];
                  this.bars.add(new MusicSpectrumBar.BarRect(left, left + perWidth, top, barHeight + top));
               }
            }
         } else {
            for (int i = 0; i < this.datas.length; ++i) {
               float left = (this.spacingRatio + 1.0F) * (float)i * perWidth;
               if (this.mode == 0) {
                  float barHeight = (float)this.datas[i] * perHeight;
                  float top = ((float)this.height - barHeight) / 2.0F;
                  String barColor = this.colors[0];
                  this.bars.add(new MusicSpectrumBar.BarRect(left, left + perWidth, top, barHeight + top));
               }
            }
         }

         String tag = PrefKeys.primaryKey;
         String msg = x_2.q("", "");
         int count = this.bars.size();
      }

   }

   @Override
   public final boolean performClick() {
      return super.performClick();
   }

   public void setCurrent(int current) {
      // The position's fraction of the duration times the bar count, truncated: 150000 of 300000
      // with 60 bars gives 30, so bars 0 to 30 are highlighted.
      this.currentIndex = (int)(Double.parseDouble(String.valueOf(current)) / Double.parseDouble(String.valueOf(this.duration)) * (double)this.datas.length);
      this.atStart = false;
      if (current == 0) {
         this.atStart = true;
      }

      this.invalidate();
   }

   public void setDatas(String values) {
      // Empty input and one fixed marker string are ignored, keeping the current bars.
      if (!TextUtils.isEmpty(values) && !values.equals(x_2.q("", ""))) {
         try {
            JSONArray array = new JSONArray(values);
            System.out.println(x_2.q("", "") + array.length());
            int length = array.length();
            int[] parsed = new int[length];
            double sum = 0.0;

            for(int i = 0; i < array.length(); ++i) {
               // optDouble gives NaN for an entry that is not a number; that entry becomes 0 in
               // parsed, and the NaN sum makes avgDb 0.
               double value = array.optDouble(i);
               parsed[i] = (int)value;
               sum += value;
            }

            this.avgDb = (int)(sum / (double)array.length());
            // Arrays under 55 entries are padded to 60 by resample; longer ones are kept as they
            // are.
            if (length < 55) {
               this.resample(parsed);
            } else {
               this.datas = parsed;
            }
            // Clearing the bars and requesting layout makes onMeasure rebuild the rectangles for
            // the new data.
            this.bars.clear();
            this.requestLayout();
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }

   public void setDuration(int du) {
      this.duration = du;
   }

   public void setOnSeekBarChangeListener(MusicSpectrumBar.SeekBarListener seek) {
   }

   public interface SeekBarListener {
   }

   /**
    * Pixel bounds of one bar; the constructor takes left, right, top, bottom in that order, unlike
    * Android's RectF.
    */
   public final class BarRect {
      public final float left;
      public final float right;
      public final float top;
      public final float bottom;

      public BarRect(float left, float right, float top, float bottom) {
         this.left = left;
         this.right = right;
         this.top = top;
         this.bottom = bottom;
      }
   }
}
