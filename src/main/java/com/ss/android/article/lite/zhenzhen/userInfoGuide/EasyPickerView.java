/*
 * Draws a vertical wheel of strings whose centre row is the selection, scaling and fading each row
 * by its distance from the centre and, when loop is set, wrapping from the last item to the first.
 * A drag sets scrollOffset from the finger's travel. updateSelection turns it into whole rows in
 * itemOffset, and onDraw draws the remaining fraction. On release, either a Scroller fling or
 * settle takes over. computeScroll feeds the Scroller position back through updateSelection on
 * each frame and calls settle on the last one, which folds itemOffset into selectedIndex, notifies
 * the listener and zeroes the scroll state.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ss.android.article.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可循环滚动的选取视图
 */

public class EasyPickerView extends View {

    /**
     * Metrics at the base textSize, read once in the constructor to fix textHeight; onDraw reads
     * its own metrics for each scaled row.
     */
    private Paint.FontMetrics fontMetrics;
    /**
     * Half the measured width and height; rows are centred horizontally on centerX and stacked
     * around centerY.
     */
    private int centerX;
    private int centerY;
    private int contentHeight;     // height of the visible items, without padding
    private int contentWidth;      // the total width of this view

    /**
     * Unscaled text size in pixels; onDraw multiplies it by each row's scale.
     */
    private int textSize;
    /**
     * Together with itemGap this gives the row pitch, textHeight + itemGap, used by every offset
     * calculation in the class.
     */
    private int textHeight;
    /**
     * Alpha of rows one pitch or more from the centre; the exact centre row reaches 1.0.
     */
    private float minAlpha;
    private int textColor;
    /**
     * Text scale at the exact centre; rows one pitch or more away draw at 1.0.
     */
    private float maxScale;
    private int itemGap;               // vertical gap between two items

    /**
     * Rows that fit inside the clip; onDraw also draws one extra row above and below so that
     * partly scrolled rows fill the edges.
     */
    private int visibleCount;
    /**
     * When true, indices wrap around the list; when false, drags stop at the first and last item.
     */
    private boolean loop;
    /**
     * Widest unscaled item width measured by setDataList; it is only ever raised, never reset, and
     * it sizes the wrap-content width.
     */
    private float maxTextWidth;

    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Index at the centre once scroll state is zero; during a drag or an animation the centre item
     * is selectedIndex - itemOffset, wrapped.
     */
    private int selectedIndex;

    /**
     * Drives both flings and scrollToIndex animations; computeScroll adds its Y position to
     * flingBase.
     */
    private Scroller scroller;
    /**
     * Obtained lazily on the first event of a gesture and recycled on ACTION_UP.
     */
    private VelocityTracker velocityTracker;
    // The minimum velocity to be reached before the fling triggers.
    private int minFlingVelocity;
    // The maximum velocity.
    private int maxFlingVelocity;
    /**
     * A move must exceed this distance to count as a drag; shorter gestures are treated as taps on
     * release.
     */
    private int touchSlop;
    private float downY;       // record the y with first action down 记录第一次点击时候的y值
    private float scrollOffset; // vertical scroll distance from the initial state
    private float flingBase;  // record scrollOffset's after a fling event happened
    private boolean dragging = false; // true, when we begin to scroll

    private TextPaint textPaint;
    /**
     * Whole rows scrolled in the current gesture or animation, truncated toward zero from
     * scrollOffset; positive means the content moved down, toward earlier items.
     */
    private int itemOffset;

    /**
     * Holds a single listener, and null turns notifications off because both call sites check for
     * null.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private OnScrollChangedListener listener;


    /**
     * onScrollChanged gets the index now under the centre whenever the whole-row offset changes;
     * onScrollSettled gets selectedIndex after every snap, including snaps that leave it
     * unchanged.
     */
    public interface OnScrollChangedListener
    {
        void onScrollChanged(int center);
        void onScrollSettled(int center);
    }


    public EasyPickerView(Context context) {
        this(context,null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    /**
     * Attributes are read by position in the styleable array. They are text size (16sp), colour
     * (black), gap (20dp), max scale (2.0), min alpha (0.4), loop (true) and visible count (3),
     * with the defaults in parentheses.
     */
    public EasyPickerView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);

        //获取自定义属性值
        TypedArray a =  mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyPickerView,defStyleAttr,0);
        textSize = a.getDimensionPixelSize(0,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,getResources().getDisplayMetrics()));
        textColor = a.getColor(1, Color.BLACK);
        itemGap = a.getDimensionPixelSize(2,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,getResources().getDisplayMetrics()));
        maxScale = a.getFloat(3, 2.0F);
        minAlpha = a.getFloat(4, 0.4F);
        loop = a.getBoolean(5, true);
        visibleCount = a.getInteger(6, 3);
        a.recycle();

        //初始化paint
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
        // Measured once at the base size; the later scaling in onDraw never changes the row pitch.
        textHeight = (int)(fontMetrics.bottom - fontMetrics.top);

        // 移动计算相关
        scroller = new Scroller(mContext);

        // ViewConfiguration scales these to the screen density, so the fling and slop thresholds
        // are in pixels.
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    /**
     * Wrap-content width fits the widest item at full centre scale plus horizontal padding. Any
     * mode other than EXACTLY, AT_MOST included, takes the content size even if it is larger than
     * the spec size. contentWidth and contentHeight are kept for the clip in onDraw and the tap
     * zones in onTouchEvent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //计算内容总宽度
        contentWidth = (int)(maxTextWidth * maxScale + getPaddingLeft() + getPaddingRight());
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = contentWidth;
        }

        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // For example, three rows with textHeight 40 and itemGap 60 give 300 px.
        contentHeight = textHeight * visibleCount + itemGap * visibleCount;
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = contentHeight + getPaddingTop() + getPaddingBottom();
        }

        // Taken from the final size, so the centre is the middle of the whole view, padding
        // included.
        centerX = widthSize / 2;
        centerY = heightSize / 2;

        //设置内容的总宽度和总高度
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Draws nothing when the list is empty. Otherwise it draws rows from one past the top visible
     * row to one past the bottom, each shifted by the fraction of a pitch that itemOffset does not
     * hold.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if(dataList == null || dataList.size() <= 0)
        {
            return;
        }

        // Clips to the content box centred in the view, which hides the spare rows once they leave
        // it.
        canvas.clipRect(centerX - contentWidth / 2,centerY - contentHeight / 2,centerX + contentWidth / 2,centerY + contentHeight / 2);

        int dataListSize = dataList.size();
        int baseY = textHeight + itemGap;
        // With visibleCount 3 this spans -2 to 2: five rows, with one spare on each side for rows
        // sliding in.
        int first = -(visibleCount / 2 + 1);
        int last = visibleCount / 2 + 1;

        for(int index = first; index <= last; index++)
        {
            // The item for this row is selectedIndex, minus the whole rows scrolled, plus the
            // row's position.
            int sIndex = selectedIndex - itemOffset + index;
            if(loop)
            {
                // Negative indices wrap from the end. With 12 items, -1 becomes 0 after the
                // increment and then 0 % 12 + 11 = 11; -13 becomes -12, then 0, then 11.
                if (sIndex < 0) {
                    sIndex++;
                    sIndex = sIndex % dataList.size() + dataList.size() - 1;
                } else if (sIndex > dataList.size() - 1) {
                    sIndex = sIndex % dataList.size();
                }
            }

            // Without loop, rows past either end stay blank.
            if(sIndex < 0 || sIndex >= dataListSize)
            {
                continue;
            }

            // Java's % keeps the sign of scrollOffset, which matches the truncation in
            // updateSelection. With pitch 100 and scrollOffset -130, itemOffset is -1 and the rows
            // shift by -30 px.
            int baseline = (int)(centerY + index * baseY + scrollOffset % baseY);

            // calculate scale
            float scale = 1.0F - Math.abs(baseline - centerY) * 1.0F / baseY;
            scale = 1.0F + (maxScale - 1.0F) * scale;
            if (scale < 1.0F) {
                scale = 1.0F;
            }

            // Alpha follows the same fraction as scale, so with minAlpha 0.4 that 1.5 row gets 0.4
            // + 0.5 * 0.6 = 0.7. When maxScale is 1 the division is skipped and every row uses
            // minAlpha.
            float alpha = minAlpha;
            if(maxScale != 1.0F)
                alpha = minAlpha + (scale - 1.0F) / (maxScale - 1.0F) * (1.0F - minAlpha);

            // The shared paint is resized for each row, so after drawing it keeps the size of the
            // last row.
            textPaint.setTextSize(textSize * scale);
            textPaint.setAlpha((int)(alpha * 255F));

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            String text = dataList.get(sIndex);

            float textWidth = textPaint.measureText(text);
            float translateX = centerX - textWidth / 2;

            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // and centres the glyphs on the row line. Ascent -30 and descent 8 shift it by 11 px.
            float translateY = baseline - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(text, translateX, translateY, textPaint);
        }
    }

    /**
     * Asks the parent not to intercept on every event, so an enclosing container cannot take over
     * vertical drags on the wheel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every event is consumed. Each one is added to the velocity tracker first, so a velocity is
     * ready by ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        trackMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // cancel fling
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settle();
                }
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point rather than the previous move, so this is the total
                // drag distance of the gesture.
                scrollOffset = event.getY() - downY;
                // Once past the slop, the gesture stays a drag even if the finger comes back near
                // the start.
                if (dragging || Math.abs(scrollOffset) > touchSlop) {
                    dragging = true;
                    // start drag, update selected index
                    updateSelection();
                }
                break;
            case MotionEvent.ACTION_UP:
                // detect fast slipping
                int velocityY = getScrollYVelocity();  // velocity -> pixels/second
                // For example, 3000 px/s becomes 2000 px/s before the threshold check and the
                // fling.
                velocityY = velocityY * 2 / 3;   // reduce fling velocity
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // The fling starts at 0, so computeScroll adds its position to the offset
                    // already dragged.
                    flingBase = scrollOffset;
                    // The Y bounds are effectively unlimited; in non-loop mode, updateSelection
                    // settles when the offset would pass an end.
                    scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    // settle items
                    settle();
                }
                // click event
                if (!dragging) {
                    // A release that never passed the slop counts as a tap. The top third of
                    // contentHeight moves one item back, the bottom third one item forward, and
                    // the middle does nothing. downY is in view coordinates, so top padding shifts
                    // these zones.
                    if (downY < contentHeight / 3) {  //first third
                        scrollByItems(-1);
                    } else if (downY > contentHeight * 2 / 3) {  // last third
                        scrollByItems(1);
                    }
                }
                // reset
                dragging = false;
                // trackMovement obtains a new tracker on the next event.
                recycleVelocityTracker();
                break;
        }

        return true;
    }

    /**
     * Returns pixels per second, capped at maxFlingVelocity; it is only called inside
     * onTouchEvent, after trackMovement has created the tracker.
     */
    private int getScrollYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return (int) velocityTracker.getYVelocity();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Converts scrollOffset into whole rows, truncating toward zero: pitch 100 and offset 250 give
     * 2, so the centre shows selectedIndex - 2. The listener hears only when that count changes.
     * Without loop, an offset that would put the centre before the first or after the last item
     * calls settle instead.
     */
    private void updateSelection()
    {
        int itemOffsetNew = (int) (scrollOffset / (itemGap + textHeight));
        if (loop || (selectedIndex - itemOffsetNew >= 0 && selectedIndex - itemOffsetNew < dataList.size())) {
            if (itemOffset != itemOffsetNew) {
                itemOffset = itemOffsetNew;

                if(listener != null)
                {
                    listener.onScrollChanged(wrapIndex(-itemOffset));
                }
            }

            postInvalidate();
        } else {
            settle();
        }
    }
    private float snapDelta;

    /**
     * An empty list gives 0, the selection setDataList keeps for it. In loop mode the list size is
     * used as a modulus. Without looping, the result is clamped to the first or last index.
     */
    private int wrapIndex(int offset)
    {
        // For example, with 12 items and selectedIndex 10, offset 3 gives 13, which loops to 1 or
        // clamps to 11.
        int sIndex = selectedIndex + offset;
        if (dataList.isEmpty()) {
            sIndex = 0;
        } else if (loop) {
            if (sIndex < 0) {
                sIndex++;
                sIndex = sIndex % dataList.size() + dataList.size() - 1;
            } else if (sIndex > dataList.size() - 1) {
                sIndex = sIndex % dataList.size();
            }
        } else {
            if(sIndex < 0)
            {
                sIndex = 0;
            }
            else if(sIndex > dataList.size() - 1)
            {
                sIndex = dataList.size() - 1;
            }
        }

        return sIndex;
    }

    //固定到整数位
    private void settle() {
        // Rounds to the nearest row and relies on updateSelection having set itemOffset from the
        // current scrollOffset. With pitch 100 and offset 260, itemOffset 2 and a remainder of 60
        // give 3; an offset of -260 gives -3.
        int delta = textHeight + itemGap;
        float offset = scrollOffset % delta;
        if (offset > delta * 0.5F) {
            itemOffset += 1;
        } else if(offset < -delta * 0.5F) {
            itemOffset -= 1;
        }

        // selectedIndex must take the scrolled rows before resetScroll zeroes itemOffset, or they
        // would be lost.
        selectedIndex = wrapIndex(-itemOffset);
        snapDelta = delta * itemOffset - scrollOffset;
        scrollOffset += snapDelta;

        if(listener != null)
        {
            listener.onScrollSettled(selectedIndex);
        }

        resetScroll();

        postInvalidate();
    }

    /**
     * reset scroll related data
     */
    private void resetScroll() {
        // selectedIndex is left alone; callers commit it first or, as setCurIndex does, set it
        // afterwards.
        scrollOffset = 0;
        flingBase = 0;
        itemOffset = 0;
        snapDelta = 0;
    }

    /**
     * Returns for an out-of-range index or the current one, so no settle callback fires in those
     * cases. Otherwise it stops any motion and settles so that offsets are zero. It then animates
     * the Scroller over 500 ms, and computeScroll turns the motion into rows.
     */
    public void scrollToIndex(int index)
    {
        if (index <0 || index >= dataList.size() || selectedIndex == index)
        {
            return;
        }

        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }

        settle();

        int height = textHeight + itemGap;
        int scrollY;
        if (!loop) {
            // A positive scrollY moves the content down and brings earlier items to the centre:
            // going from 5 to 2 with pitch 60 gives 180.
            scrollY = (selectedIndex - index) * height;
        } else {
            // Picks the shorter way round. With 12 items and pitch 60, going from 1 to 10 gives
            // dif -9, forward 540 against back 180, so scrollY is +180 through 0 and 11; going
            // from 10 to 1 gives -180 through 11 and 0.
            int dif = selectedIndex - index;
            scrollY = Math.abs(dif) * height;
            int scrollYBack = height * (dataList.size() - Math.abs(dif));
            if(dif > 0)
            {
                scrollY = scrollY >= scrollYBack ? -scrollYBack : scrollY;
            }
            else
            {
                scrollY = scrollY < scrollYBack ? -scrollY : scrollYBack;
            }
        }

        scroller.startScroll(0,0,0,scrollY,500);
        invalidate();
    }

    public void setCurIndex(int index) {
        // Jumps straight to the item, without scrolling through the ones between.
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Scroll state is zeroed before the index is set, so no pending rows are folded in and the
        // listener is not called.
        resetScroll();
        selectedIndex = index;
        invalidate();
    }

    /**
     * wrapIndex wraps or clamps the target first; when clamping lands on the current item,
     * scrollToIndex does nothing.
     */
    public void scrollByItems(int offset)
    {
        int idx = wrapIndex(offset);
        scrollToIndex(idx);
    }

    /**
     * computeScrollOffset also returns true for the final frame, where isFinished is already true,
     * so that frame settles instead of updating. Each updateSelection posts another invalidate,
     * which keeps the frames coming.
     */
    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            scrollOffset = flingBase + scroller.getCurrY();
            // settle once the scroll has finished
            if (!scroller.isFinished()) {
                updateSelection();
            } else {
                settle();
            }
        }
    }

    /**
     * The item under the centre right now, counting the rows of an unsettled drag or animation.
     */
    public int getCurIndex()
    {
        int index = wrapIndex(-itemOffset);
        return index;
    }

    /**
     * Returns the internal list itself, so changes made through it skip the width measurement and
     * layout that setDataList performs.
     */
    public ArrayList<String> getDataList() {
        return dataList;
    }

    /**
     * Copies the items into the view's own list and widens maxTextWidth with their widths at the
     * paint's current text size. It clamps selectedIndex to the new last index, so a selection of
     * 30 with 28 new items becomes 27. An empty list resets the selection to 0, and scroll state
     * is left as it is.
     */
    public void setDataList(List<String> dataList) {

        this.dataList.clear();
        this.dataList.addAll(dataList);

        if(dataList != null && dataList.size() > 0)
        {
            int size = dataList.size();
            for(int index = 0; index < size; index++)
            {
                float width = textPaint.measureText(dataList.get(index));

                if(width > maxTextWidth)
                {
                    maxTextWidth = width;
                }
            }

            selectedIndex = Math.min(dataList.size() - 1, selectedIndex);;
        }
        else
        {
            selectedIndex = 0;
        }

        requestLayout();
        invalidate();
    }



}
