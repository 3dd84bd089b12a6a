package com.ss.android.article.lite.zhenzhen.friends;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 吸顶 RecyclerView 装饰
 * <p/>
 * 子类通过 getHeaderText 返回每个位置的 header 文本，
 * 相邻位置文本相同则属于同一组。
 */

public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Default height in pixels. When a provider is set, the first getItemOffsets call replaces it
     * with the measured height of the provider's header view.
     */
    int headerHeight = 136; // header of height

    private int textLeftPadding = 50; // text left padding
    private int textTopOffset = 0; // text top offset
    private int textSize = 15; // text size
    private final float textBaselineOffset; // text baseline offset
    private int textColor = 0xFF000000; // text color
    private int backgroundColor = 0xFFEEEEEE; // background color

    private Paint textPaint; // text paint
    private Paint backgroundPaint; // background paint

    private Map<Integer, View> headerViewCache = new HashMap<>();
    private HeaderViewProvider headerViewProvider;
    private boolean headerMeasured = false;

    public StickyHeaderDecoration() {
        // init the text paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // init the background paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        // text Y canvas base line
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Distance from the header's vertical centre to the text baseline. Example: ascent -12 and
        // descent 4 give (12 + 4) / 2 - 4 = 4, so the baseline sits 4 px below centre. It is
        // computed once, from the initial text size.
        textBaselineOffset = (-fm.ascent + fm.descent) / 2 - fm.descent;
    }

    /**
     * Maps adapter position to item top, which is the header's bottom edge, for each group-start
     * header drawn in the last frame. The tap handler reads it.
     */
    SparseArray<Integer> headerPositions = new SparseArray<>(); // header top per adapter position

    /**
     * return the String of the header of the position
     *
     * @param position RecyclerView item position
     * @return String To draw the text
     */
    public abstract String getHeaderText(int position);

    // setting

    /**
     * setting the header height
     *
     * @param headerHeight int
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * setting the text top offset
     *
     * @param textTopOffset int
     */
    public void setTextTopOffset(int textTopOffset) {
        this.textTopOffset = textTopOffset;
    }

    /**
     * setting the text size
     *
     * @param textSize int
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize(textSize);
    }

    /**
     * setting the header text color
     *
     * @param textColor int
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(textColor);
    }

    /**
     * setting the background color
     *
     * @param backgroundColor int
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.backgroundPaint.setColor(backgroundColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.recyclerView == null) {
            this.recyclerView = parent;
        }

        // Measured only once. This overwrites any setHeaderHeight value set before it; values set
        // afterwards still apply.
        if (headerViewProvider != null && !headerMeasured) {
            View header = headerViewProvider.getHeaderView(0);
            header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = header.getMeasuredHeight();
            headerMeasured = true;
        }

        int position = parent.getChildAdapterPosition(view); // current position
        String text = getHeaderText(position); // current header text

        // if null, return
        if (text == null) return;

        // if position is 0, or last header !equals
        // current header,
        // means current is the first item of header
        // add offset to draw the header
        if (position == 0 || !text.equals(getHeaderText(position - 1))) {
            // Reserves space above the first item of each group. Texts A, A, B at positions 0 to 2
            // give offsets to positions 0 and 2 only.
            outRect.top = headerHeight;
        }
    }

    /**
     * callback on the recycleView's onDrawOver
     * find the items of each header top position
     * in order to draw the header views and stay the current header always
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (this.recyclerView == null) {
            this.recyclerView = parent;
        }

        if (gestureDetector == null) {
            // Created only once. setOnTouchListener replaces any touch listener already set on the
            // RecyclerView.
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new StickyHeaderTouchListener(this));
        }

        // Rebuilt every frame so that tap hit-testing only sees headers currently on screen.
        headerPositions.clear();
        int firstVisibleItemPosition = -1; // recycleView's first visible item position
        String firstVisibleHeader = null; // recycleView' fist visible header
        int nextHeaderOffset = 0; // next header offset
        int itemCount = parent.getChildCount();
        int left = parent.getLeft() + parent.getPaddingLeft(); // left
        int right = parent.getRight() - parent.getPaddingRight(); // right
        for (int i = 0; i < itemCount; i++) {
            View currentItem = parent.getChildAt(i); // item view
            int position = parent.getChildAdapterPosition(currentItem); // current position
            String header = getHeaderText(position); // current header

            // get first pisition and header
            if (i == 0) {
                // The pinned header uses the first visible child's text, whether or not that child
                // starts its group.
                firstVisibleItemPosition = position;
                firstVisibleHeader = header;
            }

            // 1. if current header is null
            // 2. the ignore header (is not empty and equals last header)
            if (header == null ||
                    (position != 0 && header.equals(getHeaderText(position - 1)))) {
                continue;
            }

            // draw current following header
            int top = currentItem.getTop() + parent.getPaddingTop(); // top
            if (headerViewProvider != null) {
                View headerView;
                // Header views are cached per adapter position for the decoration's lifetime and
                // drawn from their drawing-cache bitmap.
                if (headerViewCache.get(position) == null) {
                    headerView = headerViewProvider.getHeaderView(position);
                    headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    headerView.setDrawingCacheEnabled(true);
                    headerView.layout(0, 0, right, headerHeight);
                    headerViewCache.put(position, headerView);
                    Bitmap bitmap = headerView.getDrawingCache();
                    c.drawBitmap(bitmap, left, top - headerHeight, null);
                } else {
                    headerView = headerViewCache.get(position);
                    Bitmap bitmap = headerView.getDrawingCache();
                    c.drawBitmap(bitmap, left, top - headerHeight, null);
                }
            } else {
                // draw the header rect & header text
                c.drawRect(left, top - headerHeight, right, top, backgroundPaint);
                c.drawText(header, textLeftPadding + left,
                        (top - headerHeight / 2) + textBaselineOffset + textTopOffset, textPaint);
            }

            // if it has next header, and the next header bottom < 2 * headerHeight
            // get the header distance, used to header offset animation
            if ((headerHeight < top) && (top <= headerHeight * 2)) {
                // Pushes the pinned header up as the next one arrives. With headerHeight 136 and
                // top 200, the offset is 200 - 272 = -72, so the pinned header's bottom lands at
                // 64, the incoming header's top.
                nextHeaderOffset = top - headerHeight * 2;
            }

            // save each mapping
            headerPositions.put(position, top);
        }

        // no header, don't draw and return
        if (firstVisibleHeader == null) {
            // If the first visible item has no header text, no pinned header is drawn.
            return;
        }

        // draw the first visible header, and add translate animation
        // when nextHeadrTop < headerHeight, draw the animation
        c.save();
        // The save/restore pair keeps this translation from affecting later drawing on the canvas.
        c.translate(0, nextHeaderOffset);
        if (headerViewProvider != null) {
            View firstHeaderView;
            if (headerViewCache.get(firstVisibleItemPosition) == null) {
                firstHeaderView = headerViewProvider.getHeaderView(firstVisibleItemPosition);
                firstHeaderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                firstHeaderView.setDrawingCacheEnabled(true);
                firstHeaderView.layout(0, 0, right, headerHeight);
                headerViewCache.put(firstVisibleItemPosition, firstHeaderView);
                Bitmap bitmap = firstHeaderView.getDrawingCache();
                c.drawBitmap(bitmap, parent.getLeft() + parent.getPaddingLeft(), 0, null);
            } else {
                firstHeaderView = headerViewCache.get(firstVisibleItemPosition);
                Bitmap bitmap = firstHeaderView.getDrawingCache();
                c.drawBitmap(bitmap, parent.getLeft() + parent.getPaddingLeft(), 0, null);
            }
        } else {
            c.drawRect(parent.getLeft() + parent.getPaddingLeft(), 0,
                    parent.getRight() - parent.getPaddingRight(),
                    headerHeight, backgroundPaint);

            c.drawText(firstVisibleHeader,
                    textLeftPadding + parent.getLeft() + parent.getPaddingLeft(),
                    (headerHeight / 2) + textBaselineOffset + textTopOffset, textPaint);
        }
        c.restore(); // to previous status
    }

    private RecyclerView recyclerView;

    public interface HeaderViewProvider {
        View getHeaderView(int pos);
    }

    public interface HeaderClickListener {
        void onHeaderClick(int pos);
    }

    GestureDetector gestureDetector;
    HeaderClickListener headerClickListener;
    private GestureDetector.OnGestureListener gestureListener = new StickyHeaderGestureListener(this);
}
