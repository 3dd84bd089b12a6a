/*
 * Implements a RelativeLayout title bar with a back button, a title and a right button, whose
 * views are bound by id once inflation finishes. Clicks on the two buttons go through one handler
 * to an optional TitleBarActionListener. The inflated layout must contain back_btn, title,
 * right_btn and ugc_titlebar_divider, and the setters work only after onFinishInflate has bound
 * the fields.
 */
package com.ss.android.article.base.feature.ugc;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.listener.BaseClickListener;
import com.ss.android.article.base.R;

public class SSTitleBar extends RelativeLayout {

    public TextView titleView;

    public TextView leftButton;

    public TextView rightButton;

    public View dividerView;

    private TitleBarActionListener actionListener;

    private TitleBarClickHandler clickHandler = new TitleBarClickHandler();

    public interface TitleBarActionListener {
        void onLeftClick();
        void onRightClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null for a missing id, and the next line would then throw.
        leftButton = (TextView) findViewById(R.id.back_btn);
        leftButton.setTextColor(getResources().getColor(R.color.title_back_btn_color_selector));

        // The dip2Px call converts 5dp to pixels for the first margin argument; the other
        // arguments are passed as -3.
        DimensionUtils.updateLayoutMargin(leftButton,
                (int) DimensionUtils.dip2Px(leftButton.getContext(), 5.0F), -3, -3, -3);
        titleView = (TextView) findViewById(R.id.title);
        rightButton = (TextView) findViewById(R.id.right_btn);
        DimensionUtils.updateLayoutMargin(rightButton, -3, -3,
                (int) DimensionUtils.dip2Px(rightButton.getContext(), 3.0F), -3);

        dividerView = findViewById(R.id.ugc_titlebar_divider);
        leftButton.setOnClickListener(clickHandler);
        rightButton.setOnClickListener(clickHandler);

        // Fake bold is drawn by the paint rather than coming from a bold typeface, and it is
        // skipped if the view has no paint.
        TextPaint paint = rightButton.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
    }

    public SSTitleBar(Context context) {
        super(context);
    }

    public SSTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any text with a left compound drawable and makes the button visible; the other
     * three drawable slots are cleared with 0.
     */
    public void setLeftIcon(int nightResId) {
        leftButton.setText("");
        leftButton.setCompoundDrawablesWithIntrinsicBounds(nightResId, 0, 0, 0);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a resolved color value, unlike setTitleColor, which takes a color resource id.
     */
    public void setRightColor(int color) {
        rightButton.setTextColor(color);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleBarActionClickListener(TitleBarActionListener listener) {
        actionListener = listener;
    }

    public void setTitleColor(int colorId) {
        titleView.setTextColor(getContext().getResources().getColor(colorId));
    }

    class TitleBarClickHandler extends BaseClickListener {

        @Override
        public void doClick(View v) {
            // Routes the click by view id; a click is dropped when no listener has been set.
            if (v.getId() == R.id.back_btn) {
                if (actionListener != null) {
                    actionListener.onLeftClick();
                }
            } else if (v.getId() == R.id.right_btn) {
                if (actionListener != null) {
                    actionListener.onRightClick();
                }
            }
        }
    }

    public @interface AlignType {
    }
}
