/*
 * Plain click listener that sends a back press to the activity hosting the gathered-impression
 * fragment.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class GatheredImpressionBackClickListener implements View.OnClickListener {
    final GatheredImpressionActivityFragment fragment;

    GatheredImpressionBackClickListener(GatheredImpressionActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Skipped when the fragment is detached and getActivity returns null.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
