/*
 * Loading indicator inflated from a layout into this FrameLayout. show and hide toggle the inner
 * container, and refreshTheme repaints its background from a color resource.
 */
package com.ss.android.im.chat.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.im.R;

public class LoadingHeader extends FrameLayout {

    public LoadingHeader(Context context) {
        super(context);
        init();
    }

    public LoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    View container;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress_layout, this);
        // Full width, and as tall as the content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Looked up after inflation, because the container only exists once the layout is inside
        // this view; hide, show and refreshTheme all rely on it.
        container = findViewById(R.id.container);
    }

    public void hide() {
        // GONE also frees the header's space in the layout, unlike INVISIBLE.
        container.setVisibility(GONE);
    }

    public void refreshTheme() {
        container.setBackgroundColor(getResources().getColor(R.color.ssxinmian4));
    }

    public void show() {
        container.setVisibility(VISIBLE);
    }


}
