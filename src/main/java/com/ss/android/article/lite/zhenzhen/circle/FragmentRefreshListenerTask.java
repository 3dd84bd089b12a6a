package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

/**
 * Shows the refresh header once a delayed refresh has started; HideHeaderTask hides it again.
 */
class FragmentRefreshListenerTask implements Runnable {

    final CircleFragment fragment;

    FragmentRefreshListenerTask(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted tasks can outlive the view, so check both validity and the bound field.
        if (fragment.isViewValid() && fragment.mRefreshHeader != null) {
            fragment.mRefreshHeader.setVisibility(View.VISIBLE);
        }
    }
}
