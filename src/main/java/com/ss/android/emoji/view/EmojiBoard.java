package com.ss.android.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The panel of emoji shown in place of the soft keyboard; its height follows the keyboard's.
 */
public class EmojiBoard extends LinearLayout {
    public EmojiBoard(Context context) {
        super(context);
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes the board this many pixels tall. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }
}
