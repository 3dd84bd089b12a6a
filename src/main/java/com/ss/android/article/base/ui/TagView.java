package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.article.common.im.MineTagView;
import com.ss.android.article.common.im.TagColors;

/**
 * A badge with a count or a short word (see {@link MineTagView}), optionally in a colour of its own.
 */
public class TagView extends MineTagView {

    private Integer customBgColor;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Paints the badge in this colour from now on, whatever the theme. */
    public void setCustomBgColor(int color) {
        customBgColor = color;
        TagColors.setBackgroundColor(this, color);
    }

    @Override
    public void tryRefreshTheme() {
        super.tryRefreshTheme();
        if (customBgColor != null) {
            TagColors.setBackgroundColor(this, customBgColor);
        }
    }

    public void refreshTheme() {
        tryRefreshTheme();
    }
}
