/*
 * Layout for one main tab. After inflation it finds its title, icon, tag and badge child views and
 * exposes them as public fields for the code that fills in the tab.
 */
package com.ss.android.article.base.feature.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.article.base.ui.TagView;
import com.ss.android.resources.R;

public class MainTabIndicator extends RelativeLayout {

    public View badgeView;
    public TextView titleView;
    public android.widget.ImageView iconView;
    public TagView tagView;

    public MainTabIndicator(Context context) {
        super(context);
    }

    public MainTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.main_tab_text);
        iconView = (ImageView) findViewById(R.id.main_tab_icon);
        tagView = (TagView) findViewById(R.id.main_tab_tag);
        if (tagView != null) {
            tagView.setTagType(-1);
        }
        badgeView = findViewById(R.id.main_tab_badge);
    }
}
