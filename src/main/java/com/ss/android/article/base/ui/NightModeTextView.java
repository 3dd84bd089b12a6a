package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.android.theme.NightMode;

/**
 * A text view that is dimmed while the app shows its night theme (its text and background drawn at
 * reduced opacity).
 */
public class NightModeTextView extends TextView {

    private static final float NIGHT_ALPHA = 0.5f;

    public NightModeTextView(Context context) {
        super(context);
    }

    public NightModeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshTheme();
    }

    /** Takes the look of the current mode. */
    public void refreshTheme() {
        setAlpha(NightMode.isNightMode() ? NIGHT_ALPHA : 1f);
    }
}
