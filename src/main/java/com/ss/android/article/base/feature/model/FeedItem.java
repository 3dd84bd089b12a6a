package com.ss.android.article.base.feature.model;

import com.ss.android.article.base.feature.feed.data.FeedFilter;
import com.ss.android.article.base.feature.feed.data.FilterWord;
import com.ss.android.article.base.feature.feed.data.PanelInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of a feed list: an article (cell type 0), an ad, a panel, an app card, or a tip the list
 * inserts itself (-1 a time or "last read" tip, -11 the end of the list), with the list's state of it.
 */
public class FeedItem {

    public static final int CELL_ARTICLE = 0;
    public static final int CELL_AD = 1;
    public static final int CELL_DOWNLOAD_AD = 9;
    public static final int CELL_APP_CARD = 16;
    public static final int CELL_PANEL = 25;
    public static final int CELL_LIVE = 30;
    /** Cell flag bit: the cell's video plays by itself in the list. */
    public static final int FLAG_AUTO_PLAY = 0x1;

    public final int cellType;
    public int subType;
    public int styleType;
    public int cellFlag;
    public String category;
    public String title;
    public Article article;
    public long groupId;
    public long itemId;
    public int itemType;
    public long adId;
    public String logExtra;
    public JSONObject logPb;
    public String extra;
    public String extraData;
    public String downloadAppExtra;
    public String appUrl;
    public long behotTime;
    public long feedId;
    public int feedType;
    public int count;
    public long cursor;
    /** A history row's time, which the history lists page by. */
    public long cursorTime;
    /** 0 while the cell is in its list; the list marks removed cells otherwise. */
    public int state;
    public int clickCount;
    public boolean disliked;
    /** Set by updateState when the cell must leave its list. */
    public boolean isRemovable;
    public boolean fromCache;
    public AdInfo adInfo;
    public DownloadAdInfo downloadAdInfo;
    public AppAdCard appAdCard;
    public PanelInfo panelInfo;
    public List<FilterWord> filterWords = new ArrayList<FilterWord>();
    public List<FeedFilter> feedFilters;
    /** Tips: a time tip (or else the "last read" tip), and the read time, extra and offset it shows. */
    public boolean isTimeTip;
    public long lastReadTime;
    public String lastReadExtra;
    public long timeOffset;
    public boolean aboveReadTip;
    public boolean belowReadTip;

    public FeedItem(int cellType) {
        this.cellType = cellType;
    }

    public FeedItem(int cellType, Article article) {
        this(cellType);
        this.article = article;
        if (article != null) {
            this.groupId = article.groupId;
            this.itemId = article.itemId;
            this.itemType = article.aggrType;
            this.title = article.title;
            this.behotTime = article.behotTime;
        }
    }

    /** Cells the reader may dislike: articles, ads, app cards and live cells. */
    public static boolean isDislikeEnabled(int cellType) {
        return cellType == CELL_ARTICLE || cellType == CELL_AD || cellType == CELL_DOWNLOAD_AD
                || cellType == CELL_APP_CARD || cellType == CELL_LIVE;
    }

    /** Cells whose dislikes the feed counts: all but the tips the list inserts itself. */
    public static boolean isCountable(int cellType) {
        return cellType >= 0;
    }

    public boolean isArticle() {
        return cellType == CELL_ARTICLE;
    }

    public boolean hasPanel() {
        return cellType == CELL_PANEL && panelInfo != null;
    }

    public boolean hasFilterWords() {
        return filterWords != null && !filterWords.isEmpty();
    }

    public boolean hasVideo() {
        return article != null && article.hasVideo();
    }

    public boolean isVideo() {
        return isArticle() && hasVideo();
    }

    public boolean isAutoPlay() {
        return (cellFlag & FLAG_AUTO_PLAY) != 0;
    }

    /** A cell that shows no moving content: neither a video nor a live cell. */
    public boolean isStaticCell() {
        return !hasVideo() && cellType != CELL_LIVE;
    }

    public long getAdId() {
        return adId;
    }

    public long getGroupId() {
        return article != null ? article.groupId : groupId;
    }

    public int getItemType() {
        return article != null ? article.aggrType : itemType;
    }

    public String getCategory() {
        return category;
    }

    /** The position of this cell for loading more after it: its cursor, else its hot time. */
    public long getCursor() {
        return cursor != 0L ? cursor : behotTime;
    }

    public void markClicked() {
        clickCount++;
    }

    /** Takes the article's deleted state: a deleted article's cell leaves its list. */
    public void updateState() {
        if (article != null && article.deleted) {
            isRemovable = true;
        }
    }
}
