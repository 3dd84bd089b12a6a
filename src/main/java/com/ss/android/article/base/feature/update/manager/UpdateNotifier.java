package com.ss.android.article.base.feature.update.manager;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The groups (articles) with news the reader has not seen yet (new diggs or comments on them);
 * opening a group's detail removes it.
 */
public class UpdateNotifier {
    private static UpdateNotifier instance;
    private final Set<Long> groups = new LinkedHashSet<>();

    private UpdateNotifier(Context context) {
    }

    public static synchronized UpdateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateNotifier(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    private final Set<String> types = new LinkedHashSet<>();
    private boolean started;

    /** Adds a kind of news the notifier follows ("digg", "comment"). */
    public static void register(Context context, String type) {
        UpdateNotifier notifier = getInstance(context);
        synchronized (notifier) {
            notifier.types.add(type);
        }
    }

    /** The main screen is up: news of the registered kinds is followed from now on. */
    public static void start(Context context) {
        UpdateNotifier notifier = getInstance(context);
        synchronized (notifier) {
            notifier.started = true;
        }
    }

    public synchronized void addGroup(long groupId) {
        groups.add(groupId);
    }

    public synchronized void removeGroup(long groupId) {
        groups.remove(groupId);
    }
}
