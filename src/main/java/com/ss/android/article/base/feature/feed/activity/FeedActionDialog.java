/*
 * Builds, in code, a titleless menu dialog for a feed item with dislike, share and report entries,
 * where share appears only when the item has an article. Every entry dismisses the dialog and then
 * hands the callback a FeedFilter holding that entry's action code and no data. setMargins records
 * four margins and, once a window exists, pins the dialog to the top-right corner. Each focus gain
 * is reported to a WindowFocusListener with the dialog itself as the object.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.base.feature.feed.data.FeedFilter;
import com.ss.android.article.base.feature.feed.listener.WindowFocusListener;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.resource.R;

/**
 * The "more" menu of a feed row: dislike, share and report. A choice is passed to the callback as a
 * FeedFilter with its action (1 dislike, 7 share, 9 report), then the menu closes.
 */
public class FeedActionDialog extends Dialog {
    static final int ACTION_DISLIKE = 1;
    static final int ACTION_SHARE = 7;
    static final int ACTION_REPORT = 9;

    private final EventCallback callback;
    private WindowFocusListener windowFocusListener;
    /**
     * Left, top, right and bottom in that order, as last passed to setMargins; all zero until
     * then.
     */
    final int[] margins = new int[4];

    public FeedActionDialog(Activity activity, FeedItem item, EventCallback callback) {
        super(activity);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        addAction(menu, R.string.dislike_button, ACTION_DISLIKE);
        // Without an item or article there is nothing to share, so the menu then has two entries.
        if (item != null && item.article != null) {
            addAction(menu, R.string.feed_action_share, ACTION_SHARE);
        }
        addAction(menu, R.string.feed_action_report, ACTION_REPORT);
        setContentView(menu);
        setCanceledOnTouchOutside(true);
    }

    private void addAction(LinearLayout menu, int textRes, final int action) {
        TextView view = new TextView(getContext());
        // 14 dp in pixels, doubled horizontally: at density 3.0 an entry gets 42 px top and bottom
        // and 84 px left and right.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setText(textRes);
        view.setTextColor(0xFF222222);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    // The action is fixed per entry when the entry is built, and data is always
                    // null here.
                    callback.onCallback(new FeedFilter(action, null));
                }
            }
        });
        menu.addView(view);
    }

    public void setWindowFocusListener(WindowFocusListener listener) {
        windowFocusListener = listener;
    }

    /** Margins of the menu from the screen edges (left, top, right, bottom), in pixels. */
    public void setMargins(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        // Before the dialog has a window, only the array is updated.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
            // With right gravity, x is the distance from the screen's right edge, so the right
            // margin becomes the offset; the other three values are only stored in the array.
            getWindow().getAttributes().x = right;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && windowFocusListener != null) {
            windowFocusListener.onWindowFocused(this);
        }
    }
}
