/*
 * Share action for a post's comment, digg and share bar that opens the share dialog for the given
 * post, using the video delegate's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ShareHelper;

class DongtaiShareListener implements CommentDiggShareView.ActionListener {

    final VideoAdapterDelegate delegate;

    DongtaiShareListener(VideoAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAction(DongtaiBean bean) {
        ShareHelper.showShareDialog(delegate.context, bean);
    }
}
