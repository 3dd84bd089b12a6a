// Stands in for the pull-to-refresh library's loading layout (com.handmark.pulltorefresh.library.a.d, its
// obfuscated name): the header shown while a list refreshes, a spinner with a text.
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class d extends LinearLayout {

    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation orientation;
    protected final ProgressBar progress;
    protected final TextView label;

    public d(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation,
             TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.orientation = orientation;
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        label = new TextView(context);
        label.setText("\u2026");
        addView(progress, new LayoutParams(pad * 2, pad * 2));
        addView(label);
    }

    /** The height the header needs to show in full. */
    public int getContentSize() {
        if (getMeasuredHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return getMeasuredHeight();
    }

    public void setTheme(boolean nightMode) {
        label.setTextColor(nightMode ? 0xFF707070 : 0xFF505050);
        setBackgroundColor(nightMode ? 0xFF252525 : 0x00000000);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setLoadingDrawable(Drawable drawable) {
        progress.setIndeterminateDrawable(drawable);
    }

    public void setProgressDrawable(Drawable drawable) {
        progress.setProgressDrawable(drawable);
    }

    /** The pull gesture is not rebuilt, so the header never shows the pull text. */
    public void setPullLabel(CharSequence text) {
    }

    public void setRefreshingLabel(CharSequence text) {
        label.setText(text);
    }

    /** The pull gesture is not rebuilt, so the header never shows the release text. */
    public void setReleaseLabel(CharSequence text) {
    }
}
