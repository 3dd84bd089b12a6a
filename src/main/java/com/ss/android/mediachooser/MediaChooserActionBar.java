/*
 * Action bar for the media chooser: a close icon, a title and a confirm button that can show a
 * checked or unchecked state. onFinishInflate looks up the child views and wires taps on the
 * confirm container and the close icon to listener objects built around this bar. The setters
 * restyle those views afterwards, so they depend on inflation having finished. collapse shrinks
 * the bar to a compact form without the title and icon.
 */
package com.ss.android.mediachooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.ui.DrawableButton;

public class MediaChooserActionBar extends RelativeLayout {
    public MediaChooserActionBar(Context context) {
        super(context);
    }

    public MediaChooserActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaChooserActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ImageView iconView;
    private TextView titleView;
    private DrawableButton icButton;
    private ViewGroup clickContainer;
    /**
     * Package-private, so classes in this package can read it; set through setActionListener.
     */
    ActionBarListener actionListener;

    public interface ActionBarListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The bar must already have layout params of type RelativeLayout.LayoutParams, or the cast
     * fails. Sizes are converted from dip: the button text becomes 14 dip and the bar height 43
     * dip, both rounded down to whole pixels.
     */
    public void collapse() {
        this.titleView.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
        this.icButton.setTextSize((int) DimensionUtils.dip2Px(this.icButton.getContext(), 14f), true);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.height = (int) DimensionUtils.dip2Px(this.getContext(), 43f);
        this.setLayoutParams(layoutParams);
    }

    public void setActionListener(ActionBarListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Taps on the whole icContainer, not just the button, go to the done listener. The close icon
     * gets a vector drawable through VectorDrawableCompat.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView)findViewById(MediaChooserResources.IdRes.close);
        iconView.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat.create(this.getResources(), MediaChooserResources.IconDrawables.close, null));
        titleView =(TextView)findViewById(MediaChooserResources.IdRes.title);
        icButton = (DrawableButton)findViewById(MediaChooserResources.IdRes.icButton);
        clickContainer =(ViewGroup) this.findViewById(MediaChooserResources.IdRes.icContainer);
        icButton.setTextBold(true);
        clickContainer.setOnClickListener(new ActionBarDoneListener(this));
        iconView.setOnClickListener(new ActionBarCancelListener(this));
    }

    /**
     * Only true has an effect: it switches the button drawable and both text colors to the
     * highlighted style. setChecked(false) records the flag but leaves the current colors and
     * drawable in place.
     */
    boolean checked = false;
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked) {
            this.icButton.setDrawableRight(this.getResources().getDrawable(MediaChooserResources.IconDrawables.icHighlighted), true);
            this.icButton.setTextColor(this.getResources().getColorStateList(MediaChooserResources.PlaceholderDrawables.highlightText), true);
            this.titleView.setTextColor(this.getResources().getColor(MediaChooserResources.PlaceholderDrawables.highlightText));
        }
    }

    /**
     * isChecked picks the drawable and label: checked uses icChecked and icCheckedText, unchecked
     * uses icUnchecked and icUncheckedText. With notext true, only the drawable changes and any
     * label set earlier, for example by setIcTitle, stays.
     */
    public void updateIcState(boolean isChecked, boolean notext) {
        if (isChecked) {
            this.icButton.setDrawableRight(this.getResources().getDrawable(MediaChooserResources.IconDrawables.icChecked), true);
            if (!notext) {
                this.icButton.setText(this.getResources().getString(MediaChooserResources.StringIds.icCheckedText), true);
            }
        } else {
            this.icButton.setDrawableRight(this.getResources().getDrawable(MediaChooserResources.IconDrawables.icUnchecked), true);
            if (!notext) {
                this.icButton.setText(this.getResources().getString(MediaChooserResources.StringIds.icUncheckedText), true);
            }
        }
    }

    public void setIcTitle(String title) {
        this.icButton.setText(title, true);
    }

    /**
     * The int overload takes a string resource id, not a number to display.
     */
    public void setTitle(int title) {
        this.titleView.setText(title);
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    /** An empty album leaves nothing to confirm: the container stops taking taps. */
    public void setEmpty(boolean empty) {
        this.clickContainer.setEnabled(!empty);
    }
}
