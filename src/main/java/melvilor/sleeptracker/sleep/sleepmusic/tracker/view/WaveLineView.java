/*
 * Animates three overlapping wave lines on a RenderView surface by overriding its onRender and
 * drawBackground hooks. Each onRender call rebuilds the three paths from a sine wave that shifts
 * with the frame time and is damped towards both edges. The wave is scaled by a volume level that
 * is eased each frame towards the value given to setVolume. Point positions and the easing step
 * come from initLayout, which runs lazily while xs or ys is null; startAnim clears xs so the
 * layout is recomputed. setOutAlpha(true) fades the lines out, and stopDrawing hides the view and
 * flags the render thread off.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.view;

import app.draw.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.compose.ui.platform.x_2;

import java.util.ArrayList;

import render.RenderView;

public class WaveLineView extends RenderView {
   public final Paint paint;
   public int width;
   public int volume;
   public final ArrayList<Path> paths;
   /**
    * Per-line multipliers of the shared wave offset; the negative one draws a mirrored line.
    */
   public final float[] factors;
   /**
    * Damping values keyed by the point position times 1000, truncated to int.
    */
   public final SparseArray<Double> cache;
   /**
    * Easing step, sensibility × 0.35, set only in initLayout; it is 0 before the first layout.
    */
   public float amplitude;
   public float currentVolume;
   public float alpha;
   public Boolean outAlpha;
   public boolean transparentBg;
   public int pointCount;
   public int backgroundColor;
   public int lineColor;
   public int lineWidth;
   public int secondaryLineWidth;
   public float moveSpeed;
   public int sensibility;
   public int centerY;
   public float halfHeight;
   /**
    * Point x positions and those positions mapped onto −2..2, both with pointCount + 1 entries;
    * null means the layout must be rebuilt.
    */
   public float[] xs;
   public float[] ys;

   public WaveLineView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.currentVolume = 0.0F;
      this.volume = 1;
      this.backgroundColor = -1;
      this.paint = new Paint();
      this.paint.setDither(true);
      this.paint.setAntiAlias(true);
      this.paths = new ArrayList<>();

      for(int i = 0; i < 3; ++i) {
         this.paths.add(new Path());
      }

      this.factors = new float[]{0.8F, 0.38F, -0.3F};
      this.cache = new SparseArray<>();
      this.alpha = 1.0F;
      this.transparentBg = false;
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, AppUtils.WAVE_LINE_VIEW_ATTRS);
      // Attributes are read by index into AppUtils.WAVE_LINE_VIEW_ATTRS; a background colour of 0
      // selects the clearing mode in drawBackground.
      this.backgroundColor = typedArray.getColor(0, -1);
      this.pointCount = typedArray.getInt(4, 50);
      this.lineColor = typedArray.getColor(2, Color.parseColor(x_2.q("", "")));
      this.lineWidth = (int)typedArray.getDimension(6, 5.0F);
      this.secondaryLineWidth = (int)typedArray.getDimension(1, 3.0F);
      this.moveSpeed = typedArray.getFloat(3, 250.0F);
      this.sensibility = typedArray.getInt(5, 10);
      this.transparentBg = this.backgroundColor == 0;
      typedArray.recycle();
      if (this.volume > 100) {
         this.volume = 100;
      }

      // Sensibility is kept within 1 to 10, matching setSensibility.
      if (this.sensibility > 10) {
         this.sensibility = 10;
      }

      if (this.sensibility < 1) {
         this.sensibility = 1;
      }

      // With the surface placed above the window and given a translucent format, pixels cleared in
      // drawBackground show the content under it.
      this.setZOrderOnTop(true);
      if (this.getHolder() != null) {
         this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
      }

   }

   @Override
   public final void drawBackground(Canvas canvas) {
      if (this.transparentBg) {
         // CLEAR mode erases the whole canvas to transparent whatever the colour, so the previous
         // frame's lines are removed.
         canvas.drawColor(this.backgroundColor, PorterDuff.Mode.CLEAR);
      } else {
         canvas.drawColor(this.backgroundColor);
      }

   }

   @Override
   public final void onRender(Canvas canvas, long nanoTime) {
      try {
         // The phase term (speed % 2) × π repeats whenever nanoTime advances by 2 × moveSpeed, so
         // a larger moveSpeed slows the wave.
         float speed = (float)nanoTime / this.moveSpeed;
         if (this.needsInit()) {
            this.initLayout(canvas);
         }

         for (int i = 0; i < this.paths.size(); ++i) {
            this.paths.get(i).rewind();
            this.paths.get(i).moveTo(0.0F, (float)this.centerY);
         }

         // move the drawn volume towards the requested volume
         float current = this.currentVolume;
         float target = (float)this.volume;
         float step = this.amplitude;
         // Rising adds step + 50 per frame, falling subtracts step but not below 2 × step, and
         // within step of the target the value snaps there. With step 3.5, a rise from 0 to 100
         // goes 53.5, 107, 103.5, 100.
         if (current < target - step) {
            this.currentVolume = step + 50.0F + current;
         } else if (current > target + step) {
            float min = step * 2.0F;
            if (current < min) {
               this.currentVolume = min;
            } else {
               this.currentVolume = current - step;
            }
         } else {
            this.currentVolume = target;
         }

         for (int j = 0; j <= this.pointCount; ++j) {
            // Returns without drawing when the layout still cannot be built.
            if (this.needsInit()) {
               this.initLayout(canvas);
               if (this.needsInit()) {
                  return;
               }
            }

            float x = this.xs[j];
            double scale = (double)this.halfHeight;
            float position = this.ys[j];
            // Cache key is the position times 1000, truncated, so positions closer than 0.001 can
            // share one damping value.
            int index = (int)(1000.0F * position);
            double positionValue = (double)position;
            double sin = Math.sin(positionValue * Math.PI - (double)(speed % 2.0F) * Math.PI);
            // damping factor that flattens the wave towards both edges, cached per position
            double damping;
            if (this.cache.indexOfKey(index) >= 0) {
               damping = this.cache.get(index).doubleValue();
            } else {
               // Equals 1 at the centre (position 0) and 4 / (16 + 4) = 0.2 at both edges
               // (position ±2).
               damping = 4.0 / (Math.pow(positionValue, 4.0) + 4.0);
               this.cache.put(index, damping);
            }

            // At most halfHeight in size, so at volume 100 the first line (factor 0.8) reaches 80%
            // of the half height.
            float offset = (float)(sin * damping * scale);

            for (int m = 0; m < this.paths.size(); ++m) {
               float y = this.factors[m] * offset * this.currentVolume * 0.01F;
               this.paths.get(m).lineTo(x, (float)this.centerY + y);
            }
         }

         for (int i = 0; i < this.paths.size(); ++i) {
            this.paths.get(i).moveTo((float)this.width, (float)this.centerY);
         }

         for (int i = 0; i < this.paths.size(); ++i) {
            if (i == 0) {
               this.paint.setStrokeWidth((float)this.lineWidth);
               // updateAlpha is called once per path, so a fade-out lowers alpha by 0.03 per
               // frame; the secondary lines are capped at 100 of 255 opacity.
               this.paint.setAlpha((int)(this.updateAlpha() * 255.0F));
            } else {
               this.paint.setStrokeWidth((float)this.secondaryLineWidth);
               this.paint.setAlpha((int)(this.updateAlpha() * 100.0F));
            }

            canvas.drawPath(this.paths.get(i), this.paint);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void startAnim() {
      this.setVisibility(View.VISIBLE);
      this.outAlpha = Boolean.FALSE;
      this.alpha = 1.0F;
      // Clearing xs makes needsInit true, so the next frame rebuilds the layout from the current
      // canvas and sensibility.
      this.xs = null;
      super.startAnim();
   }

   public final float updateAlpha() {
      // outAlpha is unboxed here, so it must be set before frames render (startAnim sets it to
      // false); while it is false the value stays 1.
      if (!this.outAlpha) {
         return 1.0F;
      }

      if (!this.outAlpha) {
         if (this.alpha < 1.0F) {
            this.alpha += 0.02F;
         } else {
            this.alpha = 1.0F;
         }
      } else {
         // When fading out, each call lowers alpha by 0.01 until it reaches 0, so about 100 calls
         // take it from 1 to 0.
         if (this.alpha > 0.0F) {
            this.alpha -= 0.01F;
         } else {
            this.alpha = 0.0F;
         }
      }

      return this.alpha;
   }

   public final void initLayout(Canvas canvas) {
      this.width = canvas.getWidth();
      int canvasHeight = canvas.getHeight();
      int canvasWidth = this.width;
      // A zero-sized canvas or zero pointCount leaves the layout unset, so needsInit stays true
      // and frames are skipped.
      if (canvasWidth != 0 && canvasHeight != 0 && this.pointCount != 0) {
         this.centerY = canvasHeight >> 1;
         this.halfHeight = (float)canvasHeight / 2.0F;
         // Recomputed only here, so a setSensibility change takes effect at the next layout, such
         // as after startAnim.
         this.amplitude = (float)this.sensibility * 0.35F;
         this.xs = new float[this.pointCount + 1];
         this.ys = new float[this.pointCount + 1];
         float dx = (float)canvasWidth / (float)this.pointCount;

         for(int i = 0; i <= this.pointCount; ++i) {
            float x = (float)i * dx;
            this.xs[i] = x;
            // Maps x linearly onto −2..2: with width 1000 and 50 points, dx is 20, and x = 500
            // gives 0.
            this.ys[i] = x / (float)this.width * 4.0F - 2.0F;
         }

         this.paint.setStyle(Paint.Style.STROKE);
         this.paint.setColor(this.lineColor);
         this.paint.setStrokeWidth((float)this.lineWidth);
      }
   }

   public final boolean needsInit() {
      return this.xs == null || this.ys == null || this.factors == null;
   }

   public Boolean getOutAlpha() {
      return this.outAlpha;
   }

   public final void stopDrawing() {
      if (this.getVisibility() == View.VISIBLE) {
         this.setVisibility(View.INVISIBLE);
      }

      this.rendering = false;
      RenderView.RenderThread thread = this.renderThread;
      // Only a thread whose running flag is set is flagged off and interrupted.
      if (thread != null && thread.running) {
         thread.running = false;
         thread.interrupt();
      }

   }

   public void setBackGroundColor(int color) {
      this.backgroundColor = color;
      // A colour of 0 switches drawBackground to clearing the canvas.
      this.transparentBg = color == 0;
   }

   public void setLineColor(int lineColor) {
      this.lineColor = lineColor;
   }

   public void setMoveSpeed(float speed) {
      this.moveSpeed = speed;
   }

   public void setOutAlpha(Boolean outAlpha) {
      // True starts the fade-out in updateAlpha; startAnim resets it to false and alpha to 1.
      this.outAlpha = outAlpha;
   }

   public void setSensibility(int sensibility) {
      this.sensibility = sensibility;
      if (sensibility > 10) {
         this.sensibility = 10;
      }

      if (this.sensibility < 1) {
         this.sensibility = 1;
      }

   }

   public void setVolume(int volume) {
      // Changes no larger than amplitude are ignored: with amplitude 3.5 and volume 50,
      // setVolume(52) keeps 50 while setVolume(54) applies. Before the first layout amplitude is
      // 0, so any different value applies. Values above 100 are stored as 100.
      if (Math.abs(this.volume - volume) > this.amplitude) {
         this.volume = volume;
         if (volume > 100) {
            this.volume = 100;
         }
      }

   }

   public void setvisible(int visible) {
      this.setVisibility(visible);
   }
}
