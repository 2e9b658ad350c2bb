/*
 * Animator listener that moves an ImageView's image horizontally by each animated integer value.
 * The offset is always measured from the matrix captured at construction.
 */
package io;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

public final class MatrixTranslateListener
        implements ValueAnimator.AnimatorUpdateListener
{

    public final ImageView imageView;

    public final Matrix baseMatrix;

    public MatrixTranslateListener(ImageView imageView)
    {
        this.imageView = imageView;
        // Snapshot taken once; each update translates a fresh copy, so offsets replace rather than
        // accumulate: values 0, -10, -20 place the image at 0, -10, -20.
        this.baseMatrix = new Matrix(imageView.getImageMatrix());
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast requires an int-valued animator such as ValueAnimator.ofInt; a float animator
        // would throw ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postTranslate(value, 0);
        imageView.setImageMatrix(matrix);
    }
}
