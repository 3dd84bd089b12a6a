/*
 * Passes handler messages on to the presenter's DetailHelper, but only while a view is attached
 * and the helper exists.
 */
package com.ss.android.article.base.feature.detail2.action;

import android.os.Message;

import com.bytedance.common.utility.collection.CallbackHandler;

class MessageHandlerCallback implements CallbackHandler.Callback {

    final DetailActionPresenter presenter;

    MessageHandlerCallback(DetailActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMsg(Message msg) {
        if (!presenter.hasMvpView()) return;
        if (presenter.actionPresenter != null) {
            presenter.actionPresenter.handleMessage(msg);
        }
    }
}
