/*
 * Draws a single line of text with optional drawables on its four sides: left and right share the
 * text's row, while top and bottom share its column. onMeasure sizes the row and column, fits the
 * text to the available width and stores the content size. onLayout then positions that content
 * inside the view by gravity and records where the text cell starts. onDraw works only from these
 * cached values, so it relies on a measure and layout having run after the last change. Most
 * setters take a flag that decides whether they request a new layout or a redraw.
 */
package com.ss.android.article.base.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.res.Styleable;

/**
 * 一个Button控件，可以在文字周围画上drawable
 */
public class DrawableButton extends View {
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    private Drawable drawableBottom;
    private int drawablePadding;
    private int gravity = Gravity.CENTER;
    private ColorStateList textColor;
    private int textSize;
    private String text;
    private Paint textPaint;
    private int textWidth;
    private int textHeight;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Width in pixels of the '…' character at the current text size. It is recomputed whenever the
     * size changes and is passed to the text-fitting step in onMeasure.
     */
    private int ellipsisWidth;

    /**
     * Size of the content box without padding, set in onMeasure. columnWidth is the wider of the
     * text and the top and bottom drawables; rowHeight is the taller of the text and the left and
     * right drawables.
     */
    private int contentWidth;
    private int contentHeight;
    private int columnWidth;
    private int rowHeight;
    /**
     * Translation from the view's origin to the content box, set in onLayout from gravity and
     * padding.
     */
    private int drawOffsetX;
    private int drawOffsetY;
    /**
     * Offset of the text cell inside the content box: the size of the left or top drawable, plus
     * drawablePadding when there is text.
     */
    private int contentLeft;
    private int contentTop;
    private int minWidth;
    private int minHeight;
    /**
     * The text actually drawn, produced in onMeasure from text and the available width.
     */
    private String layoutText;
    private Context context;
    private boolean reserved = false;
    /**
     * Mirrors TextUtils.isEmpty(text). When true, drawablePadding is left out and the measured
     * view is made square.
     */
    private boolean textEmpty = true;

    public DrawableButton(Context context) {
        super(context);
        this.context = context;
        // No attributes are read here, so textSize stays 0 and textColor stays null until the
        // setters change them.
        initPaint();
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // readAttributes must run before initPaint so that the paint picks up the text size and
        // colour from XML.
        readAttributes(attrs);
        initPaint();
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawableButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    private void initPaint() {
        // making sure that onDraw is called
        setWillNotDraw(false);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        if (textColor != null) {
            // Only the default colour of the ColorStateList is applied. drawableStateChanged
            // updates the drawables but not the text colour.
            textPaint.setColor(textColor.getDefaultColor());
        }
        fontMetrics = textPaint.getFontMetricsInt();
        ellipsisWidth = DimensionUtils.toInt(textPaint.measureText(String.valueOf('\u2026')));
    }

    /**
     * Visits only the attributes present in the XML. Each drawable gets bounds of its intrinsic
     * size and this view as its callback, the same setup the setDrawable methods perform.
     */
    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DrawableButton, 0, 0);
        int indexCount = a.getIndexCount();
        int attr;
        for (int i = 0; i < indexCount; i++) {
            attr = a.getIndex(i);
            if (attr == Styleable.DrawableButton_drawableLeft) {
                drawableLeft = a.getDrawable(attr);
                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                drawableLeft.setCallback(this);
            } else if (attr == Styleable.DrawableButton_drawableRight) {
                drawableRight = a.getDrawable(attr);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                drawableRight.setCallback(this);
            } else if (attr == Styleable.DrawableButton_drawableTop) {
                drawableTop = a.getDrawable(attr);
                drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
                drawableTop.setCallback(this);
            } else if (attr == Styleable.DrawableButton_drawableBottom) {
                drawableBottom = a.getDrawable(attr);
                drawableBottom.setBounds(0, 0, drawableBottom.getIntrinsicWidth(), drawableBottom.getIntrinsicHeight());
                drawableBottom.setCallback(this);
            } else if (attr == Styleable.DrawableButton_text) {
                text = a.getString(attr);
                textEmpty = TextUtils.isEmpty(text);
            } else if (attr == Styleable.DrawableButton_drawablePadding) {
                drawablePadding = a.getDimensionPixelSize(attr, 0);
            } else if (attr == Styleable.DrawableButton_textColor) {
                textColor = a.getColorStateList(attr);
            } else if (attr == Styleable.DrawableButton_textSize) {
                textSize = a.getDimensionPixelSize(attr, 24);
            } else if (attr == Styleable.DrawableButton_minWidth) {
                minWidth = a.getDimensionPixelSize(attr, 0);
            } else if (attr == Styleable.DrawableButton_minHeight) {
                minHeight = a.getDimensionPixelSize(attr, 0);
            }
        }
        a.recycle();
    }

    /**
     * Gravity is read only in onLayout, so with refresh false the change shows at the next layout.
     */
    public void setGravity(int gravity, boolean refresh) {
        if (gravity != this.gravity) {
            this.gravity = gravity;
            if (refresh) {
                requestLayout();
            }
        }
    }

    /**
     * A colour change needs only a redraw, not a new layout.
     */
    public void setTextColor(ColorStateList color, boolean refresh) {
        if (color != this.textColor) {
            this.textColor = color;
            if (this.textColor != null) {
                textPaint.setColor(this.textColor.getDefaultColor());
            }
            if (refresh) {
                invalidate();
            }
        }
    }

    /**
     * Detaches the old drawable's callback, sizes the new drawable to its intrinsic bounds,
     * attaches this view so verifyDrawable accepts its invalidations, and copies the current
     * drawable state. setDrawableRight and setDrawableTop follow the same steps.
     */
    public void setDrawableLeft(Drawable drawableLeft, boolean restart) {
        if (drawableLeft != this.drawableLeft) {
            if (this.drawableLeft != null) {
                this.drawableLeft.setCallback(null);
            }
            this.drawableLeft = drawableLeft;
            if (this.drawableLeft != null) {
                this.drawableLeft.setBounds(0, 0, this.drawableLeft.getIntrinsicWidth(), this.drawableLeft.getIntrinsicHeight());
                this.drawableLeft.setCallback(this);
                this.drawableLeft.setState(getDrawableState());
            }
            if (restart) {
                requestLayout();
            }
        }
    }

    /**
     * The comparison handles null, so passing an equal string or null twice does nothing. With
     * restart false the new text does not appear until the next measure, because onDraw draws
     * layoutText.
     */
    public void setText(String text, boolean restart) {
        if (!TextUtils.equals(text, this.text)) {
            this.text = text;
            textEmpty = TextUtils.isEmpty(this.text);
            if (restart) {
                requestLayout();
            }
        }
    }

    /**
     * Font metrics and the ellipsis width depend on the text size, so both are refreshed along
     * with the paint.
     */
    public void setTextSize(int size, boolean restart) {
        if (this.textSize != size) {
            this.textSize = size;
            textPaint.setTextSize(this.textSize);
            fontMetrics = textPaint.getFontMetricsInt();
            ellipsisWidth = DimensionUtils.toInt(textPaint.measureText(String.valueOf('\u2026')));
            if (restart) {
                requestLayout();
            }
        }
    }

    public void setDrawableRight(Drawable drawableRight, boolean restart) {
        if (drawableRight != this.drawableRight) {
            if (this.drawableRight != null) {
                this.drawableRight.setCallback(null);
            }
            this.drawableRight = drawableRight;
            if (this.drawableRight != null) {
                this.drawableRight.setBounds(0, 0, this.drawableRight.getIntrinsicWidth(), this.drawableRight.getIntrinsicHeight());
                this.drawableRight.setCallback(this);
                this.drawableRight.setState(getDrawableState());
            }
            if (restart) {
                requestLayout();
            }
        }
    }

    public void setMinWidth(int minWidth, boolean restart) {
        if (minWidth != this.minWidth) {
            this.minWidth = minWidth;
            if (restart) {
                requestLayout();
            }
        }
    }

    public void setDrawableTop(Drawable drawableTop, boolean restart) {
        if (this.drawableTop != drawableTop) {
            if (this.drawableTop != null) {
                this.drawableTop.setCallback(null);
            }
            this.drawableTop = drawableTop;
            if (this.drawableTop != null) {
                this.drawableTop.setBounds(0, 0, this.drawableTop.getIntrinsicWidth(), this.drawableTop.getIntrinsicHeight());
                this.drawableTop.setCallback(this);
                this.drawableTop.setState(getDrawableState());
            }
            if (restart) {
                requestLayout();
            }
        }
    }

    /**
     * Copies the view's current state set, such as pressed or focused, into each stateful side
     * drawable.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] state = getDrawableState();
        if (state != null) {
            if (drawableLeft != null && drawableLeft.isStateful()) {
                drawableLeft.setState(state);
            }
            if (drawableRight != null && drawableRight.isStateful()) {
                drawableRight.setState(state);
            }
            if (drawableTop != null && drawableTop.isStateful()) {
                drawableTop.setState(state);
            }
            if (drawableBottom != null && drawableBottom.isStateful()) {
                drawableBottom.setState(state);
            }
        }
    }

    public Drawable getDrawableBottom() {
        return drawableBottom;
    }

    /**
     * @see #setDrawableLeft(Drawable, boolean)
     */
    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    /**
     * @see #setDrawableRight(Drawable, boolean)
     */
    public Drawable getDrawableRight() {
        return drawableRight;
    }

    /**
     * @see #setDrawableTop(Drawable, boolean)
     */
    public Drawable getDrawableTop() {
        return drawableTop;
    }

    /**
     * @see #setGravity(int, boolean)
     */
    public int getGravity() {
        return gravity;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * @see #setMinWidth(int, boolean)
     */
    public int getMinWidth() {
        return minWidth;
    }

    /**
     * @see #setText(String, boolean)
     */
    public String getText() {
        return text;
    }

    /**
     * @see #setTextColor(ColorStateList, boolean)
     */
    public ColorStateList getTextColor() {
        return textColor;
    }

    /**
     * @see #setTextSize(int, boolean)
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * All positions are relative to the content box after the translation by drawOffsetX and
     * drawOffsetY. Each drawable's bounds start at 0,0, so every drawable is placed by translating
     * the canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(drawOffsetX, drawOffsetY);
        if (drawableLeft != null) {
            canvas.save();
            // The left drawable sits at x 0, centred vertically in the text row: a rowHeight of 48
            // and a 24 px icon place it 12 px below contentTop.
            canvas.translate(0, contentTop + (rowHeight - drawableLeft.getIntrinsicHeight()) / 2);
            drawableLeft.draw(canvas);
            canvas.restore();
        }
        if (drawableRight != null) {
            canvas.save();
            // The right drawable sits flush with the content box's right edge, centred in the same
            // row.
            canvas.translate(contentWidth - drawableRight.getIntrinsicWidth(), contentTop + (rowHeight - drawableRight.getIntrinsicHeight()) / 2);
            drawableRight.draw(canvas);
            canvas.restore();
        }
        if (drawableTop != null) {
            canvas.save();
            // The top drawable sits at y 0 and the bottom drawable flush with the bottom edge,
            // both centred horizontally in the column.
            canvas.translate(contentLeft + (columnWidth - drawableTop.getIntrinsicWidth()) / 2, 0);
            drawableTop.draw(canvas);
            canvas.restore();
        }
        if (drawableBottom != null) {
            canvas.save();
            canvas.translate(contentLeft + (columnWidth - drawableBottom.getIntrinsicWidth()) / 2, contentHeight - drawableBottom.getIntrinsicHeight());
            drawableBottom.draw(canvas);
            canvas.restore();
        }
        if (!TextUtils.isEmpty(layoutText)) {
            // The baseline is the row top, plus half the spare row height, minus ascent (which is
            // negative). Example: contentTop 0, rowHeight 48, ascent -24 and descent 6 give a
            // textHeight of 30 and a baseline at 9 + 24 = 33.
            canvas.drawText(layoutText, contentLeft + (columnWidth - textWidth) / 2, contentTop + (rowHeight - textHeight) / 2 - fontMetrics.ascent, textPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // The bit tests follow Gravity's values. The default CENTER (0x11) fails the LEFT (0x03)
        // test, since 0x11 & 0x03 = 0x01, fails RIGHT (0x05), and passes CENTER_HORIZONTAL (0x01).
        // Vertically it fails TOP (0x30) and BOTTOM (0x50) and passes CENTER_VERTICAL (0x10). The
        // centred cases ignore padding: a width of 200 and a contentWidth of 120 give an offset of
        // 40.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            drawOffsetX = getPaddingLeft();
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            drawOffsetX = width - contentWidth - getPaddingRight();
        } else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            drawOffsetX = (width - contentWidth) / 2;
        } else {
            drawOffsetX = getPaddingLeft();
        }
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            drawOffsetY = getPaddingTop();
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            drawOffsetY = height - contentHeight - getPaddingBottom();
        } else if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            drawOffsetY = (height - contentHeight) / 2;
        } else {
            drawOffsetY = getPaddingTop();
        }
        // Repeats the additions made in onMeasure, so the text cell lines up with the sizes
        // measured there.
        contentTop = 0;
        if (drawableTop != null) {
            contentTop += drawableTop.getIntrinsicHeight();
            if (!textEmpty) {
                contentTop += drawablePadding;
            }
        }
        contentLeft = 0;
        if (drawableLeft != null) {
            contentLeft += drawableLeft.getIntrinsicWidth();
            if (!textEmpty) {
                contentLeft += drawablePadding;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Horizontal sizes are summed first so the text can be fitted to what remains. For
        // example, padding 10 + 10, a 24 px left drawable, drawablePadding 8 and 50 px of text
        // give a width of 102 and a contentWidth of 82.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width means no limit, so the text gets the largest possible budget.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            widthSize = Integer.MAX_VALUE;
        }
        int width = getPaddingLeft() + getPaddingRight();
        if (drawableLeft != null) {
            if (!textEmpty) {
                width += drawablePadding;
            }
            width += drawableLeft.getIntrinsicWidth();
        }
        if (drawableRight != null) {
            if (!textEmpty) {
                width += drawablePadding;
            }
            width += drawableRight.getIntrinsicWidth();
        }
        // The text to draw and its width come back through DimensionUtils.ellipsizeResult, which
        // is passed as the output holder and read right after. The budget is widthSize minus the
        // padding and the side drawables.
        DimensionUtils.ellipsize(text, widthSize - width, textPaint, ellipsisWidth, DimensionUtils.ellipsizeResult);
        layoutText = DimensionUtils.ellipsizeResult.text;
        textWidth = DimensionUtils.ellipsizeResult.width;
        int drawableWidth = 0;
        if (drawableTop != null) {
            drawableWidth = drawableTop.getIntrinsicWidth();
        }
        if (drawableBottom != null) {
            drawableWidth = Math.max(drawableWidth, drawableBottom.getIntrinsicWidth());
        }
        // The column must fit both the fitted text and the wider of the top and bottom drawables.
        columnWidth = Math.max(textWidth, drawableWidth);
        width += columnWidth;
        contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (drawableTop != null) {
            if (!textEmpty) {
                height += drawablePadding;
            }
            height += drawableTop.getIntrinsicHeight();
        }
        if (drawableBottom != null) {
            if (!textEmpty) {
                height += drawablePadding;
            }
            height += drawableBottom.getIntrinsicHeight();
        }
        // Empty text takes no row height, so the row is then only as tall as the side drawables.
        textHeight = textEmpty ? 0 : fontMetrics.descent - fontMetrics.ascent;
        rowHeight = textHeight;
        if (drawableLeft != null) {
            rowHeight = Math.max(rowHeight, drawableLeft.getIntrinsicHeight());
        }
        if (drawableRight != null) {
            rowHeight = Math.max(rowHeight, drawableRight.getIntrinsicHeight());
        }
        height += rowHeight;
        contentHeight = height - getPaddingBottom() - getPaddingTop();
        // The measure spec is applied first, then minWidth and minHeight act as floors.
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        width = Math.max(minWidth, width);
        height = Math.max(minHeight, height);
        // Without text the view is made square on its larger side, so 60 by 40 becomes 60 by 60.
        if (textEmpty) {
            width = Math.max(width, height);
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable background = getBackground();
        if (background != null) {
            // Keeps the background's bounds matching the view's new size.
            background.setBounds(0, 0, w, h);
        }
    }

    /**
     * 设置drawable button里面的文字是否为粗体
     *
     * @param bold 是否为粗体
     */
    public void setTextBold(boolean bold) {
        // Changes only the paint and requests neither a layout nor a redraw, so the effect shows
        // at the next draw.
        if (textPaint != null) {
            textPaint.setFakeBoldText(bold);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claims the four side drawables, so their invalidations cause this view to redraw.
        return who == drawableLeft || who == drawableRight || who == drawableTop || who == drawableBottom || super.verifyDrawable(who);
    }
}
