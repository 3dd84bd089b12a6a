/*
 * Runs the one-to-one chat screen. onCreate reads the peer's uid and the entry source from the
 * launch bundle and checks them. If the check fails, the view is closed and super.onCreate is
 * skipped. Otherwise, view actions are forwarded to three interactors built in the constructor:
 * top bar, messages and user info. Those interactors read the uid and source back through this
 * object's PresenterContext and TopBarContext getters. The conversation is marked read on create
 * and again on every pause.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.ss.android.account.AccountManager2;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.im.chat.activity.IChatActivity;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.article.base.app.AppContext;

public class ChatPresenter extends BasePresenter<IChatActivity> implements IChatPresenter<IChatActivity>, PresenterContext, TopBarContext {

    /**
     * Command id sent with error code -1011 on every uid-check failure that sendMonitorData
     * reports.
     */
    private static final int CMD_SEND_UID_ERROR_INFO = 6;

    /**
     * Stays "" until onCreate fills it, so interactors that call getChatToUid earlier see an empty
     * string.
     */
    private String chatToUid = "";

    private String mFromWhere = "";

    private TopBarInteractor mTopBarInteractor;

    private ChatMsgInteractor mChatMsgInteractor;

    private UserInfoInteractor mUserInfoInteractor;


    /**
     * Each interactor receives this object as its context, so it sees chatToUid and mFromWhere
     * only after onCreate has set them.
     */
    public ChatPresenter(Context context) {
        super(context);
        mTopBarInteractor = new TopBarInteractor(context, this);
        addInteractor(mTopBarInteractor);

        mChatMsgInteractor = new ChatMsgInteractor(context, this);
        addInteractor(mChatMsgInteractor);

        mUserInfoInteractor = new UserInfoInteractor(context, this);
        addInteractor(mUserInfoInteractor);
    }

    /**
     * Returns true only if uid is non-empty, an account is logged in, chatToUid parses to a
     * positive long and that long differs from the logged-in user's id. For example, "0" reports
     * "chatToUid is 0" and returns false. "abc" throws inside Long.valueOf, which the catch
     * absorbs, so it returns false with no report. An empty uid also returns false with no report.
     * The emptiness test uses the argument but the parse uses the field; onCreate passes the
     * field, so the two match.
     */
    private boolean isUidLegal(String uid) {
        boolean result = false;
        if (!TextUtils.isEmpty(uid)) {
            if (!AccountManager2.inst().isLogin()) {
                this.sendMonitorData("ChatPresenter : not login, ie. SpipeData.instance().isLogin() return false");
            } else {
                try {
                    long chatToUidLong = Long.valueOf(this.chatToUid);
                    if (chatToUidLong <= 0) {
                        this.sendMonitorData("ChatPresenter : chatToUid is " + chatToUidLong);
                    } else {
                        long sessionUid = AccountManager2.inst().getUserId();
                        if (sessionUid == chatToUidLong) {
                            this.sendMonitorData("ChatPresenter : chatToUid is equal to user's uid : " + sessionUid);
                        } else {
                            result = true;
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        }
        return result;
    }

    private void sendMonitorData(String defaultMsg) {
        IMLogMonitorDepend.inst().monitorCMDError(CMD_SEND_UID_ERROR_INFO, -1011, defaultMsg, null);
    }

    /**
     * The overrides from here on only forward to the interactor that owns each feature.
     */
    @Override
    public void addToBlackList() {
        mTopBarInteractor.addToBlackList();
    }

    @Override
    public void clickMore() {
        mTopBarInteractor.clickMore();
    }


    @Override
    public String getChatToUid() {
        return this.chatToUid;
    }

    @Override
    public String getFrom() {
        return this.mFromWhere;
    }

    @Override
    public String getReportMessage() {
        return mChatMsgInteractor.getReportMessage();
    }

    @Override
    public void goToPersonalHomePage(boolean isGoToMine) {
        mUserInfoInteractor.goToPersonalHomePage(isGoToMine);
    }

    @Override
    public boolean jumpToTaskMsg(long remoteId) {
        return mChatMsgInteractor.jumpToTaskMsg(remoteId);
    }

    @Override
    public void onConfirmBlock() {
        mTopBarInteractor.onConfirmBlock();
    }

    /**
     * The source comes from the CLICK key, not FROM. Missing keys default to "", which fails the
     * uid check.
     */
    @Override
    public void onCreate(Bundle intentBundle, Bundle savedInstanceState) {
        this.chatToUid = intentBundle.getString(UID, "");
        this.mFromWhere = intentBundle.getString(CLICK, "");
        if (!isUidLegal(this.chatToUid)) {
            // breakInit is called before finish, and super.onCreate never runs on this path.
            getMvpView().breakInit();
            getMvpView().finish();
        } else {
            IMManager.getInstance().markConversationAsRead(this.chatToUid);
            super.onCreate(intentBundle, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Marking read after every pause also covers messages that arrived while the screen was
        // visible.
        super.onPause();
        IMManager.getInstance().markConversationAsRead(this.chatToUid);
    }

    @Override
    public void onResume() {
        // On every resume the saved draft is restored, avatars and title are refreshed from the
        // user cache, and the app's night mode is applied again.
        super.onResume();
        mChatMsgInteractor.restoreDraft();
        mUserInfoInteractor.refreshAvatarAndTitle();
        getMvpView().setNightMode(AppContext.inst().isNightMode());
    }

    @Override
    public void queryMessage(long msgId) {
        mChatMsgInteractor.queryMessage(msgId);
    }

    @Override
    public void report() {
        mTopBarInteractor.report();
    }

    @Override
    public void report(String reason) {
        mTopBarInteractor.report(reason);
    }

    @Override
    public void resendMessage(MineChatMsg item) {
        mChatMsgInteractor.resendMessage(item);
    }

    @Override
    public void saveDraft(String draft) {
        mChatMsgInteractor.saveDraft(draft);
    }

    @Override
    public void sendImageMessage(ImageMessageObj param) {
        mChatMsgInteractor.sendImageMessage(param);
    }

    @Override
    public void sendMessage(String param) {
        mChatMsgInteractor.sendMessage(param);
    }

    @Override
    public void sendNewDongtaiMessage(long msgId) {
        mChatMsgInteractor.sendNewDongtaiMessage(msgId);
    }

    @Override
    public void setDataSetUpdater(DataSetUpdater<ChatMsg> updater) {
        mChatMsgInteractor.setDataSetUpdater(updater);
    }

    @Override
    public void tryJumpToListBottom() {
        mChatMsgInteractor.tryJumpToListBottom();
    }

}
