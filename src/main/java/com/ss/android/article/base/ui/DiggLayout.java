/*
 * Lays out one child icon, an AnimationImageView it creates itself, next to, above or below a text
 * label that it draws in onDraw. The constructor reads sizing, gravity and layout-mode attributes,
 * then adds the icon and measures it once. onMeasure sizes the group from that measured icon and
 * the stored text metrics, and onLayout places the icon and computes the baseline that onDraw
 * uses. performDigg and setSelected change the selected state, and applyNightMode then re-resolves
 * the text color, background and icon theme for that state; callers can supply a DiggAnimator for
 * an extra animation.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.res.ColorIds;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.res.Styleable;
import com.ss.android.theme.NightMode;
import com.ss.android.theme.NightModeResources;

public class DiggLayout extends ViewGroup {
    private ViewGroup.LayoutParams layoutParams;

    private int backgroundResId;
    /**
     * When false, performDigg only acts while not selected, so tapping cannot undo a digg.
     */
    private boolean canDiggRepeat;
    /**
     * Base color resources for the label; applyNightMode picks one by diggSelected and maps it
     * through the theme.
     */
    private int selectedColorId;
    private int normalColorId;
    private DiggAnimator diggAnimator;
    private boolean diggSelected;
    private int textColor;
    /**
     * Metrics of textPaint at its current size; textHeight and the baselines are computed from it.
     */
    Paint.FontMetrics fontMetrics;
    private DisplayMetrics displayMetrics;
    private float drawablePadding;
    private float textSize;
    private Paint textPaint;
    private String text;
    /**
     * Set only by setText(String); while no text has been set both stay 0, so the layout reserves
     * no room for a label.
     */
    private float textWidth;
    private float textHeight;
    /**
     * Baseline origin for drawText, computed in onLayout and read by onDraw.
     */
    private float textX;
    private float textY;
    private int resolvedBackgroundResId;
    private boolean isNightMode;
    /**
     * As onLayout places them: 0 puts the icon then the text in a row, 1 the text then the icon, 2
     * the icon above the text, and 3 the text above the icon.
     */
    private int layoutMode;
    /**
     * 1 aligns to the top, 2 centers and 3 aligns to the bottom; 4 also centers vertically and, in
     * layout mode 0, additionally centers the icon-plus-text block horizontally.
     */
    private int iconGravity;
    /**
     * onLayout centers the label on the icon for 2 and any unlisted value, and for 3 puts the
     * baseline near the icon's bottom.
     */
    private int textVerticalAlign;
    private int minWidth;
    private int minHeight;
    private int viewWidth;
    private int viewHeight;
    private AnimationImageView diggImageView;
    /**
     * 1 selects the smaller default text size and padding, 2 the larger.
     */
    private int sizeMode;
    private Resources resources;

    public DiggLayout(Context context) {
        this(context, null);
    }

    public DiggLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These defaults are set before initView because it falls back on sizeMode when no attributes
     * are given.
     */
    public DiggLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.iconGravity = 2;
        this.sizeMode = 2;
        this.displayMetrics = new DisplayMetrics();
        this.canDiggRepeat = false;
        this.text = "";
        initView(context, attrs, defStyle);
    }

    /**
     * Uses the layout's own icon as the animation anchor, with the fixed offsets 4 and 2.
     */
    public void playDiggAnimation() {
        performDigg(diggImageView, 4.0f, 2.0f);
    }

    /**
     * Takes the night-mode flag from NightMode.isNightMode() at call time; diggId goes to
     * setColorAttrs first, as in initView, where the plain icon comes before the selected one.
     */
    public void setImageResources(int diggOkId, int diggId) {
        isNightMode = NightMode.isNightMode();
        diggImageView.setColorAttrs(diggId, diggOkId, isNightMode);
        invalidate();
    }

    /**
     * The flag is passed on to the icon as its night-mode argument.
     */
    public void updateImageResources(int animDrawableId, int digOkResId, boolean isSheetMode) {
        if (diggImageView != null) {
            diggImageView.setColorAttrs(animDrawableId, digOkResId, isSheetMode);
            // UNSPECIFIED lets the icon take its natural size. onMeasure never measures the child,
            // so this call is what refreshes the icon size it reads.
            diggImageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            requestLayout();
        }
    }

    public void initView(Context context, AttributeSet attrs, int defStyle) {
        resources = context.getResources();
        // Fills displayMetrics from the default display; the sp and dp conversions below use it.
        WindowManager wm = (WindowManager) context.getSystemService("window");
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        isNightMode = NightMode.isNightMode();
        diggImageView = new AnimationImageView(context);
        // setWillNotDraw(false) is required because a ViewGroup skips onDraw by default and the
        // label is drawn only there; with clipping off, the icon may draw beyond the layout's
        // padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        setWillNotDraw(false);
        this.diggImageView.setColorAttrs(DrawableIds.digg_icon, DrawableIds.digg_icon_selected, this.isNightMode);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DiggLayout, defStyle, 0);
            // A sizeMode other than 1 or 2 leaves textSize and drawablePadding at 0 unless the
            // attributes read below supply them.
            sizeMode = typedArray.getInt(Styleable.DiggLayout_size_mode, 2);
            switch (sizeMode) {
                case 1:
                    // Example: at density 2 with font scale 1, 12sp becomes 24px and 4dp becomes
                    // 8px.
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, displayMetrics);
                    drawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics);
                    break;
                case 2:
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, displayMetrics);
                    drawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, displayMetrics);
                    break;
            }
            iconGravity = typedArray.getInt(Styleable.DiggLayout_icon_gravity, 2);
            textVerticalAlign = typedArray.getInt(Styleable.DiggLayout_text_vertical_align, 2);
            // Pixel dimensions truncated to int; they act as floors in onMeasure.
            minWidth = (int) typedArray.getDimension(Styleable.DiggLayout_min_width, 0.0f);
            minHeight = (int) typedArray.getDimension(Styleable.DiggLayout_min_height, 0.0f);
            // 0 means no background; applyNightMode only touches the background when this is
            // positive.
            backgroundResId = typedArray.getResourceId(Styleable.DiggLayout_background_res, 0);
            layoutMode = typedArray.getInt(Styleable.DiggLayout_layout_mode, 0);
            // Read last, with the size-mode values as fallbacks, so explicit text_size and
            // drawable_padding attributes take precedence.
            textSize = typedArray.getDimension(Styleable.DiggLayout_text_size, textSize);
            drawablePadding = typedArray.getDimension(Styleable.DiggLayout_drawable_padding, drawablePadding);
            typedArray.recycle();
        } else {
            // Without attributes, sizeMode is still the constructor's 2, so the larger defaults
            // apply.
            switch (sizeMode) {
                case 1:
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, displayMetrics);
                    drawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics);
                    break;
                case 2:
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, displayMetrics);
                    drawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, displayMetrics);
                    break;
            }
        }
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(diggImageView, layoutParams);
        // The icon is measured once here at its natural size; onMeasure and onLayout only read
        // that result.
        diggImageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        textPaint.setTextSize(textSize);
        // Must come after setTextSize, since the metrics depend on the paint's size.
        fontMetrics = textPaint.getFontMetrics();
        selectedColorId = ColorIds.digg_text_selected;
        normalColorId = ColorIds.digg_text_normal;
        // Applies the text color, background and icon theme for the current, still unselected,
        // state.
        applyNightMode(isNightMode);
    }

    public void performDigg(View diggView, float x, float y) {
        // Ignored while the icon is animating, when the view is null, or when already selected
        // with repeats off. Example: with canDiggRepeat false, a second tap on a selected layout
        // does nothing.
        if (!isDiggAnimating() && diggView != null && (this.canDiggRepeat || !this.diggSelected)) {
            diggImageView.playClickAnimation();
            // The animator runs only on a change from unselected to selected; undoing a digg, or
            // having no animator, only writes the log.
            if (diggAnimator == null || this.diggSelected) {
                Logger.log("DiggLayout", "onDiggClick, diggAnimationView is null");
            } else {
                diggAnimator.showDiggAnimation(diggView, x, y);
            }
            // Toggled after the check above, then the colors are refreshed for the new state.
            diggSelected = !diggSelected;
            applyNightMode(isNightMode);
        }
    }

    public void setRepeatDiggEnabled(boolean enabled) {
        this.canDiggRepeat = enabled;
    }

    public void setColorIds(int selectedColorId, int normalColorId) {
        this.selectedColorId = selectedColorId;
        this.normalColorId = normalColorId;
        applyNightMode(isNightMode);
    }

    /**
     * The argument becomes the stored night-mode flag and selects the themed resources for the
     * text color, background and icon.
     */
    public void applyNightMode(boolean isSheetMode) {
        isNightMode = isSheetMode;
        int colorResId = diggSelected ? selectedColorId : normalColorId;
        this.textColor = NightModeResources.getThemedResId(colorResId, isSheetMode);
        textPaint.setColor(resources.getColor(this.textColor));
        if (backgroundResId > 0) {
            resolvedBackgroundResId = NightModeResources.getThemedResId(backgroundResId, isSheetMode);
            // When theming returns the same id, the drawable is loaded and set directly; otherwise
            // the themed resource id is set.
            if (this.resolvedBackgroundResId == backgroundResId) {
                setBackgroundDrawable(getResources().getDrawable(this.resolvedBackgroundResId));
            } else {
                setBackgroundResource(this.resolvedBackgroundResId);
            }
        }
        diggImageView.applyTheme(isSheetMode);
        if (diggAnimator != null) {
            diggAnimator.setNightMode(isSheetMode);
        }
        invalidate();
    }

    boolean isDiggAnimating() {
        return diggImageView.isAnimating();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text draws nothing; the icon is a child and draws itself.
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(this.text, textX, textY, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tempY = 0;
        viewHeight = b - t;
        viewWidth = r - l;
        if (this.layoutMode == 0) {
            int tempX = getPaddingLeft();
            switch (iconGravity) {
                case 2:
                    // Example: with a height of 40, no padding and an icon 20 high, tempY = 10.
                    tempY = getPaddingTop() + (viewHeight - getPaddingBottom() - getPaddingTop()
                            - diggImageView.getMeasuredHeight()) / 2;
                    break;
                case 1:
                    tempY = getPaddingTop();
                    break;
                case 3:
                    tempY = viewHeight - getPaddingBottom() - diggImageView.getMeasuredHeight();
                    break;
                case 4:
                    // Gravity 4 centers the whole row: a width of 100 with no padding, icon 20,
                    // padding 8 and text 30 gives content of 58 and tempX = (100-58)/2 = 21.
                    int allContentWidth = (int) ((((float) diggImageView.getMeasuredWidth()) + drawablePadding) + textWidth);
                    tempX = getPaddingLeft();
                    tempX += ((viewWidth -
                                getPaddingLeft()) -
                            getPaddingRight() -
                            allContentWidth) / 2;
                    tempY = getPaddingTop() + (viewHeight -
                                getPaddingBottom() -
                            getPaddingTop() -
                            diggImageView.getMeasuredHeight()) / 2;
                    break;
            }
            diggImageView.layout(tempX, tempY, tempX + diggImageView.getMeasuredWidth(), tempY
                    + diggImageView.getMeasuredHeight());
            switch (textVerticalAlign) {
                case 2:
                    // Puts the text's visual middle on the icon's middle, plus 2px. Example: tempY
                    // 10, icon 20, ascent -22 and descent 6 give 10+10+8+2 = 30.
                    textY = ((float) (tempY + diggImageView.getMeasuredHeight() / 2)) -
                            ((fontMetrics.ascent + fontMetrics.descent) / 2.0f) + 2.0f;
                    break;
                case 3:
                    int bottomOffset;
                    // The baseline sits 6px above the icon's bottom at densityDpi 480 or more, and
                    // 4px above it below that.
                    if (DimensionUtils.getDensityDpi(getContext()) >= 480) {
                        bottomOffset = 6;
                    } else {
                        bottomOffset = 4;
                    }
                    textY = ((float) tempY) + ((float) diggImageView.getMeasuredHeight()) - ((float) bottomOffset);
                    break;
                default:
                    textY = ((float) (tempY + diggImageView.getMeasuredHeight() / 2)) -
                            ((fontMetrics.ascent + fontMetrics.descent) / 2.0f) + 2.0f;
                    break;
            }
            // The text starts drawablePadding to the right of the icon, whatever the vertical
            // alignment.
            textX = ((float) tempX) + ((float) diggImageView.getMeasuredWidth()) + drawablePadding;
        } else if (this.layoutMode == 2 || this.layoutMode == 3) {
            switch (iconGravity) {
                case 2:
                case 4:
                    // Centers the icon, padding and text stack within the full height; top and
                    // bottom padding are not subtracted in this case.
                    tempY = (((viewHeight - ((int) textHeight)) - ((int) drawablePadding)) -
                            diggImageView.getMeasuredHeight()) / 2;
                    break;
                case 1:
                    tempY = getPaddingTop();
                    break;
                case 3:
                    tempY = ((((viewHeight - getPaddingBottom()) - ((int) textHeight)) -
                            ((int) drawablePadding)) -
                            diggImageView.getMeasuredHeight());
                    break;
            }
            int diggIconX = (viewWidth - diggImageView.getMeasuredWidth()) / 2;
            // The label is centered horizontally on the full width, as the icon is.
            textX = (((float) viewWidth) - textWidth) / 2.0f;
            if (this.layoutMode == 2) {
                diggImageView.layout(diggIconX, tempY, diggIconX + diggImageView.getMeasuredWidth(),
                        tempY + diggImageView.getMeasuredWidth());
                // Mode 2 puts the text below the icon; subtracting ascent moves from the top of
                // the text box down to its baseline.
                textY = (((float) tempY) + drawablePadding + ((float) diggImageView.getMeasuredHeight())) -
                        fontMetrics.ascent;
            } else {
                // Mode 3 puts the text on top, and the icon is shifted down by the text height
                // plus padding.
                textY = (((float) tempY) - fontMetrics.ascent);
                tempY += ((int) textHeight) + ((int) drawablePadding);
                diggImageView.layout(diggIconX, tempY, diggIconX + diggImageView.getMeasuredWidth(),
                        tempY + diggImageView.getMeasuredWidth());
            }
        } else if (this.layoutMode == 1) {
            // The text-plus-icon row is centered horizontally on the full width, with the text
            // first.
            textX = (((((float) viewWidth) - textWidth) - drawablePadding) -
                    ((float) diggImageView.getMeasuredWidth())) / 2.0f;
            // The row height is the taller of the text and the icon; both are then centered within
            // it.
            int middle = Math.max((int) textHeight, diggImageView.getMeasuredHeight());
            switch (iconGravity) {
                case 1:
                    tempY = getPaddingTop();
                    break;
                case 2:
                case 4:
                    tempY = (viewHeight - middle) / 2;
                    break;
                case 3:
                    tempY = (viewHeight - getPaddingBottom()) - middle;
                    break;
            }
            int start = tempY;
            tempY += (middle - diggImageView.getMeasuredHeight()) / 2;
            // The icon is placed drawablePadding to the right of the text.
            diggImageView.layout((int) (textX + textWidth + drawablePadding), tempY, ((int) (textX + textWidth + drawablePadding)) + diggImageView.getMeasuredWidth(),
                    tempY + diggImageView.getMeasuredWidth());
            // Example: start 10, row 20 and text 14 with ascent -11 give a baseline of 10 + 3 + 11
            // = 24.
            textY = ((start + ((middle - textHeight) / 2.0f)) - fontMetrics.ascent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desireWidth = 0;
        int desireHeight = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Layout modes outside 0 to 3 leave the content size at 0, so only the minimums and
        // EXACTLY specs size the view.
        if (layoutMode == 0 || layoutMode == 1) {
            // Example: no padding, an icon 20 wide, drawablePadding 8 and text 30 wide give 58;
            // the float sum is truncated to int.
            desireWidth = (int) ((((((float) getPaddingLeft()) + ((float) diggImageView.getMeasuredWidth())) + drawablePadding) + textWidth) + ((float) getPaddingRight()));
            // For the row modes, the height is the icon plus vertical padding, or the text height
            // if that is taller; padding is not added to the text height.
            desireHeight = (int) Math.max((((float) diggImageView.getMeasuredHeight())
                    + ((float) getPaddingTop())) + ((float) getPaddingBottom()), textHeight);
        } else if (layoutMode == 2 || layoutMode == 3) {
            // Stacked modes take the wider of icon and text, and sum both heights with the padding
            // and drawablePadding.
            desireWidth = (int) ((((float) getPaddingLeft()) + ((float) getPaddingRight()))
                    + Math.max((float) diggImageView.getMeasuredWidth(), textWidth));
            desireHeight = (int) (getPaddingBottom() + getPaddingTop() + drawablePadding + textHeight
                    + diggImageView.getMeasuredHeight());
        }
        // AT_MOST and UNSPECIFIED both use the content size raised to the minimum. EXACTLY takes the largest of content, minimum and spec size, so the result
        // is never smaller than the spec.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            desireHeight = Math.max(desireHeight, minHeight);
        } else {
            desireHeight = Math.max(Math.max(desireHeight, minHeight), heightSize);
        }
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            desireWidth = Math.max(desireWidth, minWidth);
        } else {
            desireWidth = Math.max(Math.max(desireWidth, minWidth), widthSize);
        }
        setMeasuredDimension(desireWidth, desireHeight);
    }

    public void setDiggAnimationView(DiggAnimator animation) {
        diggAnimator = animation;
    }

    /**
     * The value is in pixels; layout is requested because both the positions and the desired size
     * use it.
     */
    public void setDrawablePadding(float textDistance) {
        drawablePadding = textDistance;
        requestLayout();
    }

    @Override
    public void setSelected(boolean selected) {
        // Updates the label color and the icon without any animation; unlike performDigg, this
        // ignores canDiggRepeat.
        diggSelected = selected;
        diggImageView.setSelected(selected);
        applyNightMode(isNightMode);
    }

    public void setText(int stringId) {
        setText(resources.getString(stringId));
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the previous label stays.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            textWidth = textPaint.measureText(this.text);
            // The height is the font's full ascent-to-descent span, independent of the actual
            // characters.
            textHeight = fontMetrics.descent - fontMetrics.ascent;
            requestLayout();
        }
    }

    public void setTextSize(float size) {
        if (this.textPaint != null) {
            // The size is in pixels; the metrics are refreshed for later layouts and setText
            // calls.
            this.textPaint.setTextSize(size);
            this.fontMetrics = this.textPaint.getFontMetrics();
            requestLayout();
        }
    }
}
