package com.ss.android.account.avatar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads a list page by page. Each load gets a request id; a result whose id is no longer the
 * current one is dropped. Listeners hear (changed, code) after each result and reset.
 */
public abstract class PagedDataLoader<T> {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();
    protected final List<ResultCallback> listeners = new CopyOnWriteArrayList<>();
    protected int currentRequestId;
    protected boolean loading;
    protected boolean hasMore = true;

    protected PagedDataLoader(Context context) {
        this.context = context;
    }

    public void addListener(ResultCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(ResultCallback listener) {
        listeners.remove(listener);
    }

    protected void handleLoadResult(int requestId, boolean success, PageResult<T> result) {
        if (requestId != currentRequestId) {
            return;
        }
        loading = false;
        if (success && result.items != null) {
            data.addAll(result.items);
            hasMore = result.hasMore;
        }
        notifyListeners(success, success ? 0 : result.errorCode);
    }

    public void reset() {
        data.clear();
        hasMore = true;
    }

    protected void notifyListeners(boolean changed, int code) {
        for (ResultCallback listener : listeners) {
            listener.onResult(changed, code);
        }
    }
}
