/*
 * Title bar layout that turns taps on its four inflated text buttons into numeric codes for one
 * registered listener. onFinishInflate looks up the buttons by id and makes the bar their shared
 * click handler. onClick then maps the tapped view's id to a code. Without a listener, taps are
 * ignored.
 */
package com.ss.android.media.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.mediamaker.MediaMakerResources;

public class MediaVideoTitleBar extends RelativeLayout implements View.OnClickListener {
    public MediaVideoTitleBar(Context context) {
        super(context);
    }


    public MediaVideoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaVideoTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TextView firstButton;
    private TextView secondButton;
    private TextView fourthButton;
    private TextView leftBtn1;

    /**
     * Optional; while null, onClick reports nothing.
     */
    private OnTitleBarClickListener clickListener;

    public TextView getLeftBtn1() {
        return this.leftBtn1;
    }


    /**
     * The codes are distinct powers of two: first button 1, second 2, leftBtn1 4, fourth button 8.
     * For example, a tap on leftBtn1 calls onTitleBarClick(4). A view with any other id, or a null
     * view, produces no callback.
     */
    @Override
    public void onClick(View v) {
        if (null != v && null != clickListener) {

            if (v.getId() == MediaMakerResources.IdRes.firstButton) {
                clickListener.onTitleBarClick(1);

            } else if (v.getId() == MediaMakerResources.IdRes.secondButton) {
                clickListener.onTitleBarClick(2);

            } else if (v.getId() == MediaMakerResources.IdRes.leftBtn1) {
                clickListener.onTitleBarClick(4);

            } else if (v.getId() == MediaMakerResources.IdRes.fourthButton) {
                clickListener.onTitleBarClick(8);
            }
        }
    }

    /**
     * The inflated layout must contain all four ids; if findViewById returns null for one, the
     * setOnClickListener call below throws. Clicks only reach onClick after this has run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        firstButton = (TextView) findViewById(MediaMakerResources.IdRes.firstButton);
        secondButton = (TextView) findViewById(MediaMakerResources.IdRes.secondButton);
        leftBtn1=(TextView) findViewById(MediaMakerResources.IdRes.leftBtn1);
        fourthButton = (TextView) findViewById(MediaMakerResources.IdRes.fourthButton);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        leftBtn1.setOnClickListener(this);
        fourthButton.setOnClickListener(this);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the power-of-two code of the tapped button, as chosen in onClick.
     */
    public interface OnTitleBarClickListener {


        public void onTitleBarClick(int position);
    }
}
