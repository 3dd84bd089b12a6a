/*
 * Click handler that finishes the fragment's host activity. It needs the fragment to be attached,
 * because getActivity() otherwise returns null.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class FragmentBackClickListener implements View.OnClickListener {

    final CircleFragment fragment;

    FragmentBackClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
