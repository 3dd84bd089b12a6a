/*
 * Implements IMDepend2 by forwarding each call to a singleton. The login flow and message intake
 * go to IMDepend, the letter list to LettersDepend, unread counts to LettersCountDepend and error
 * reports to IMLogMonitorDepend. The two start methods open the chat and conversation list
 * screens, and the class holds no state of its own.
 */
package com.ss.android.im;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.chatlist.ConversationListActivity;
import com.ss.android.newmedia.im.IMDepend2;
import com.ss.android.newmedia.im.JsSDKFactory;

public class IMDependImpl implements IMDepend2{

    public IMDependImpl() {
    }

    /**
     * The first call to any IMDepend-forwarding method creates the IMDepend instance, which
     * registers its services and event-bus subscriptions.
     */
    @Override
    public void imLogoutNotify() {
        IMDepend.inst().imLogoutNotify();
    }

    @Override
    public void init() {
        IMDepend.inst().init();
    }

    @Override
    public void imLoginNotify(long userId, String token, String deviceId) {
        IMDepend.inst().imLoginNotify(userId,token,deviceId);
    }

    @Override
    public void onReceiveMsg(WsChannelMsg wsMsg) {
        IMDepend.inst().onReceiveMsg(wsMsg);
    }

    /**
     * Reports with no extra payload; the fourth monitor argument is always null here.
     */
    public void monitorCMDError(int cmd,int code,String message) {
        IMLogMonitorDepend.inst().monitorCMDError(cmd,code,message,null);
    }

    /**
     * The uid string is passed unchanged to the chat screen starter.
     */
    public void startChatActivity(Context context, String uid) {
        ChatActivity.startActivity(context,uid);
    }

    public void startMineMessageActivity(Context context) {
        ConversationListActivity.startActivity(context);
    }

    @Override
    public void onCreate(JsSDKFactory jsSDKFactory) {
        LettersDepend.inst().onCreate(jsSDKFactory);
    }

    @Override
    public void registerObserver(){
        LettersDepend.inst().registerObserver();
    }

    public void unregisterObserver(){
        LettersDepend.inst().unregisterObserver();
    }

    @Override
    public void queryList(){
        LettersDepend.inst().queryList();
    }

    public int getTotalUnReadCount(){
        return LettersCountDepend.inst().getTotalUnReadCount();
    }

    public void clearCount(){
        LettersCountDepend.inst().clearCount();
    }

    public void login(long userId, String token, String deviceId) {

    }

    public void deleteData() {
        LettersDepend.inst().deleteData();
    }

}
