/*
 * Text view that doubles as a download button: the status picks its background and text color, and
 * while downloading or paused it paints a rounded base color into an offscreen bitmap and fills
 * the reached share of its width over it. The reached paint uses SRC_IN, so the fill only lands
 * where the rounded base has pixels and keeps inside the corners. setProgress can be called from
 * any thread and only triggers a redraw, while setStatus posts a ProgressStateUpdater to the
 * view's queue instead of setting the status itself.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.res.AppResources;

public class ProgressTextView extends TextView {

    /**
     * 当前下载状态
     */
    public enum Status {
        /**
         * 空闲
         */
        IDLE,
        /**
         * 下载中
         */
        DOWNLOADING,
        /**
         * 暂停
         */
        PAUSING,
        FAILURE,
        FINISH_INSTALL,
        FINISH_OPEN,
    }

    /**
     * Fraction of the width that is reached: 0.4 on a 200 px wide view fills 80 px. The value is
     * not clamped.
     */
    float progress;
    /**
     * Starts IDLE; setStatus does not assign it directly but posts an updater.
     */
    Status status = Status.IDLE;

    /**
     * Corner radius of the base shape, 6 dp by default; setRadius only affects bitmaps built
     * afterwards.
     */
    private float radius = DimensionUtils.dip2Px(getContext(), 6);

    RectF progressRect;
    /**
     * Size of the view when the bitmap was built; when it is null or has a zero side, onDraw
     * rebuilds it and the bitmap.
     */
    RectF backgroundRect;

    /**
     * Offscreen layer holding the rounded base and the progress fill; progressCanvas is created
     * once and pointed at each new bitmap.
     */
    Bitmap progressBitmap;
    Canvas progressCanvas;
    private Paint reachedPaint;
    private Paint basePaint;
    private int idleBackgroundRes = AppResources.drawable.progress_idle_bg;
    private int idleTextColorRes = AppResources.color.progress_idle_text;
    private int finishBackgroundRes = AppResources.drawable.progress_finish_bg;

    public ProgressTextView(Context context, AttributeSet attribute) {
        super(context, attribute);
        initAttributes(context, attribute);
    }

    public ProgressTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attribute) {
        if (attribute != null) {
            // Only idleBackground is read from XML; every other resource keeps its field default.
            TypedArray attr = context.obtainStyledAttributes(attribute, AppResources.styleable.ProgressTextView);
            idleBackgroundRes =
                attr.getResourceId(AppResources.styleable.ProgressTextView_idleBackground, AppResources.drawable.progress_idle_bg);
            attr.recycle();
        }
        // The view starts with the download label and the idle look, whatever status is set later.
        setText(AppResources.string.download_text);
        setTextColor(getIdleTextColor());
        setBackgroundDrawable(getResources().getDrawable(idleBackgroundRes));

        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(getReachedColor());
        reachedPaint.setAlpha(255);
        // SRC_IN keeps the destination's alpha, so the reached color only covers pixels the
        // rounded base already painted.
        reachedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setColor(getBaseColor());
    }

    /**
     * 在进度位图上画圆角底色
     */
    void drawProgressBitmap() {
        // A bitmap cannot be created with a zero side, so before layout this returns and leaves
        // any earlier bitmap in place.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        progressBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
            Bitmap.Config.ARGB_8888);
        if (progressCanvas == null) {
            progressCanvas = new Canvas(progressBitmap);
        } else {
            progressCanvas.setBitmap(progressBitmap);
        }
        progressCanvas.drawRoundRect(backgroundRect, radius, radius, basePaint);
    }

    /**
     * Reapplies both paint colors and the look for the current status, then redraws. Idle and
     * failure share the idle background and text color; downloading and paused rebuild the base
     * bitmap and use the download text color while keeping the current background; both finished
     * states use the finish background with the download text color.
     */
    public void refreshState() {
        basePaint.setColor(getBaseColor());
        reachedPaint.setColor(getReachedColor());
        reachedPaint.setAlpha(255);
        switch (status) {
            case IDLE:
            case FAILURE:
                setBackgroundDrawable(getIdleBackground());
                setTextColor(getIdleTextColor());
                break;
            case DOWNLOADING:
            case PAUSING:
                drawProgressBitmap();
                setTextColor(getDownloadTextColor());
                break;
            case FINISH_INSTALL:
            case FINISH_OPEN:
                setBackgroundDrawable(getFinishBackGround());
                setTextColor(getDownloadTextColor());
                break;

            default:
                break;
        }
        invalidate();
    }

    /**
     * These color and drawable getters are protected so a subclass can supply its own;
     * initAttributes and refreshState call them each time, so an override shows from the next
     * refresh on.
     */
    protected int getBaseColor() {
        return getResources().getColor(AppResources.color.progress_base);
    }

    protected int getDownloadTextColor() {
        return getResources().getColor(AppResources.color.progress_download_text);
    }

    protected Drawable getFinishBackGround() {
        return getResources().getDrawable(finishBackgroundRes);
    }

    protected Drawable getIdleBackground() {
        return getResources().getDrawable(idleBackgroundRes);
    }

    protected int getIdleTextColor() {
        return getResources().getColor(idleTextColorRes);
    }

    protected int getReachedColor() {
        return getResources().getColor(AppResources.color.progress_reached);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn first and super.onDraw paints the label over it, so the text stays
        // above the progress.
        if (status == Status.DOWNLOADING || status == Status.PAUSING) {
            progressRect.right = getWidth() * progress;
            progressRect.bottom = getHeight();
            // The bitmap is rebuilt when there is no background rect, it has a zero width or
            // height, or no bitmap exists yet, which covers the first draw after layout.
            if (backgroundRect == null || backgroundRect.bottom == 0
                || backgroundRect.right == 0 || progressBitmap == null) {
                if (backgroundRect == null) {
                    backgroundRect = new RectF(0, 0, getWidth(), getHeight());
                } else {
                    backgroundRect.right = getWidth();
                    backgroundRect.bottom = getHeight();
                }
                drawProgressBitmap();
            }
            // progressCanvas is still null if the view had zero size when drawProgressBitmap ran.
            if (progressCanvas != null) {
                progressCanvas.drawRect(progressRect, reachedPaint);
            }
            canvas.drawBitmap(progressBitmap, 0, 0, null);
        }
        super.onDraw(canvas);
    }

    /**
     * Callable from any thread: on the main thread it invalidates directly, elsewhere it uses
     * postInvalidate.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * The change is posted to the view's thread, so it takes effect later, not by the time this
     * returns.
     */
    public void setStatus(Status status) {
        post(new ProgressStateUpdater(this, status));
    }
}
