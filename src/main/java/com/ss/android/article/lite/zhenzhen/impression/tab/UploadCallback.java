/*
 * Listens on the post action channel. When the first parameter is 0, it treats the second as a
 * task id and tells the upload manager that task has started, but only if the presenter's publish
 * entry exists. Always returns null.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import com.ss.android.common.callback.EventCallback;
import com.ss.android.mediamaker.upload.MediaUploadManager;

class UploadCallback implements EventCallback {
    final ImpressionPublishPresenter presenter;

    UploadCallback(ImpressionPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object onCallback(Object... params) {
        if (((Integer) params[0]).intValue() == 0) {
            long id = ((Long) params[1]).longValue();
            if (presenter.mediaView != null) {
                MediaUploadManager.getInstance().notifyTaskStart(id);
            }
        }
        return null;
    }
}
