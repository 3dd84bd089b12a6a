/*
 * Plain, non-debounced click listener that sends a back press to the activity hosting the
 * education list fragment.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class EducationListBackClickListener implements View.OnClickListener {
    final EducationListActivityFragment fragment;

    EducationListBackClickListener(EducationListActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is null once the fragment is detached, so a late click does nothing instead
        // of throwing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
