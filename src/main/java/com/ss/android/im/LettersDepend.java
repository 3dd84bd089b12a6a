package com.ss.android.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.im.helper.MessageHelper;
import com.ss.android.newmedia.im.JsSDKFactory;

/**
 * The private-message list ("letters") as the rest of the app drives it: MessageHelper listens to
 * the IM SDK while registered, queryList asks the SDK for the session list (answered through
 * MessageHelper.onSessionQuery, which fills LettersCountDepend), and deleteData forgets the counts.
 */
public class LettersDepend {
    private static LettersDepend instance;
    private JsSDKFactory jsSDKFactory;

    private LettersDepend() {
    }

    public static synchronized LettersDepend inst() {
        if (instance == null) {
            instance = new LettersDepend();
        }
        return instance;
    }

    public void onCreate(JsSDKFactory jsSDKFactory) {
        this.jsSDKFactory = jsSDKFactory;
    }

    public JsSDKFactory getJsSDKFactory() {
        return jsSDKFactory;
    }

    public void registerObserver() {
        MessageHelper helper = IMDepend.inst().getMessageHelper();
        if (helper != null) {
            IMClient.registerObserver(IMsgObserver.class, helper);
            IMClient.registerObserver(IChatObserver.class, helper);
        }
    }

    public void unregisterObserver() {
        MessageHelper helper = IMDepend.inst().getMessageHelper();
        if (helper != null) {
            IMClient.unRegisterObserver(helper);
        }
    }

    public void queryList() {
        IChatService chatService = IMClient.getService(IChatService.class);
        if (chatService != null) {
            chatService.querySessionList();
        }
    }

    public void deleteData() {
        LettersCountDepend.inst().clearCount();
    }
}
