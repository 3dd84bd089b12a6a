/*
 * Holds the value types passed through subscription list loading. SubscribeParams describes one
 * load, with its local and remote flags and the page it returns. SubscribeListObj describes a list
 * request whose source flags are fixed at construction and whose result fields are filled in
 * afterwards.
 */
package com.ss.android.article.base.feature.subscribe.task;

import com.ss.android.article.base.feature.subscribe.model.EntryItemWrapper;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;

import java.util.List;

/**
 * 订阅列表所需的基础数据
 */
public final class SubscribeData {

    public static class SubscribeParams {
        public int offset;
        public boolean local;
        public boolean remote;
        public List<EntryItem> items;
        public boolean hasMore;

        public SubscribeParams(boolean local, boolean remote) {
            this.local = local;
            this.remote = remote;
        }
    }

    public static class SubscribeListObj {
        public final int listType;
        public final int from;
        public final boolean fetchLocal;
        public final boolean fetchRemote;
        public final boolean fetchOnline;

        public int error;
        public boolean isLocalData;
        public List<EntryItemWrapper> subscribeList;
        public boolean hasMore;
        public String title;
        public boolean refreshing;
        public String name;

        public SubscribeListObj(int whichList, int from, String name, boolean local,
                boolean remote, boolean online) {
            this.listType = whichList;
            this.from = from;
            this.name = name;
            this.fetchLocal = local;
            this.fetchRemote = remote;
            this.fetchOnline = online;
        }

        /**
         * Copies only the final request fields and name. error, isLocalData, subscribeList,
         * hasMore, title and refreshing start at their defaults, so the copy is a fresh request
         * for the same list.
         */
        public SubscribeListObj(SubscribeListObj prev) {
            this.listType = prev.listType;
            this.from = prev.from;
            this.name = prev.name;
            this.fetchLocal = prev.fetchLocal;
            this.fetchRemote = prev.fetchRemote;
            this.fetchOnline = prev.fetchOnline;
        }

        /**
         * Includes error, from, the local and remote flags, isLocalData and the list; listType,
         * fetchOnline, title and name are left out.
         */
        @Override
        public String toString() {
            return "SubscribeListObj [mError=" + error + ", mFrom=" + from + ", mFetchLocal="
                    + fetchLocal + ", mFetchRemote=" + fetchRemote + ", mIsLocalData="
                    + isLocalData + ", mSubscribeList=" + subscribeList + "]";
        }

    }
}
