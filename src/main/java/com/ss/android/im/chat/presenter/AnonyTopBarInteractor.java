/*
 * Top-bar presenter for anonymous chats: it opens the more-options view with the partner's cached
 * blocking state and asks for block confirmation. On confirmation it blocks the partner and closes
 * the screen. Each action is skipped when no view is attached, and the partner's uid comes from
 * the TopBarContext.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.account.avatar.block.BlockManager;
import com.ss.android.account.model.BaseUser;
import com.ss.android.account.model.UserModel;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.TopBarMvpView;
import com.ss.android.messagebus.MessageBus;

public class AnonyTopBarInteractor extends MvpPresenter<TopBarMvpView> implements ITopBarInteractor {

    private TopBarContext mPresenterContext;
    private AnonyPresenterContext mAnonyPresenterContext;

    public AnonyTopBarInteractor(Context context,TopBarContext presenterContext,AnonyPresenterContext anonyPresenterContext) {
        super(context);
        this.mPresenterContext = presenterContext;
        this.mAnonyPresenterContext = anonyPresenterContext;
    }

    @Override
    public void addToBlackList() {
        // Only shows the confirmation; the actual blocking waits for onConfirmBlock.
        if(hasMvpView()) {
            getMvpView().showConfirmBlockView();
        }
    }

    @Override
    public void clickMore() {
        if(hasMvpView()){
            // Looks up a numeric chat uid. A user missing from the cache, or a non-numeric uid, counts as not blocked.
            UserModel userModel = null;
            try {
                userModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(getChatToUid()));
            } catch (NumberFormatException e) {
                // no cached user for a non-numeric uid
            }
            boolean isBlocking = userModel!=null?userModel.isBlocking():false;
            getMvpView().showMoreOptionsView(isBlocking);
        }
    }

    @Override
    public void onConfirmBlock() {
        if(hasMvpView()) {
            long userId;
            // A non-numeric uid cannot be blocked, so the method returns without finishing the
            // view.
            try {
                userId = Long.valueOf(getChatToUid());
            } catch (NumberFormatException e) {
                return;
            }
            BaseUser baseUser = new BaseUser(userId);
            //投诉类型 private_letter---私信
            BlockManager.getInstance(getContext()).blockUser(baseUser, true, "private_letter");
            LettersIndexer.inst(getContext()).markBlockingUser(userId);
            MessageBus.getInstance().post(new BlockUserEvent(userId));
            getMvpView().finish();
        }

    }

    @Override
    public void report() {
        if(hasMvpView()) {
        }
    }

    @Override
    public void report(String reason) {
        if(hasMvpView()) {
        }
    }


    private String getChatToUid() {
        return mPresenterContext.getChatToUid();
    }

}
