package com.ss.android.chat.sdk.sync;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.storage.MessageCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a range of a conversation's history next to a known message (its server id and index):
 * direction 1 is the page before it (older, below the index). The stored messages are read on a
 * background thread and handed to the listener on the main thread (an empty list when none).
 */
public class RangeMessageLoader {
    public interface LoadListener {
        void onLoaded(List<ChatMessage> messages);
    }

    private static RangeMessageLoader instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RangeMessageLoader() {
    }

    public static synchronized RangeMessageLoader getInstance() {
        if (instance == null) {
            instance = new RangeMessageLoader();
        }
        return instance;
    }

    public void loadRangeMessages(final String conversationId, final long svrMsgId, final long index,
                                  final int direction, final int pageSize, final LoadListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> result = null;
                try {
                    if (direction == 1 && index > 0) {
                        result = MessageCacheManager.getInstance().getMessagesByIndex(conversationId, index, pageSize);
                    } else {
                        result = MessageCacheManager.getInstance().getRecentMessages(conversationId, 0, Long.MAX_VALUE, pageSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<ChatMessage> r = result != null ? result : new ArrayList<ChatMessage>();
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(r);
                        }
                    });
                }
            }
        });
    }
}
