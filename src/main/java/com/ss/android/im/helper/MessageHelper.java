package com.ss.android.im.helper;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.article.lite.zhenzhen.util.AnonymousManager;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.im.LettersCountDepend;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.task.ISingleCallback;
import com.ss.android.im.task.ISingleRunnable;
import com.ss.android.im.task.SerialTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Relays chat SDK callbacks to registered listeners, always on the main thread, and keeps a cache
 * of known conversations.
 */
public class MessageHelper implements IChatObserver,IMsgObserver {

    /**
     * Guards both listener lists. Dispatch holds it on the main thread while every listener runs.
     */
    Object mLock = new Object();

    List<IMessageListener> mIMessageListeners = new ArrayList<>();

    List<IConversationListener> mConversationListeners = new ArrayList<>();

    /**
     * Concurrent because onAddConversation and onQueryConversation write it from worker threads
     * while other callbacks write it on the main thread.
     */
    final Map<String,Conversation> mConversationMap = new ConcurrentHashMap<>();


    /**
     * Every listener callback is posted here, so listeners always run on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registering the same listener twice keeps a single entry.
     */
    public void registMessageListener(IMessageListener listener){
        synchronized (mLock){
            if(!mIMessageListeners.contains(listener)){
                mIMessageListeners.add(listener);
            }
        }
    }

    public void unRegistMessageListener(IMessageListener listener){
        synchronized (mLock){
            if(mIMessageListeners.contains(listener)){
                mIMessageListeners.remove(listener);
            }
        }
    }


    public void registConversationListener(IConversationListener listener){
        synchronized (mLock){
            if(!mConversationListeners.contains(listener)){
                mConversationListeners.add(listener);
            }
        }
    }

    public void unRegistConversationListener(IConversationListener listener){
        synchronized (mLock){
            if(mConversationListeners.contains(listener)){
                mConversationListeners.remove(listener);
            }
        }
    }


    /**
     * Null or empty input skips the lookup entirely.
     */
    final void preLoadUserInfo(List<String> list){
        if(list != null && list.size() > 0){
            LettersIndexer.inst(AppContextHolder.getContext()).queryList(list);
        }
    }

    /**
     * Returns the live cache rather than a copy. Callers see later updates, and changes they make
     * affect the cache.
     */
    public Map<String, Conversation> getConversationMap() {
        return mConversationMap;
    }

    @Override
    public void onAddConversation(final Map<String, Conversation> conversationMap) {
        // Caching and preloading run off the main thread. Listeners are notified only after the
        // preload call returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> list = new ArrayList<>();
                // The cache is filled before listeners are notified, so getConversationMap already
                // contains these entries when they run.
                mConversationMap.putAll(conversationMap);
                for(Conversation conversation : conversationMap.values()){
                    // Only types 1 and 2 have their conversation id preloaded. Other types are
                    // cached but not looked up.
                    if(conversation.getConversationType() == 2 || conversation.getConversationType() == 1){
                        list.add(String.valueOf(conversation.getConversationId()));
                    }
                }
                preLoadUserInfo(list);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mLock){
                            for(IConversationListener listener : mConversationListeners){
                                listener.onAddConversation(conversationMap);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * No preload here, so listeners are notified with only a post to the main thread.
     */
    @Override
    public void onAddMsg(final String sessionId, final ChatMessage chatMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock){
                    for(IMessageListener messageListener : mIMessageListeners){
                        messageListener.onAddMsg(sessionId, chatMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onConversationNotify() {

    }

    @Override
    public void onDelConversation(final Map<String, Conversation> conversationMap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock){
                    // Removal happens on the main thread under the lock, just before listeners are
                    // told.
                    for(String key : conversationMap.keySet()){
                        mConversationMap.remove(key);
                    }
                    for(IConversationListener listener : mConversationListeners){
                        listener.onDelConversation(conversationMap);
                    }
                }
            }
        });
    }

    @Override
    public void onDelMsg(final String sessionId, final List<ChatMessage> listMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock){
                    for(IMessageListener listener : mIMessageListeners){
                        listener.onDelMsg(sessionId, listMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onDelSession(String s, boolean b) {

    }

    @Override
    public void onGetMsg(final String sessionId, final List<ChatMessage> listMsg,final int unReadCount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                // Each message adds one entry, so three messages from one sender pass that
                // sender's id three times.
                for(ChatMessage chatMessage : listMsg){
                    list.add(String.valueOf(chatMessage.getFromUser()));
                }
                preLoadUserInfo(list);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mLock){
                            for(IMessageListener listener : mIMessageListeners){
                                listener.onGetMsg(sessionId, listMsg,unReadCount);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onQueryConversation(final Map<String, Conversation> conversationMap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                mConversationMap.putAll(conversationMap);
                for(Conversation conversation : conversationMap.values()){
                    if(conversation.getConversationType() == 2 || conversation.getConversationType() == 1){
                        list.add(String.valueOf(conversation.getConversationId()));
                    }
                }

                preLoadUserInfo(list);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mLock){
                            for(IConversationListener listener : mConversationListeners){
                                listener.onQueryConversation(conversationMap);
                            }
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void onQueryMsg(final String sessionId, final List<ChatMessage> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> cl = new ArrayList<>();
                for(ChatMessage chatMessage : list){
                    cl.add(String.valueOf(chatMessage.getFromUser()));
                }

                preLoadUserInfo(cl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mLock){
                            for(IMessageListener listener : mIMessageListeners){
                                listener.onQueryMsg(sessionId, list);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onSendMsg(final String sessionId, final ChatMessage chatMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock){
                    for(IMessageListener listener : mIMessageListeners){
                        listener.onSendMsg(sessionId, chatMsg);
                    }
                }
            }
        });
    }

    /**
     * Runs on SerialTask rather than a new thread. The return value and callback do nothing.
     */
    @Override
    public void onSessionQuery(final Map<String, SessionItem> map) {
        SerialTask.executeTask(new ISingleRunnable() {
            @Override
            public Object onRun() {
                // A null or empty map does nothing.
                if( map != null && !map.isEmpty()){
                    for (String sessionId : map.keySet()){
                        if(map.get(sessionId) != null && map.get(sessionId).getLastMsg() != null){
                            ChatMessage m = map.get(sessionId).getLastMsg();
                            // Sessions whose last message has isShow equal to 1 are skipped
                            // entirely, including the uid mapping below.
                            if(m.getIsShow() != 1) {
                                SessionChatData data;
                                // -1 means no count is stored for this session name yet. Once
                                // stored, the stored count wins. For example, stored 3 and SDK
                                // unread 5 gives a count of 3.
                                if (LettersCountDepend.inst().getCount(map.get(sessionId).getSessionName()) !=-1) {
                                    data = new SessionChatData(m, LettersCountDepend.inst().getCount(map.get(sessionId).getSessionName()));
                                    data.creator = map.get(sessionId).getCreator();
                                } else {
                                    data = new SessionChatData(m, map.get(sessionId).getUnReadCount());
                                    // The first sighting records the SDK's unread count under the
                                    // session name, so later queries reuse it.
                                    LettersCountDepend.inst().addCount(map.get(sessionId).getSessionName(), map.get(sessionId).getUnReadCount());
                                    data.creator = map.get(sessionId).getCreator();
                                }



                                // Maps the last message's recipient to the session creator for
                                // every shown session, whichever count branch was taken.
                                AnonymousManager.getInstance(AppContextHolder.getContext()).saveUid(m.getToUser(), map.get(sessionId).getCreator());
                            }
                        }
                    }
                }
                return 0;
            }
        }, new ISingleCallback() {
            @Override
            public void onCallback(Object result) {

            }
        });
    }

    @Override
    public void onUnreadCount(final String sessionId, final int unReadCount) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock){
                    for(IMessageListener listener : mIMessageListeners){
                        listener.onUnreadCount(sessionId, unReadCount);
                    }
                }
            }
        });
    }

    @Override
    public void onUpdateConversation(final Map<String, Conversation> conversationMap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock){
                    // Unlike onAdd and onQuery, the cache is written here on the main thread,
                    // inside the lock, before listeners run.
                    mConversationMap.putAll(conversationMap);
                    for(IConversationListener listener : mConversationListeners){
                        listener.onUpdateConversation(conversationMap);
                    }
                }
            }
        });
    }

    @Override
    public void readyToQuery() {

    }
}
