/*
 * Opens the trend link from the fragment's stored HeadCount when the trend banner is tapped.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.TextUtils;
import android.view.View;

import com.ss.android.newmedia.util.ApkInstallUtils;

class TrendClickListener implements View.OnClickListener {

    final HeadCountCallback owner;

    TrendClickListener(HeadCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // headCount is read at click time, so a later HeadCountCallback success changes the
        // target; an empty url does nothing.
        if (!TextUtils.isEmpty(owner.fragment.headCount.trend_open_url))
            ApkInstallUtils.openUrl(owner.fragment.getActivity(), owner.fragment.headCount.trend_open_url);
    }
}
