/*
 * Keeps one chat draft per session in the letters-session database and tells registered listeners
 * when a stored draft changes. putDraft reads the current value first, so an unchanged draft skips
 * both the write and the notification. queryDraft reads the same store directly. The shared
 * instance holds the listener list and walks it in registration order on each change.
 */
package com.ss.android.im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.im.db.IMLettersSessionDBHandle;

import java.util.ArrayList;
import java.util.List;

public final class ChatDraftManager {
    private static volatile ChatDraftManager sInstance;
    /**
     * Listeners are called synchronously, on whatever thread calls putDraft.
     */
    private List<DraftChangeListener> draftChangeListeners;
    private IMLettersSessionDBHandle mIMLettersSessionDBHandle;

    /**
     * Only the context passed to the first inst call reaches here; later contexts are ignored.
     */
    private ChatDraftManager(Context context) {
        draftChangeListeners = new ArrayList<>();
        mIMLettersSessionDBHandle = IMLettersSessionDBHandle.inst(context);
    }

    /**
     * Every call returns the same shared manager, so a listener registered through one call is
     * told about puts made through another.
     */
    public static ChatDraftManager inst(Context context) {
        if (sInstance == null) {
            synchronized (ChatDraftManager.class) {
                if (sInstance == null) {
                    sInstance = new ChatDraftManager(context);
                }
            }
        }
        return sInstance;
    }

    private void notifyDraftChange(String sessionId, String draft) {
        for (DraftChangeListener listener : draftChangeListeners) {
            listener.onChange(sessionId, draft);
        }
    }
    public void putDraft(@NonNull String sessionId, String draft) {
        String draftInDB = mIMLettersSessionDBHandle.getLettersDraftBySessionName(sessionId);
        // With no stored draft, the insert path runs. Otherwise an equal draft returns early with
        // no notification, and a different one, including null, is updated.
        if (draftInDB == null) {
            mIMLettersSessionDBHandle.insertOrUpdateLettersDraft(sessionId, draft);
        } else {
            if (draftInDB.equals(draft)) return;
            mIMLettersSessionDBHandle.updateLettersDraft(sessionId, draft);
        }
        notifyDraftChange(sessionId, draft);
    }
    @Nullable
    public String queryDraft(@NonNull String sessionId) {
        return mIMLettersSessionDBHandle.getLettersDraftBySessionName(sessionId);
    }

    public void registerDraftChangeListener(DraftChangeListener draftChangeListener) {
        draftChangeListeners.add(draftChangeListener);
    }

    public void unregisterDraftChangeListener(DraftChangeListener draftChangeListener) {
        draftChangeListeners.remove(draftChangeListener);
    }

    public interface DraftChangeListener {
        void onChange(String sessionId, @Nullable String draft);
    }
}
