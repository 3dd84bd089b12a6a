/*
 * Process-wide holder that looks up the IM client through DependLocator on every call and, from
 * that client, the message service; either lookup can return null. The single instance is created
 * lazily by the nested holder class, whose static initializer the JVM runs once, on the first
 * getInstance call.
 */
package com.ss.android.im.richcontent.upload;

import android.support.annotation.Nullable;

import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.sdk.conversation.ConversationManager;
import com.ss.android.newmedia.depend.DependLocator;

public class DependencyInjection {

    private ConversationManager conversationModel = new ConversationManager();

    private DependencyInjection(){
    }

    public static DependencyInjection getInstance() {
        return SingletonHolder.instance;
    }

    @Nullable
    public IIMClient provideIIMClient() {
        return DependLocator.getService(IIMClient.class);
    }

    @Nullable
    public IMsgService provideIMSdkManager() {
        final IIMClient imClient = DependLocator.getService(IIMClient.class);
        if (imClient != null) {
            return imClient.getService(IMsgService.class);
        }
        return null;
    }

    private static final class SingletonHolder {
        private static final DependencyInjection instance = new DependencyInjection();
    }
}
