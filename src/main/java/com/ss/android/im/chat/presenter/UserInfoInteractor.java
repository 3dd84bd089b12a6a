/*
 * Keeps the chat screen's avatars and peer info in step with the letters user cache. onCreate
 * registers for cache updates and for FriendsUpdateEvent on the event bus, then asks the cache to
 * load both the peer and the signed-in user. Each cache callback, each event and
 * ChatPresenter.onResume calls refreshAvatarAndTitle. That method reads both users from the cache
 * and pushes what it finds to the view. detachView undoes both registrations.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.UserInfoMvpView;
import com.ss.android.im.event.FriendsUpdateEvent;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.messagebus.EventBus;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class UserInfoInteractor extends MvpPresenter<UserInfoMvpView> implements LettersIndexer.UpdateLettersUserListener, IUserInfoInteractor {

    private PresenterContext presenterContext;
    /**
     * Ids to load: the peer first, then the signed-in user. Set to null on detach.
     */
    private List<String> mUserInfos = new ArrayList<>();

    public UserInfoInteractor(Context context, PresenterContext presenterContext) {
        super(context);
        this.presenterContext = presenterContext;
    }

    /**
     * Returns null when the user is not cached or has no avatar URL, so callers leave the view's
     * current avatar unchanged.
     */
    private Uri getAvatarUriByUid(Long remoteId) {
        UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(remoteId);
        Uri avatarUri = null;
        if (userModel != null && userModel.getAvatarUrl() != null) {
            avatarUri = Uri.parse(userModel.getAvatarUrl());
        }
        return avatarUri;
    }

    /**
     * Long.valueOf throws NumberFormatException if the string is not numeric.
     */
    private Uri getAvatarUriByUid(String remoteIdStr) {
        return getAvatarUriByUid(Long.valueOf(remoteIdStr));
    }

    private String getChatToUid() {
        return presenterContext.getChatToUid();
    }

    private String getTitleByUid(String remoteIdStr) {
        UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(remoteIdStr));
        String username = null;
        if (userModel != null) {
            username = userModel.getUserName();
        }
        return username;
    }

    private UserInfoModel getUserInfoModel(String remoteIdStr) {
        UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(remoteIdStr));

        if (userModel != null)
            return userModel.convertUserInfoModel();
        else
            return null;
    }

    @Override
    public void detachView() {
        super.detachView();
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
        EventBus.unregister(this);
        if (mUserInfos != null) {
            mUserInfos.clear();
            mUserInfos = null;
        }
    }

    @Override
    public void goToPersonalHomePage(boolean isGoToMine) {
        // true opens the signed-in user's page and false opens the peer's. Either way an empty
        // string is passed as the name.
        long remoteId = isGoToMine ? AccountManager2.inst().getUserId() :Long.valueOf(getChatToUid());
        AppNavigator.getInstance().openGroupWithName(getContext(), remoteId, "");
    }

    @Override
    public void onCreate(Bundle lastInstanceState, Bundle savedInstanceState) {
        super.onCreate(lastInstanceState, savedInstanceState);
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
        EventBus.register(this);
        // After this the list is [peer, self], for example ["123", "456"], and it is sent to the
        // cache in one request.
        mUserInfos.clear();
        mUserInfos.add(getChatToUid());
        mUserInfos.add(String.valueOf(AccountManager2.inst().getUserId()));
        LettersIndexer.inst(getContext()).queryList(mUserInfos);
    }

    /**
     * Any friends update refreshes the whole header; the event's contents are not read.
     */
    @Subscriber
    public void onFriendsUpdateEvent(FriendsUpdateEvent event) {

        refreshAvatarAndTitle();

    }

    public void refreshAvatarAndTitle() {
        // Without an attached view nothing happens, so callbacks that arrive after detach are
        // harmless.
        if(hasMvpView()) {
            Uri friendAvatarUri = getAvatarUriByUid(getChatToUid());
            if (friendAvatarUri != null) {
                getMvpView().setFriendAvatarUri(friendAvatarUri);
            }
            // The own id is boxed to reach the Long overload directly, with no string round trip.
            Uri myAvatarUri = getAvatarUriByUid(Long.valueOf(AccountManager2.inst().getUserId()));
            if (myAvatarUri != null) {
                getMvpView().setMyAvatarUri(myAvatarUri);
            }
            // The view receives the peer uid string, not a model, and resolves the user itself.
            getMvpView().bindUserInfoModel(getChatToUid());
        }


    }

    /**
     * The list of changed users is ignored; any update refreshes both avatars and the peer info.
     */
    @Override
    public void updateMuiltUsers(List<UserModel> users) {

        refreshAvatarAndTitle();
    }

    @Override
    public void updateSingleUser(long uid) {

        refreshAvatarAndTitle();
    }

}
