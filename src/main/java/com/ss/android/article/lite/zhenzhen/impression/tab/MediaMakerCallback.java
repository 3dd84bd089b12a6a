/*
 * Passes event parameters from the publish entry helper to the publish presenter's view. It does
 * not check for a null view, so a view must be attached when these are called.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import com.ss.android.article.common.module.IEventParams;

class MediaMakerCallback implements IEventParams {
    final ImpressionPublishPresenter presenter;

    MediaMakerCallback(ImpressionPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void putParam(String key, Object val) {
        presenter.getMvpView().setEventParam(key, val);
    }

    @Override
    public void putParamWithFlag(String key, Object val, boolean flag) {
        presenter.getMvpView().setEventParamWithFlag(key, val, flag);
    }
}
