/*
 * Carries one feed query from the code that builds it to the code that loads it and back. The
 * fields above the result marker describe the request, and those below hold what the query
 * returns. Every public constructor chains into the private one, which sets both id fields from
 * the same argument along with category, localOnly and count. Each constructor then fills only the
 * fields its kind of list needs, leaving the rest at their defaults.
 */
package com.ss.android.article.base.feature.feed.presenter;

import com.ss.android.ad.model.AdsAppItem;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.common.module.OpenUrlEntry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * One feed query and its result: what to load (category, time window or cursor, count, whether to read
 * the local copy first or only) and what came back (items, more to load, error, timings).
 */
public class ArticleQueryObj {

    /**
     * Flags that change how a query is handled; onVideoTab is the only one.
     */
    public enum CtrlFlag { onVideoTab }

    /** The query's id; a listener drops results of any query but its latest. */
    public final int reqId;
    /**
     * Always equal to reqId, because both are set from the same constructor argument.
     */
    public final int requestId;
    public String category;
    public final boolean localOnly;
    public long topTime;
    public long bottomTime;
    public int offset;
    public final int count;
    public boolean localFirst;
    public boolean silent;
    public String message;
    public String extra;
    public String tabName;
    public EnumSet<CtrlFlag> ctrlFlags;
    public int pageSize;
    public long concernId;
    public String listKey;
    /**
     * Stays -1 unless the constructor that takes a position argument is used.
     */
    public int position = -1;
    public String pageSource;
    public long lastRead;
    public int listType;
    public long maxCursor;
    public long lastCursor;
    public String queryType;
    public String source;
    public long groupId;
    public int refreshType;
    public boolean isRefresh;
    public boolean requestNextOnFinish;
    public List<FeedItem> removedItems;

    // result
    public List<FeedItem> data = new ArrayList<FeedItem>();
    /**
     * The result lists start empty, not null, so a loader can add to them directly.
     */
    public List<FeedItem> removedItemsResult = new ArrayList<FeedItem>();
    public boolean fromLocal;
    public boolean firstQuery;
    public boolean hasMore;
    public boolean needReload;
    public boolean localStale;
    public boolean hasRetried;
    public int error;
    public int errorCode;
    public long errorValue;
    public int flags;
    public int removeType;
    public long minCursor;
    public long minBehotTime;
    public AdsAppItem adsAppItem;
    public AdsAppItem tipItem;
    public boolean moreFlag;
    public boolean isContinuous;
    public int nextOffset;
    public long resultTopTime;
    public long resultBottomTime;
    public long lastRefreshTime;
    public long lastReadCursor;
    public String lastReadExtra;
    public List<OpenUrlEntry> extraCells;
    public boolean ignoreExtraCells;
    public long netStartTime;
    public long netEndTime;
    public long networkDuration;
    public long parseStartTime;
    public long parseEndTime;
    public long parseDuration;
    public long dbStartTime;
    public long dbEndTime;
    public long dbDuration;
    public long localDuration;

    /**
     * Base of all constructors; every other field keeps its Java default here except position,
     * data and removedItemsResult, which have initializers.
     */
    private ArticleQueryObj(int requestId, String category, boolean localOnly, int count) {
        this.reqId = requestId;
        this.requestId = requestId;
        this.category = category;
        this.localOnly = localOnly;
        this.count = count;
    }

    /** A page of favourites by cursor: read locally or from the server. */
    public ArticleQueryObj(int requestId, boolean fromLocal, long minCursor, long maxCursor, int count,
                           boolean firstQuery, long lastCursor) {
        this(requestId, null, fromLocal, count);
        // fromLocal sets both localOnly and localFirst, category stays null, and minCursor,
        // declared among the results, is used here as a request bound.
        this.localFirst = fromLocal;
        this.minCursor = minCursor;
        this.maxCursor = maxCursor;
        this.firstQuery = firstQuery;
        this.lastCursor = lastCursor;
        this.listType = 2;
    }

    /** A page of a history list (favourites, read or pushed articles) older than behotTime. */
    public ArticleQueryObj(int requestId, long behotTime, int count, int listType) {
        this(requestId, null, false, count);
        // behotTime goes into both bottomTime and maxCursor, so time-based and cursor-based
        // readers see the same bound: a behotTime of 1500 gives 1500 for each.
        this.bottomTime = behotTime;
        this.maxCursor = behotTime;
        this.listType = listType;
    }

    /**
     * A time-window query of a category between topTime and bottomTime; the three longer
     * constructors below build on this one.
     */
    public ArticleQueryObj(int requestId, String category, boolean localOnly, long topTime, long bottomTime,
                           int count, boolean localFirst, boolean silent, String message, String extra) {
        this(requestId, category, localOnly, count);
        this.topTime = topTime;
        this.bottomTime = bottomTime;
        this.localFirst = localFirst;
        this.silent = silent;
        this.message = message;
        this.extra = extra;
    }

    /**
     * Adds the tab name, control flags, page size and concern id to the time-window query.
     */
    public ArticleQueryObj(int requestId, String category, boolean localOnly, long topTime, long bottomTime,
                           int count, boolean localFirst, boolean silent, String message, String extra,
                           String tabName, EnumSet<CtrlFlag> ctrlFlags, int pageSize, long concernId) {
        this(requestId, category, localOnly, topTime, bottomTime, count, localFirst, silent, message, extra);
        this.tabName = tabName;
        this.ctrlFlags = ctrlFlags;
        this.pageSize = pageSize;
        this.concernId = concernId;
    }

    /**
     * Adds an offset and list key to the previous constructor; in this parameter list, offset
     * comes before count.
     */
    public ArticleQueryObj(int requestId, String category, boolean localOnly, long topTime, long bottomTime,
                           int offset, int count, boolean localFirst, boolean silent, String message, String extra,
                           String tabName, EnumSet<CtrlFlag> ctrlFlags, int pageSize, long concernId, String listKey) {
        this(requestId, category, localOnly, topTime, bottomTime, count, localFirst, silent, message, extra,
                tabName, ctrlFlags, pageSize, concernId);
        this.offset = offset;
        this.listKey = listKey;
    }

    /**
     * Passes null as extra, then sets tabName, position, page source and last-read time after the
     * chain; here tabName comes right after message in the parameter order.
     */
    public ArticleQueryObj(int requestId, String category, boolean localOnly, long topTime, long bottomTime,
                           int count, boolean localFirst, boolean silent, String message, String tabName,
                           int position, long concernId, String pageSource, long lastRead) {
        this(requestId, category, localOnly, topTime, bottomTime, count, localFirst, silent, message, null);
        this.tabName = tabName;
        this.position = position;
        this.concernId = concernId;
        this.pageSource = pageSource;
        this.lastRead = lastRead;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
