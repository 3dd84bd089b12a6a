/*
 * Manages the publish entry shown above an impression list and relays post and draft outcomes to
 * the view. initPublishView creates mediaView and registers this presenter as a send-post
 * listener. It must be called before getPublishView or releasePublishView, since both dereference
 * mediaView. registerUploadCallback adds an UploadCallback on the post action channel, and
 * releasePublishView removes that callback and releases the entry.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.content.Context;
import android.view.View;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.article.common.module.ISendPostListener;
import com.ss.android.article.lite.zhenzhen.impression.list.view.ImpressionListView;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.mediamaker.draft.PublishEntryHelper;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.depend.DependLocator;

public class ImpressionPublishPresenter extends MvpPresenter<ImpressionListView> implements ISendPostListener {
    /**
     * Package-visible so UploadCallback can test whether the publish entry exists.
     */
    PublishEntryHelper mediaView;
    /**
     * A single instance is kept so the same object that was registered is the one unregistered.
     */
    private EventCallback uploadCallback = new UploadCallback(this);

    public ImpressionPublishPresenter(Context context) {
        super(context);
    }

    public void initPublishView() {
        mediaView = new PublishEntryHelper(getContext(), "\u5173\u6ce8", new MediaMakerCallback(this));
        DependLocator.getOrCreateProxy(IPublishDepend.class).addSendPostListener(getContext(), this);
    }

    @Override
    public void onPostResult(int resultCode, long groupId, UgcPost uGCContent, UgcMarker UgcMarker) {
        // Results are dropped when no view is attached.
        if (getMvpView() != null) {
            getMvpView().showPostResult(resultCode, groupId, uGCContent, UgcMarker);
        }
    }

    @Override
    public void onDraftResult(boolean isSucc, TTPostDraft draft) {
        if (getMvpView() != null) {
            getMvpView().showDraftResult(isSucc, draft);
        }
    }

    public void releasePublishView() {
        EventDispatcher.unregisterCallback(BaseAppData.POST_ACTION_CALLBACK_TYPE, uploadCallback);
        mediaView.release();
    }

    public void registerUploadCallback() {
        EventDispatcher.registerCallback(BaseAppData.POST_ACTION_CALLBACK_TYPE, uploadCallback);
    }

    public View getPublishView() {
        return mediaView.getView();
    }
}
