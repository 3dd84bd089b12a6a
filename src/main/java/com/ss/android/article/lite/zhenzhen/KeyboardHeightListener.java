/*
 * On every global layout outside fullscreen, judges whether the soft keyboard is up from how much
 * shorter the content root is than the screen, then tells the activity.
 */
package com.ss.android.article.lite.zhenzhen;

import android.util.Log;
import android.view.ViewTreeObserver;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZhenzhenMainActivity2 activity;

    KeyboardHeightListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override public void onGlobalLayout() {
        if (!activity.isFullscreen) {
            final int contentViewTop = activity.getWindow().findViewById(android.R.id.content).getTop();
            int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            int rootHeight = activity.contentRoot.getHeight();
            int heightDiff = screenHeight - rootHeight;
            float v = (float) heightDiff / screenHeight;
            Log.d("testkey","heightDiff = " + heightDiff + ",contentViewTop =  " + contentViewTop + ", screenHeight = " + screenHeight + ",rootHeight = " + rootHeight +", v = " + v);
            // Example: screen 2000 and root 1400 give heightDiff 600 and v 0.3, which is at least
            // 0.25, so the keyboard counts as shown. Root 1800 gives 0.1, which counts as hidden.
            // Either callback fires on every layout pass, not only when the state changes.
            if (v >= 0.25){
                activity.onKeyboardShown();
            } else {
                activity.onKeyboardHidden();
            }
        }
    }
}
