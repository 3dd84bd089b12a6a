/*
 * Builds and sends list and share analytics events for one feed cell, carrying the category name,
 * concern id and refer type given at construction. sendShareEvent derives a gtype from the cell
 * type, publishes the refer type to ShareReferConfig, and logs the event with the article's group
 * id, the cell's ad id and the JSON extras from buildEventParams. setCellRef lets one tracker be
 * reused as the current cell changes.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.common.share.entry.ShareReferConfig;
import com.ss.android.common.event.EventLogger;
import com.ss.android.model.BaseItem;

import org.json.JSONObject;

public class FeedShareTracker {

    private FeedItem cellRef;
    private Context context;
    public int referType;
    private String categoryName;
    private long concernId;


    public FeedShareTracker(Context context, FeedItem cellRef, String categoryName, long concernId, int refer){
        this.cellRef = cellRef;
        this.context = context;
        this.categoryName = categoryName;
        this.concernId = concernId;
        this.referType = refer;
    }

    public long getGroupId(){
        // 0 when there is no cell or no article.
        return (cellRef!=null && cellRef.article!=null) ? cellRef.article.groupId : 0;
    };

    public JSONObject buildEventParams(BaseItem item, int refer, int gType){
        if(item == null)
            return null;

        JSONObject extValue = new JSONObject();
        try
        {
            extValue.put("category_id", categoryName);
            extValue.put("concern_id", concernId);
            extValue.put("refer", refer);
            extValue.put("item_id", item.itemId);
            extValue.put("aggr_type", item.itemType);
            extValue.put("gtype", gType);
        }
        catch (Exception e) {}
        return extValue;
    }

    public void setCellRef(FeedItem cellRef) {
        this.cellRef = cellRef;
    }

    public void sendListEvent(String label){
        this.sendShareEvent("new_list", label);
    }

    public void sendShareEvent(String tag, String label){

        // A missing cell, tag or label sends nothing.
        if (cellRef == null || StringUtils.isEmpty(tag) || StringUtils.isEmpty(label)) {
            return;
        }

        Article article = cellRef.article;
        if (article == null) {
            return;
        }
        int gType = 0;
        // Cell type 32 maps to gtype 33, cell type 0 to gtype 1, and any other type stays 0.
        if(cellRef.cellType == 32)
            gType = 33;
        if(cellRef.cellType == 0)
            gType = 1;
        // A static field, so the refer type of the last event sent stays visible to other share
        // code.
        ShareReferConfig.referType = referType;
        EventLogger.onEvent(
                context, tag, label, getGroupId(), cellRef.adId,
                buildEventParams(article,referType,gType));
    }
}
