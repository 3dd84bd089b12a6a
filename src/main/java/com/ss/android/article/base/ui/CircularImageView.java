/*
 * Shows the image as a circle by turning the current drawable into a Bitmap, painting it through a
 * BitmapShader whose matrix scales and centers it to cover the inner circle, and stroking an
 * optional border ring around it. The image setters, size changes and border-width changes all
 * lead to setup(), which rebuilds the shader, paints and radii from the current view size and then
 * invalidates. onDraw only draws circles with those prepared paints. setup() does nothing but
 * record the request until init() has set ready, and init() then replays any request that arrived
 * earlier.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ss.android.article.base.res.ColorIds;
import com.ss.android.article.base.res.Styleable;

public class CircularImageView extends ImageView {
    private static final ImageView.ScaleType SCALE_TYPE;
    private static final Bitmap.Config BITMAP_CONFIG;
    /**
     * Inner area the image fills: the view bounds inset by borderWidth on every side.
     */
    private final RectF drawableRect;
    /**
     * Full view bounds; the border ring's radius is derived from it.
     */
    private final RectF borderRect;
    /**
     * Scale and offset given to the shader so the bitmap covers drawableRect the way CENTER_CROP
     * would.
     */
    private final Matrix shaderMatrix;
    private final Paint bitmapPaint;
    private final Paint maskPaint;
    private final Paint borderPaint;
    private int borderColor;
    private int primaryColor;
    private int secondaryColor;
    /**
     * Source of the shader; while it is null, setup() leaves the paints and radii untouched.
     */
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int borderWidth;
    private int bitmapWidth;
    private int bitmapHeight;
    private float drawableRadius;
    private float borderRadius;
    /**
     * ready stays false until init() finishes; setupPending records that setup() was asked for
     * before then.
     */
    private boolean ready;
    private boolean setupPending;
    private boolean maskVisible;
    private Resources resources;
    private int mBackgroundColor;

    static {
        SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
        BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    }

    public CircularImageView(Context context) {
        this(context, null, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The fields here are assigned only after super() returns, so any setup() triggered from the
     * superclass constructor sees ready as false and is deferred.
     */
    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.drawableRect = new RectF();
        this.borderRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.maskPaint = new Paint();
        this.borderPaint = new Paint();
        // init() later replaces the border color with the resource color.
        this.borderColor = Color.BLACK;
        this.primaryColor = Color.BLACK;
        this.secondaryColor = Color.BLACK;
        this.borderWidth = 0;
        // Calls super directly, because this class's own setScaleType ignores every value.
        super.setScaleType(SCALE_TYPE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CircularImageView, defStyle, 0);
            // border_width is read in pixels and defaults to 0, which hides the ring in onDraw.
            this.borderWidth = a.getDimensionPixelSize(Styleable.CircularImageView_border_width, 0);
            a.recycle();
        }
        init(context);
    }

    /**
     * A BitmapDrawable hands back its own bitmap, any other drawable is rendered into a new
     * ARGB_8888 bitmap, and null input gives null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap bitmap2;
                    if (drawable instanceof ColorDrawable) {
                        // A color fills uniformly, so one pixel is enough; the CLAMP shader then
                        // spreads it over the whole circle.
                        bitmap2 = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        // Other drawables are rendered at their intrinsic size.
                        bitmap2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }
                    Canvas canvas = new Canvas(bitmap2);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    return bitmap2;
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }
        }
        return bitmap;
    }

    private void setup() {
        // Defer until init() has run; it replays a pending setup.
        if (!this.ready) {
            this.setupPending = true;
            return;
        }
        // With no bitmap, nothing is rebuilt or invalidated.
        if (this.bitmap != null) {
            this.bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setAntiAlias(true);
            this.bitmapPaint.setShader(this.bitmapShader);
            this.maskPaint.setAntiAlias(true);
            this.maskPaint.setStyle(Paint.Style.FILL);
            this.maskPaint.setColor(this.mBackgroundColor);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth((float) this.borderWidth);
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            // Geometry comes from the current view size, which is zero before the first layout;
            // onSizeChanged() reruns setup() with the real size.
            this.borderRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            // Example: a 100x100 view with borderWidth 4 gives borderRadius (100-4)/2 = 48, so the
            // 4px stroke centered on it spans radius 46 to 50 and reaches the view edge.
            this.borderRadius = Math.min(((this.borderRect.height() - ((float) this.borderWidth)) / 2.0f), ((this.borderRect.width() - ((float) this.borderWidth)) / 2.0f));
            // Same example: drawableRect is (4,4)-(96,96), 92px across, so drawableRadius is 46
            // and the image meets the inner edge of the ring.
            this.drawableRect.set(((float) this.borderWidth), (float) this.borderWidth, this.borderRect.width() - ((float) this.borderWidth), this.borderRect.height() - ((float) this.borderWidth));
            this.drawableRadius = Math.min(this.drawableRect.height() / 2.0f, this.drawableRect.width() / 2.0f);
            // Needs the bitmapShader created above, along with the bitmap size and drawableRect
            // just stored.
            updateShaderMatrix();
            invalidate();
        }
    }

    private void init(Context context) {
        this.resources = context.getResources();
        // Half-transparent black, which setup() uses as the mask fill color.
        this.mBackgroundColor = Color.argb(128, 0, 0, 0);
        this.borderColor = this.resources.getColor(ColorIds.circular_image_border);
        // Must come before the replay below, or setup() would only set the pending flag again.
        this.ready = true;
        if (this.setupPending) {
            setup();
            this.setupPending = false;
        }
    }

    /**
     * Uses the larger of the two scale factors so the bitmap covers drawableRect, centers the
     * overflow on the cropped axis, then shifts everything by borderWidth into the inner rect.
     */
    private void updateShaderMatrix() {
        float height;
        float dy = 0.0f;
        this.shaderMatrix.set(null);
        int dx;
        // Compares aspect ratios by cross-multiplying; this is true when the bitmap is relatively
        // wider than the rect.
        if (this.bitmapWidth * this.drawableRect.height() > this.drawableRect.width() * this.bitmapHeight) {
            height = this.drawableRect.height() / ((float) this.bitmapHeight);
            // Example: a 300x150 bitmap in a 100x100 rect takes this branch with scale 100/150;
            // the scaled width is 200, and dx = (100-200)*0.5+0.5 = -49.5, which truncates to -49
            // and crops the sides.
            dx = (int) (((this.drawableRect.width() - (((float) this.bitmapWidth) * height)) * 0.5f) + 0.5f);
        } else {
            height = this.drawableRect.width() / ((float) this.bitmapWidth);
            // Example: a 100x200 bitmap in a 100x100 rect scales by 1 and gets dy = -50; the
            // translate below turns it into (int)(0.5 + dy) = -49.
            dy = (this.drawableRect.height() - (((float) this.bitmapHeight) * height)) * 0.5f;
            dx = 0;
        }
        this.shaderMatrix.setScale(height, height);
        this.shaderMatrix.postTranslate(((float) dx) + ((float) this.borderWidth), ((float) ((int) (0.5f + dy))) + ((float) this.borderWidth));
        this.bitmapShader.setLocalMatrix(this.shaderMatrix);
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Ignores every value so the scale type stays CENTER_CROP; the shader matrix does the cropping
     * itself.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn unless a drawable is set; the border ring also needs a positive
        // borderWidth.
        if (getDrawable() != null) {
            // Integer division puts the center on a whole pixel, so a width of 101 gives 50.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.drawableRadius, this.bitmapPaint);
            if (this.borderWidth > 0) {
                canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.borderRadius, this.borderPaint);
            }
            if (this.maskVisible) {
                canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.drawableRadius, this.maskPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii depend on the view size, so they are recomputed on every size change.
        setup();
    }

    /**
     * The argument is used as the color value itself. Only the paint color changes, so the
     * geometry is not recomputed.
     */
    public void setBorderColor(int resId) {
        if (resId != this.borderColor) {
            this.borderColor = resId;
            this.borderPaint.setColor(this.borderColor);
            invalidate();
        }
    }

    /**
     * A width change moves both radii and the inner rect, so the full setup() runs.
     */
    public void setBorderWidth(int resId) {
        if (resId != this.borderWidth) {
            this.borderWidth = resId;
            setup();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Keeps the given bitmap as is; super sets the drawable that onDraw's null check reads.
        this.bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable that super resolved from the resource id.
        this.bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }
}
