/*
 * Custom view that draws an index of letters in equal slots down its height. On touch it maps the
 * finger's y to a slot and calls the listener only when the slot changes. Lifting or cancelling
 * the touch clears the current slot.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;

/**
 * Vertical index bar of the letters A-Z and "#". Touching or dragging over it reports the letter
 * under the finger, once per change of letter.
 */
public class WaveSideBar extends View {

    public interface OnIndexSelectedListener {
        void onIndexSelected(String index);
    }

    /**
     * Lets a caller implement only onLetterChanged; the default onIndexSelected passes the value
     * on unchanged.
     */
    public interface OnLetterChangedListener extends OnIndexSelectedListener {
        void onLetterChanged(String letter);

        @Override
        default void onIndexSelected(String index) {
            onLetterChanged(index);
        }
    }

    private final String[] indexItems = FriendListUtils.LETTERS;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexSelectedListener listener;
    /**
     * A value of -1 means no slot is held, so the first touch always reports.
     */
    private int currentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnSelectIndexItemListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The height inside the padding is divided evenly. Example: a height of 300 with 10 and 10
     * padding and 14 entries gives 20 per slot.
     */
    private float itemHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexItems.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            // Centers the glyph in its slot. ascent is negative, so with ascent -12 and descent 4
            // the baseline moves down by 4.
            float y = getPaddingTop() + itemHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(indexItems[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                // Before layout, or when the padding fills the view, there are no slots; the touch
                // is still consumed.
                if (itemHeight <= 0) {
                    return true;
                }
                // Example: slot height 20, top padding 10 and y 75 give index 3. The clamp maps
                // touches above or below the bar to the first or last slot.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (listener != null) {
                        listener.onIndexSelected(indexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next touch report again, even on the same slot.
                currentIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
