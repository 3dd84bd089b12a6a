/*
 * Paints a horizontal strip in three bands. The first, in the outer colour, runs up to the current
 * offset. The second, in the cover colour, is coverWidth pixels wide. The third, in the outer
 * colour again, runs to the right edge.
 */
package com.bytedance.ugc.medialib.tt.cover;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.ugc.medialib.tt.MedialibResources;

public class SeekFrameBackgroundView extends View {
    private Paint outerPaint;
    private Paint coverPaint;
    private Rect leftRect;
    private Rect rightRect;
    private Rect coverRect;
    private int coverWidth;
    /**
     * Despite its name this holds a pixel x offset, not a percentage; SeekFrameLayout passes the
     * thumb's left x here.
     */
    private int currentPercent;

    public SeekFrameBackgroundView(Context context) {
        this(context, null);
    }

    public SeekFrameBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public SeekFrameBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(getResources().getColor(MedialibResources.color.seek_frame_outer));

        coverPaint = new Paint();
        coverPaint.setAntiAlias(true);
        coverPaint.setStyle(Paint.Style.FILL);
        coverPaint.setColor(getResources().getColor(MedialibResources.color.seek_frame_cover));
        leftRect = new Rect();
        rightRect =new Rect();
        coverRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // The right band ends at getRight(), which is the view's right edge in parent coordinates.
        int width = getRight();
        leftRect.set(0,0,currentPercent,height);
        // Example: offset 80 and cover width 40 give bands from 0 to 80, 80 to 120, and 120 to the
        // right edge.
        coverRect.set(currentPercent,0, currentPercent +coverWidth,height);
        rightRect.set(currentPercent+coverWidth,0,width,height);
        canvas.drawRect(leftRect,outerPaint);
        canvas.drawRect(coverRect,coverPaint);
        canvas.drawRect(rightRect,outerPaint);
    }

    /**
     * Does not invalidate, so a new width appears only at the next redraw, for example the one
     * setCurrentPercent triggers.
     */
    public void setCoverWidth(int width){
        this.coverWidth = width;
    }

    public void setCurrentPercent(int percent){
        currentPercent = percent;
        invalidate();
    }
}
