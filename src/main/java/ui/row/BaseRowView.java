/*
 * Base for row views that bind a TextStyle descriptor. Subclasses build their child views in
 * setupViews and fill them in bindDescriptor. A RowListener can be stored through
 * setOnRowChangedListener.
 */
package ui.row;

import app.ui.settings.RowListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public abstract class BaseRowView<T extends TextStyle> extends LinearLayout {
    public RowListener rowChangeListener;
    public final Context context;
    public T descriptor;

    public BaseRowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // setupViews runs inside this base constructor, before a subclass's field initialisers, so
        // it must not rely on them.
        setupViews();
    }

    public BaseRowView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public abstract void setupViews();

    /** Uses the theme's selectable item background as this row's background. */
    public final void applyRipple() {
        TypedValue attrs = new TypedValue();
        // Resolves the theme attribute to a resource id, then reads that id as a style to get the
        // drawable. The TypedArray is recycled before the background is set.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, attrs, true);
        int[] set = new int[]{android.R.attr.selectableItemBackground};
        TypedArray  typedArray = getContext().getTheme().obtainStyledAttributes(attrs.resourceId, set);
        Drawable selectedBg = typedArray.getDrawable(0);
        typedArray.recycle();
        setBackground(selectedBg);
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getContent() {
        return null;
    }

    public void setOnRowChangedListener(RowListener listener) {
        this.rowChangeListener = listener;
    }

    public abstract void bindDescriptor(T descriptor);

    public T getDescriptor() {
        return this.descriptor;
    }
}
