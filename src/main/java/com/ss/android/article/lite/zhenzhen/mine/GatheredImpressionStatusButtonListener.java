/*
 * Decides what the status layout's error button does from its current label. The back label leaves
 * the screen; any other label reloads the impressions.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.widget.Button;

import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;
import com.ss.android.im.R;

class GatheredImpressionStatusButtonListener implements RetryButtonListener {
    final GatheredImpressionActivityFragment fragment;

    GatheredImpressionStatusButtonListener(GatheredImpressionActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Button button) {
        CharSequence text = button.getText();
        // The label is compared with the localized resource string, so the action follows
        // whichever text GatheredImpressionItemsCallback set for that kind of error.
        if (text.toString().equals(fragment.getResources().getString(R.string.error_btn_text_back))) {
            fragment.getActivity().onBackPressed();
        } else {
            fragment.loadImpressions();
        }
    }
}
