package com.ss.android.im;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread counts of the private-message sessions, by session name, for this process. A session
 * gets its count the first time it is seen (MessageHelper.onSessionQuery) and keeps it until the
 * counts are cleared.
 */
public class LettersCountDepend {
    private static LettersCountDepend instance;
    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    private LettersCountDepend() {
    }

    public static synchronized LettersCountDepend inst() {
        if (instance == null) {
            instance = new LettersCountDepend();
        }
        return instance;
    }

    /** The stored count of the session, or -1 when none is stored. */
    public synchronized int getCount(String sessionName) {
        Integer c = counts.get(sessionName);
        return c == null ? -1 : c;
    }

    public synchronized void addCount(String sessionName, int count) {
        counts.put(sessionName, count);
    }

    public synchronized int getTotalUnReadCount() {
        int total = 0;
        for (Integer c : counts.values()) {
            if (c != null && c > 0) {
                total += c;
            }
        }
        return total;
    }

    public synchronized void clearCount() {
        counts.clear();
    }
}
