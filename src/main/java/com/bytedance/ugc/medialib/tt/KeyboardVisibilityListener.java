/*
 * Layout listener for the publish page. On every global layout pass it recomputes two fragment
 * flags: emojiOpened, from where the emoji button sits on screen, and hideTitleOnEmoji, from how
 * much of the window the soft keyboard covers. It stops early when the fragment's view is invalid
 * or the fragment is inactive.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.common.utility.DimensionUtils;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoPublishFragment fragment;
    final View layoutView;

    KeyboardVisibilityListener(VideoPublishFragment fragment, View layoutView) {
        this.fragment = fragment;
        this.layoutView = layoutView;
    }

    @Override
    public void onGlobalLayout() {

        if (!fragment.isViewValid() || !fragment.isActive()) {
            return;
        }
        Rect r = new Rect();
        layoutView.getWindowVisibleDisplayFrame(r);
        int screenHeight = layoutView.getRootView().getHeight();
        // The threshold is one third of the root height, despite the name. With root 1800 px and a
        // visible frame of 1000 px, keyboardHeight is 800, which exceeds 600.
        int screenHalf = screenHeight / 3;
        int keyboardHeight = screenHeight - (r.bottom - r.top);

        DimensionUtils.getDisplayMetrics(fragment.getContext());
        int[] l = new int[2];
        fragment.emojiButton.getLocationOnScreen(l);
        // True while the button's bottom edge is at or above two thirds of the root height; with a
        // root of 1800 px, that is a bottom of 1200 or less. titleVisible then inverts the result.
        if (l[1] + fragment.emojiButton.getHeight() > (screenHeight / 3) * 2) {
            fragment.emojiOpened = false;
        } else {
            fragment.emojiOpened = true;
        }

        if (fragment.titleVisible) {
            fragment.emojiOpened = !fragment.emojiOpened;
        }

        // The flag changes only when the keyboard height crosses the one-third threshold. Layout
        // passes on the same side leave it unchanged.
        if (fragment.hideTitleOnEmoji) {
            if (keyboardHeight <= screenHalf) {
                fragment.hideTitleOnEmoji = false;
            }
        } else {
            if (keyboardHeight > screenHalf) {
                fragment.hideTitleOnEmoji = true;
            }
        }
    }
}
