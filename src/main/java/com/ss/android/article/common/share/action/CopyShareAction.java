/*
 * Copies an article's share link to the clipboard with the title as the clip's label, then shows a
 * link-copied toast.
 */
package com.ss.android.article.common.share.action;

import android.app.Activity;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.ToastUtils;
import com.bytedance.common.utility.android.ClipboardCompat;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.model.Article;

/**
 * Copies an article's link to the clipboard and says so.
 */
public class CopyShareAction {
    private final Activity activity;

    public CopyShareAction(Activity activity) {
        this.activity = activity;
    }

    public void share(Article article) {
        // A missing activity or article is ignored silently.
        if (activity == null || article == null) {
            return;
        }
        String url = article.buildShareUrl("copy", "copy");
        // With no link, nothing is copied and no toast appears.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        ClipboardCompat.setText(activity, article.title, url);
        ToastUtils.showToast(activity, R.string.link_copied);
    }
}
