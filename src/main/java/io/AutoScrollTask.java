/*
 * Runnable that fits an ImageView's image to the view height and then slides it horizontally back
 * and forth. run() reads the current image matrix, scales it so the drawable is 20 px taller than
 * the view, sets a black background and installs the new matrix. Only then does it build a
 * ValueAnimator whose MatrixTranslateListener copies that matrix and shifts it by each animated x
 * offset. The order matters because the listener snapshots the matrix when it is constructed.
 */
package io;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class AutoScrollTask implements Runnable
{
    public final ImageView imageView;

    public final boolean reverseDirection;

    public final boolean paused;

    /**
     * Both flags are final and set to false here, so run() always takes the forward width branch
     * and always starts the animator.
     */
    public AutoScrollTask(ImageView imageView)
    {
        this.imageView = imageView;
        this.reverseDirection = false;
        this.paused = false;
    }
    
    @Override
    public final void run()
    {
        ImageView imageView = this.imageView;
        if (imageView != null)
        {
            try
            {
                // Get the drawable from the ImageView
                Drawable drawable = imageView.getDrawable();

                if (drawable != null)
                {
                    int drawableWidth = drawable.getBounds().width();
                    int drawableHeight = drawable.getBounds().height();

                    // Get the current matrix of the ImageView
                    android.graphics.Matrix currentMatrix = imageView.getImageMatrix();

                    // Extract the scale factors from the current matrix
                    float[] values = new float[10];
                    currentMatrix.getValues(values);
                    float scaleX = values[Matrix.MSCALE_X];
                    float scaleY = values[Matrix.MSCALE_Y];

                    // Calculate the current dimensions of the drawable
                    float scaledDrawableWidth = drawableWidth * scaleX;
                    // Example: drawable bounds height 1000 with matrix scaleY 0.5 gives 500; a
                    // view height of 780 makes the target 800 and scaleFactor 1.6. postScale then
                    // multiplies the existing 0.5 by 1.6, so the drawable is drawn 800 px tall.
                    float scaledDrawableHeight = drawableHeight * scaleY;

                    // Target height: the view's height plus a small margin
                    int imageViewHeight = imageView.getHeight() + 20;

                    // Calculate the scale factor needed
                    float scaleFactor = imageViewHeight / scaledDrawableHeight;

                    // Apply the scale to the current matrix
                    android.graphics.Matrix source = new android.graphics.Matrix(imageView.getImageMatrix());
                    // Works on a copy, so the matrix object returned by getImageMatrix is not
                    // modified in place.
                    android.graphics.Matrix scaledMatrix = new android.graphics.Matrix(source);

                    int initialOffsetY = 0;
                    int initialOffsetX = 0;

                    int imageViewWidth  = imageView.getWidth();

                    scaledMatrix.postScale(
                            scaleFactor, scaleFactor
                    );
                    scaledMatrix.postTranslate(
                            initialOffsetX,
                            initialOffsetY
                    );

                    imageView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.black));

                    // Set the scaled matrix to the ImageView
                    imageView.setImageMatrix(scaledMatrix);

                    // Determine the size of the movement
                    int targetWidth = reverseDirection ? (int)-((scaledDrawableWidth - 2 * imageViewWidth)) : (int)-((scaledDrawableWidth - imageViewWidth));

                    // Set up the ValueAnimator
                    ValueAnimator animator = ValueAnimator.ofInt(0, targetWidth);
                    // targetWidth uses the width scaled by the matrix read before fitting: a
                    // scaled width of 2000 in a 1080-wide view gives -920, so the image moves left
                    // by up to 920 px. The listener must be created after setImageMatrix, because
                    // it copies the image matrix in its constructor.
                    animator.addUpdateListener(new MatrixTranslateListener(imageView));

                    // Each pass lasts 80 s. A repeat count of 255 means 256 passes in total,
                    // alternating direction, so the motion runs for about 20480 s at constant
                    // speed.
                    animator.setDuration(80000L);
                    animator.setRepeatCount(255);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setInterpolator(new LinearInterpolator());

                    if (!paused)
                    {
                        animator.start();
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure during setup is printed and swallowed, so the image is left as far
                // as setup got.
                e.printStackTrace();
            }
        }
    }
}
