/*
 * Counts quick taps on the release-info text. On the fifth, it shows the fragment's debug info
 * there and turns on debugMode, after which taps are ignored.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class ReleaseInfoClickListener implements View.OnClickListener {
    int clickCount = 0;
    final ZhenZhenMineActivityFragment fragment;
    long lastClickTime = 0;

    ReleaseInfoClickListener(ZhenZhenMineActivityFragment zhenZhenMineActivityFragment) {
        this.fragment = zhenZhenMineActivityFragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.debugMode) {
            long now = System.currentTimeMillis();
            // clicks less than a second apart count towards the five-click unlock
            if (now - this.lastClickTime < 1000 || this.lastClickTime == 0) {
                this.clickCount++;
            } else {
                // A gap of a second or more restarts the count at 1. The first tap counts because
                // lastClickTime starts at 0.
                this.clickCount = 1;
            }
            if (this.clickCount >= 5) {
                this.fragment.mReleaseInfo.setText(this.fragment.buildDebugInfo());
                this.fragment.debugMode = true;
            }
            // Stored on every handled tap, so each gap is measured from the previous tap.
            this.lastClickTime = now;
        }
    }
}
