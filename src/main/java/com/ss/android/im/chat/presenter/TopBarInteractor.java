/*
 * Handles the top bar's more menu and blocking for the peer whose uid it reads from ChatPresenter
 * through TopBarContext. Every action does nothing while no view is attached. clickMore shows the
 * options with the peer's block state from the letters cache. addToBlackList only asks the view to
 * confirm; the block itself happens in onConfirmBlock.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.account.avatar.block.BlockManager;
import com.ss.android.account.model.BaseUser;
import com.ss.android.account.model.UserModel;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.TopBarMvpView;
import com.ss.android.messagebus.EventPoster;

public class TopBarInteractor extends MvpPresenter<TopBarMvpView> implements ITopBarInteractor {
    
    private TopBarContext mPresenterContext;

    public TopBarInteractor(Context context, TopBarContext presenterContext) {
        super(context);
        this.mPresenterContext = presenterContext;
    }
    
    private String getChatToUid() {
        return mPresenterContext.getChatToUid();
    }

    @Override
    public void addToBlackList() {
        if (hasMvpView()) {
            getMvpView().showConfirmBlockView();
        }
    }

    @Override
    public void clickMore() {
        if (hasMvpView()) {
            // The uid must parse as a long; ChatPresenter's onCreate check ensures this on any
            // screen that got past it. A peer missing from the cache is shown as not blocked.
            UserModel user = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(getChatToUid()));
            boolean isBlocking = false;
            if (user != null) {
                isBlocking = user.isBlocking();
            }
            getMvpView().showMoreOptionsView(isBlocking);
        }
    }

    @Override
    public void onConfirmBlock() {
        if (hasMvpView()) {
            // Marks the user blocked through BlockManager, records it in the letters cache and
            // posts BlockUserEvent, then closes the chat.
            long remoteId = Long.valueOf(getChatToUid());
            BaseUser baseUser = new BaseUser(remoteId);
            BlockManager.getInstance(getContext()).blockUser(baseUser, true, "private_letter");
            LettersIndexer.inst(getContext()).markBlockingUser(remoteId);
            // The event carries the blocked id so subscribers elsewhere can react. Only after that
            // does the chat screen close.
            EventPoster.inst().post(new BlockUserEvent(remoteId));
            getMvpView().finish();
        }
    }

    @Override
    public void report() {
        if (hasMvpView()) {
        }
    }

    @Override
    public void report(String reason) {
        if (hasMvpView()) {
        }
    }
}
