/*
 * Callback that ignores the task result and tells IMsgObserver listeners that a session was
 * deleted, passing along whether its messages were deleted too. It fires whatever obj holds,
 * success or not.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.storage.task.Callback;

class NotifyDelSessionCallback implements Callback {

    final IMManager manager;

    final String sessionId;

    final boolean deleteMessages;

    NotifyDelSessionCallback(IMManager manager, String sessionId, boolean deleteMessages) {
        this.manager = manager;
        this.sessionId = sessionId;
        this.deleteMessages = deleteMessages;
    }

    @Override
    public void onCallback(Object obj) {
        IMClient.notifyObserves(IMsgObserver.class).onDelSession(sessionId, deleteMessages);
    }
}
