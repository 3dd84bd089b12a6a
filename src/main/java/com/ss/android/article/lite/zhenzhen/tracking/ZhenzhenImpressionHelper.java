/*
 * Impression manager that checks each bound item has an impression id and packs each group's
 * recorded impressions into an ImpressionRecord. The base ImpressionManager handles binding and
 * grouping. This class adds the id check in bindImpression and supplies, through createGroupItem,
 * the record built by createImpressionModel.
 */
package com.ss.android.article.lite.zhenzhen.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bytedance.article.common.impression.ImpressionCallback;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionItem2;
import com.bytedance.article.common.impression.ImpressionManager;
import com.bytedance.article.common.impression.ImpressionView;
import com.bytedance.article.common.impression.VisibilityListener;
import com.bytedance.common.utility.Logger;
import com.ss.android.model.ImpressionRecord;

import org.json.JSONArray;

public class ZhenzhenImpressionHelper extends ImpressionManager {
    private static final String TAG = ZhenzhenImpressionHelper.class.getSimpleName();

    public ZhenzhenImpressionHelper() {
        super(Integer.MAX_VALUE);
    }

    @Override
    protected Object createGroupItem(ImpressionGroup impressionGroup, JSONArray jsonArray) {
        return createImpressionModel(impressionGroup, jsonArray);
    }

    @Override
    public void bindImpression(@NonNull ImpressionGroup impressionGroup, @NonNull ImpressionItem2 impressionItem2, @NonNull ImpressionView impressionView, @Nullable VisibilityListener visibilityListener, @Nullable ImpressionCallback impressionCallback, boolean b) {
        // A missing id throws when Logger.debug() is true, so the problem surfaces early.
        // Otherwise it is only logged, and the item is still bound.
        if (impressionItem2.getImpressionId() == null) {
            if (Logger.debug()) {
                throw new IllegalArgumentException("Impression id not set:" + impressionItem2);
            } else {
                Log.w(TAG, "Impression id not set:" + impressionItem2);
            }
        }
        super.bindImpression(impressionGroup, impressionItem2, impressionView, visibilityListener, impressionCallback, b);
    }

    /**
     * Copies the group's key name and list type, stores extra as its JSON string or as null when
     * absent, and attaches the impression array as given.
     */
    protected ImpressionRecord createImpressionModel(ImpressionGroup impressionGroup, JSONArray jsonArray) {
        ImpressionRecord model = new ImpressionRecord();
        model.keyName = impressionGroup.getKeyName();
        model.listType = impressionGroup.getListType();
        model.extra = impressionGroup.getExtra() != null ? impressionGroup.getExtra().toString() : null;
        model.impressionArray = jsonArray;
        return model;
    }
}
