/*
 * Lays out thumbnails. onMeasure sizes every child as an equal square cell, computed for three
 * columns with spacing between them; four children sit two to a row but keep that three-column
 * cell size. A lone child is scaled to fit instead, once both single-image sizes are set. onLayout
 * then places each child by its index, using the sizes onMeasure gave it, so measure must run
 * first.
 */
package com.ss.android.article.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out image thumbnails in a grid of square cells, three to a row (two to a row for four
 * images). A single image instead keeps its own aspect ratio, within the row width.
 */
public class ThumbGridLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * Gap between cells in pixels: 3 dp, which is 9 px at density 3.
     */
    private int spacing;
    private int singleImageUiType;
    private int singleImageWidth;
    private int singleImageHeight;

    public ThumbGridLayout(Context context) {
        this(context, null);
    }

    public ThumbGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Neither setter requests a layout, so new values take effect only at the next measure.
     */
    public void setSingleImageUiType(int type) {
        this.singleImageUiType = type;
    }

    public void setSingleImageSize(int width, int height) {
        this.singleImageWidth = width;
        this.singleImageHeight = height;
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : COLUMNS;
    }

    private boolean isSingle() {
        // A single child with no size set falls through to the grid path and gets one square cell.
        return getChildCount() == 1 && singleImageWidth > 0 && singleImageHeight > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height;
        if (count == 0) {
            height = 0;
        } else if (isSingle()) {
            // Type 0 caps a single image at two thirds of the row; any other type may fill it.
            int maxSide = singleImageUiType == 0 ? width * 2 / 3 : width;
            int w = singleImageWidth;
            int h = singleImageHeight;
            // Scales so the larger side fits maxSide, and can also enlarge. With width 900 and
            // type 0, maxSide is 600: a 1200x800 image gives min(0.5, 0.75) = 0.5, so 600x400,
            // while 300x200 gives min(2, 3) = 2, also 600x400.
            float scale = Math.min(1f * maxSide / w, 1f * maxSide / h);
            // Math.max keeps each side at least 1 px after truncation.
            w = Math.max(1, (int) (w * scale));
            h = Math.max(1, (int) (h * scale));
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else {
            // With width 300 and spacing 9, cell = (300 - 18) / 3 = 94. Four children two to a row
            // therefore fill only about two thirds of the width.
            int cell = (width - spacing * (COLUMNS - 1)) / COLUMNS;
            int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Ceiling division: 5 children in 3 columns gives (5 + 2) / 3 = 2 rows, so height = 2
            // * 94 + 9 = 197.
            int rows = (count + columns() - 1) / columns();
            height = rows * cell + (rows - 1) * spacing;
        }
        // Width is the spec's size whatever the spec mode; only the height depends on the
        // children.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Column is i % columns and row is i / columns, stepping by the child's measured size
            // plus spacing. A single image sits at the top left.
            int left = getPaddingLeft() + (i % columns) * (w + spacing);
            int top = getPaddingTop() + (i / columns) * (h + spacing);
            child.layout(left, top, left + w, top + h);
        }
    }
}
