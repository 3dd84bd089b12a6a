/*
 * Listens for global layout passes on the activity's decor view and takes the keyboard height to
 * be the root view's height minus the bottom of the visible window frame. The observer hears only
 * changes in that height. start must run before layouts are handled, and close detaches the
 * listener and drops the observer.
 */
package com.tt.appbrand.keyboarddetect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tt.appbrand.KeyboardHeightObserver;

/**
 * Works out the soft keyboard's height from how much of the window it covers, and tells the
 * observer when that changes.
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity mActivity;
    private KeyboardHeightObserver mObserver;
    /**
     * Starts at -1 so that the first layout is reported, even when the height there is 0.
     */
    private int mLastHeight = -1;
    private View mRoot;

    public KeyboardHeightProvider(Activity activity) {
        mActivity = activity;
    }

    public void start() {
        mRoot = mActivity.getWindow().getDecorView();
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void close() {
        mObserver = null;
        if (mRoot != null) {
            mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mRoot = null;
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRoot.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000 px root with a visible bottom of 1200 gives 800. The height is
        // clamped at 0 so a visible frame reaching past the root never gives a negative height.
        int height = Math.max(0, mRoot.getRootView().getHeight() - visible.bottom);
        if (height != mLastHeight) {
            mLastHeight = height;
            // The height is recorded even when there is no observer. A change that happens while
            // no observer is set is therefore not reported later.
            if (mObserver != null) {
                mObserver.onKeyboardHeightChanged(height, mActivity.getResources().getConfiguration().orientation);
            }
        }
    }
}
