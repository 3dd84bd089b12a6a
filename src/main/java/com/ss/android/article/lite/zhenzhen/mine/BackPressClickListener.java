/*
 * Click listener that runs the host activity's back-press handling for the mine fragment. It does
 * nothing when the fragment is detached and getActivity returns null.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final ZhenZhenMineActivityFragment fragment;

    BackPressClickListener(ZhenZhenMineActivityFragment zhenZhenMineActivityFragment) {
        this.fragment = zhenZhenMineActivityFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
