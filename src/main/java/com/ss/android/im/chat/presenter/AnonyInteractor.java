/*
 * Presenter that fills in the avatars and user info of a one-to-one chat where either side may be
 * anonymous. onCreate registers with LettersIndexer and the event bus and asks the indexer for the
 * partner's and the own user data. Each later user update, friend update event or indexer callback
 * leads to refreshAvatarAndTitle, which picks real avatars or gender-based anonymous placeholders
 * from the conversation state. detachView undoes both registrations, and the partner's uid always
 * comes from the PresenterContext.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.AnonymousManager;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.IMDepend;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.activity.UserInfoMvpView;
import com.ss.android.im.event.FriendsUpdateEvent;
import com.ss.android.im.helper.ConversationHelper;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.messagebus.EventBus;
import com.ss.android.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnonyInteractor extends MvpPresenter<UserInfoMvpView> implements LettersIndexer.UpdateLettersUserListener,IUserInfoInteractor {

    private PresenterContext presenterContext;
    /**
     * Uids handed to LettersIndexer.queryList: the chat partner first, then the logged-in user.
     */
    private List<String> mUserInfos = new ArrayList<>();

    public AnonyInteractor(Context context, PresenterContext presenterContext) {
        super(context);
        this.presenterContext = presenterContext;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops indexer and event-bus callbacks so refreshAvatarAndTitle is not reached through
        // them after the view detaches.
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
        EventBus.unregister(this);

        if (mUserInfos != null) {
            mUserInfos.clear();
            mUserInfos = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle outState) {
        super.onCreate(savedInstanceState, outState);
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
        EventBus.register(this);

        mUserInfos.clear();
        mUserInfos.add(getChatToUid());
        mUserInfos.add(String.valueOf(AccountManager2.getInstance().getUserId()));

        // The indexer's update callbacks, updateMuiltUsers and updateSingleUser, both end in
        // refreshAvatarAndTitle.
        LettersIndexer.inst(getContext()).queryList(mUserInfos);
    }

    @Subscriber
    public void onFriendsUpdateEvent(FriendsUpdateEvent event){
        refreshAvatarAndTitle();
    }

    public void refreshAvatarAndTitle() {

        if(hasMvpView()){

            // Nothing is bound, not even the user info, until the conversation for the partner's
            // uid is present in the message helper's map.
            Conversation conversation = IMDepend.inst().getMessageHelper().getConversationMap().get(getChatToUid());

            if (conversation != null) {

                boolean isAnonymousHistory = false;
                // Only an AnonymousChatActivity context can mark history mode; in history both
                // sides show real avatars.
                if (getContext() instanceof AnonymousChatActivity) {
                    isAnonymousHistory = ((AnonymousChatActivity) getContext()).isHistory();
                }
                if (isAnonymousHistory) {
                    bindMyRealAvatar();
                    bindFriendRealAvatar(conversation);
                } else if (!ConversationHelper.selfAnony(conversation)) {
                    //匿名  --->  匿名聊天 自己是匿名
                    if (UserManager.getInstance().getUserInfo().getSex() == 2) {
                        getMvpView().setMyAvatarUri(Uri.parse("res://" +
                                        getContext().getPackageName() + "/" + R.drawable.ic_anonymous_avatar_female_32));
                    } else {
                        getMvpView().setMyAvatarUri(Uri.parse("res://" +
                                        getContext().getPackageName() + "/" + R.drawable.ic_anonymous_avatar_male_32));
                    }
                    bindFriendRealAvatar(conversation);
                } else {
                    //真实  --->  匿名聊天
                    bindMyRealAvatar();
                    // The partner's sex comes from the conversation's ext JSON field voter_sex. A
                    // null ext, malformed JSON or a missing field all leave 0, which gives the
                    // male placeholder; an ext of {"voter_sex":2} gives the female one.
                    String ext = conversation.getExt();
                    int voterSex = 0;
                    if (ext != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(ext);
                            voterSex = jsonObject.optInt("voter_sex", 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(voterSex == 2) {
                        getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                                getContext().getPackageName()+ "/" + R.drawable.ic_anonymous_avatar_female_32));
                    } else {
                        getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                                getContext().getPackageName()+ "/" + R.drawable.ic_anonymous_avatar_male_32));
                    }
                }

                // Runs in every branch once the conversation exists, after both avatars are set.
                getMvpView().bindUserInfoModel(getChatToUid());
            }
        }
    }

    @Override
    public void goToPersonalHomePage(boolean isMine) {
        // The partner's uid must be numeric here, since Long.valueOf throws NumberFormatException
        // otherwise.
        long uid = isMine?AccountManager2.getInstance().getUserId(): Long.valueOf(getChatToUid());
        UserManager.getRouter().openGroupWithName(getContext(),uid,"");
    }

    @Override
    public void updateMuiltUsers(List<UserModel> userList) {
        refreshAvatarAndTitle();
    }

    @Override
    public void updateSingleUser(long uid) {
        refreshAvatarAndTitle();
    }

    private void bindFriendRealAvatar(Conversation conversation) {
        // Looks the partner up in the indexer cache by the conversation creator. A cached avatar
        // URL wins. Without one, gender "2" gives the girl drawable and "1" the boy drawable.
        // Anything else gives the default avatar, including an empty or non-numeric gender whose
        // parse fails and leaves 0. No cached user also gives the default.
        UserModel userModel = LettersIndexer.inst(getContext()).getFromCache(conversation.getCreator());
        if (userModel != null) {
            if(StringUtils.isEmpty(userModel.getAvatarUrl())){
                if(StringUtils.isEmpty(userModel.getGender())){
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                            getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }

                int sex = 0;
                try{ sex = Integer.parseInt(userModel.getGender()); }catch(Exception e){}
                if(sex == 2){
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                            getContext().getPackageName() + "/" + R.drawable.ic_headgirl_42));
                }else if (sex == 1){
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                            getContext().getPackageName() + "/" + R.drawable.ic_headboy_42));
                }else{
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                            getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }


            }else{
                getMvpView().setFriendAvatarUri(Uri.parse(userModel.getAvatarUrl()));
            }
        } else {
            getMvpView().setFriendAvatarUri(Uri.parse("res://" +
                    getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));


        }
    }


    private void bindMyRealAvatar() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no avatar URL, sex 2 gives the girl drawable and anything else the boy drawable;
        // otherwise the URL is used as is.
        if (StringUtils.isEmpty(userInfo.getAvatar_url())) {
            if (userInfo.getSex() == 2) {
                getMvpView().setMyAvatarUri(Uri.parse("res://" +
                        getContext().getPackageName() + "/" + R.drawable.ic_headgirl_42));
            } else {
                getMvpView().setMyAvatarUri(Uri.parse("res://" +
                        getContext().getPackageName() + "/" + R.drawable.ic_headboy_42));
            }

        }else {
            getMvpView().setMyAvatarUri(Uri.parse(userInfo.getAvatar_url()));
        }

    }

    /**
     * Returns null when the user is not cached or has no avatar URL.
     */
    private Uri getAvatarUriByUid(Long uid) {
        UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(uid);
        if (userModel != null && userModel.getAvatarUrl() != null) {
            return Uri.parse(userModel.getAvatarUrl());
        } else {
            return null;
        }
    }

    private Uri getAvatarUriByUid(String uid) {
        // Uids starting with g are mapped by AnonymousManager to a numeric uid; other uids must
        // parse as numbers.
        if (uid.startsWith("g")) {
            return getAvatarUriByUid(AnonymousManager.getInstance(getContext()).getUid(uid));
        } else {
            return getAvatarUriByUid(Long.valueOf(uid));
        }
    }

    private String getChatToUid() {
        return presenterContext.getChatToUid();
    }


    private String getTitleByUid(String uid) {
        String title = null;
        // For a g-prefixed uid that maps to the logged-in user, the title is a fixed prefix plus
        // the anonymous number. For one that maps to someone else, the indexer's query is used,
        // while plain uids only read the cache. Null means no name was found.
        if (uid.startsWith("g")) {
            long innerUid = AnonymousManager.getInstance(getContext()).getUid(uid);
            if (AccountManager2.getInstance().getUserId() == innerUid) {
                title = "匿名用户" + AnonymousManager.getInstance(getContext()).getAnonymousNumber(uid);
            } else {
                UserModel userInfo = LettersIndexer.inst(getContext()).query(innerUid);
                if (userInfo != null) {
                    title = userInfo.getUserName();
                }
            }
        } else {
            UserModel userInfo = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(uid));
            if (userInfo != null) {
                title = userInfo.getUserName();
            }
        }

        return title;
    }


    /**
     * Same g-prefix split as getTitleByUid, but here a non-numeric plain uid is caught, so the
     * method returns null instead of throwing.
     */
    private UserInfoModel getUserInfoModel(String uid) {
        if (uid.startsWith("g")) {
            long innerUid = AnonymousManager.getInstance(getContext()).getUid(uid);
            UserModel userInfo = LettersIndexer.inst(getContext()).query(innerUid);
            if (userInfo != null) {
                return userInfo.convertUserInfoModel();
            }

        } else {
            try {
                UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(uid));
                if (userModel != null) {
                    return userModel.convertUserInfoModel();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
