/*
 * Image view that switches between a normal and a selected drawable, each resolved for day or
 * night mode, and plays a shrink-and-fade animation on clicks. Attribute ids come from XML or
 * setColorAttrs; applyTheme turns them into drawable ids, and updateImageResource picks the
 * current and the other one from the selected flag. playClickAnimation sets animating and starts
 * hideSet, and setSelected is ignored until clearAnimation resets the flag.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ss.android.article.base.R;
import com.ss.android.theme.NightModeResources;

public class AnimationImageView extends ImageView {

    /**
     * Resource ids read from XML or setColorAttrs; applyTheme resolves them into normalColor and
     * selectedColor, which are used as drawable ids.
     */
    public int normalAttrId;
    public int selectedAttrId;
    public int normalColor;
    public int selectedColor;
    /**
     * currentResId is the drawable for the selected state; otherResId is the one for the opposite
     * state.
     */
    public int currentResId;
    public int otherResId;

    AlphaAnimation fadeOutAnim = new AlphaAnimation(1, 0);
    AlphaAnimation fadeInAnim = new AlphaAnimation(0, 1);
    /**
     * Scales from 60% to full size around the view's center; zoomOutAnim does the reverse.
     */
    ScaleAnimation zoomInAnim = new ScaleAnimation(0.6f, 1, 0.6f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    ScaleAnimation zoomOutAnim = new ScaleAnimation(1, 0.6f, 1, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2);

    /**
     * false means each animation in the set keeps its own interpolator.
     */
    AnimationSet hideSet = new AnimationSet(false);
    AnimationSet showSet = new AnimationSet(false);

    boolean selected;
    boolean animating;
    private boolean nightMode;

    public AnimationImageView(Context context) {
        this(context, null);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selected = false;
        animating = false;
        nightMode = false;
        initAttributes(context, attrs, defStyle);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playClickAnimation() {
        animating = true;
        startAnimation(hideSet);
    }

    @Override
    public void clearAnimation() {
        // Clearing the animating flag lets setSelected change the image again.
        super.clearAnimation();
        animating = false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The given listener is wrapped in a ClickListenerWrapper; a null listener is ignored, so
        // any earlier one stays in place.
        if (onClickListener != null)
            super.setOnClickListener(new ClickListenerWrapper(this, onClickListener));
    }

    @Override
    public void setSelected(boolean selected) {
        // Ignored while a click animation runs, so the drawable does not change mid-animation.
        if (this.animating) {
            return;
        }

        this.selected = selected;
        updateImageResource(selected);
        setImageResource(currentResId);
    }

    private void updateImageResource(boolean selected) {
        currentResId = (selected ? selectedColor : normalColor);
        otherResId = (selected ? normalColor : selectedColor);
    }

    public void setColorAttrs(int normalColor, int selectedColor, boolean nightMode) {
        normalAttrId = normalColor;
        selectedAttrId = selectedColor;
        applyTheme(nightMode);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.imageAttrs, defStyle, 0);
            normalAttrId = ta.getResourceId(R.styleable.imageAttrs_normalAttr, 0);
            selectedAttrId = ta.getResourceId(R.styleable.imageAttrs_selectedAttr, 0);
            applyTheme(nightMode);
            ta.recycle();
        }

        // The hide animation takes 100 ms and the show animation 200 ms, and both scales overshoot
        // with tension 2. Without attrs, currentResId is still 0 when it is set at the end.
        fadeOutAnim.setDuration(100);
        fadeInAnim.setDuration(200);
        zoomOutAnim.setDuration(100);
        zoomOutAnim.setInterpolator(overshootInterpolator);
        zoomInAnim.setDuration(200);
        zoomInAnim.setInterpolator(overshootInterpolator);
        hideSet.addAnimation(fadeOutAnim);
        hideSet.addAnimation(zoomOutAnim);
        showSet.addAnimation(fadeInAnim);
        showSet.addAnimation(zoomInAnim);

        hideSet.setAnimationListener(new HideAnimationListener(this));
        showSet.setAnimationListener(new ShowAnimationListener(this));

        setImageResource(currentResId);
    }

    /**
     * Resolves both ids for the mode and shows the current one; a current id of 0 clears the image
     * instead of loading a resource.
     */
    public void applyTheme(boolean nightMode) {
        this.nightMode = nightMode;
        normalColor = NightModeResources.getResId(normalAttrId, nightMode);
        selectedColor = NightModeResources.getResId(selectedAttrId, nightMode);
        updateImageResource(selected);
        if (currentResId == 0)
            setImageDrawable(null);
        else
            setImageDrawable(getResources().getDrawable(currentResId));
    }

}
