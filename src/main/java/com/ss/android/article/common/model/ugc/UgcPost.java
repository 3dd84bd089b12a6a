/*
 * Extends Article with the fields of a user-generated post: text, display limits, state flags,
 * image lists, location and several raw JSON strings. parseFromJson lets Article parse the object
 * first, then reads the post fields with opt* defaults. Each image list and the position are kept
 * both as raw JSON text and as objects decoded through JsonUtils and the TypeToken subclasses. The
 * item key comes from buildItemKey, using the post id for both arguments.
 */
package com.ss.android.article.common.model.ugc;

import com.bytedance.article.common.json.JsonUtils;
import com.ss.android.article.common.model.Geography;
import com.ss.android.image.Image;
import com.ss.android.model.Article;
import com.ss.android.model.ItemType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UgcPost extends Article {
    @Deprecated
    public PostUiInfo uiInfo = null;
    public String subtitle = "";
    public int sortOrder;
    public int status;
    /** Set when publishing the post failed; the draft keeps it for a retry. */
    public boolean isFailed;
    public boolean isSending;
    public boolean isRejected;
    public boolean isDeleted;
    public boolean fromDraft;
    public int autoRetryCount;
    public long createTimeSeconds;
    public long lastEditTime = 0;
    public long postId;
    public int visibility = 1;
    /**
     * Set once in the constructor to the same value passed to Article, and used as both ids in
     * getItemKey.
     */
    public final long id;
    public long createTime;
    public String schema;
    public String title;
    public int maxTextLine;
    public int defaultTextLine;
    public int innerUiFlag;
    public String tinyToutiaoUrl;
    public int preload;
    public String h5Extra;
    public String content;
    public HashMap<String, String> extras;
    public float score;
    public String largeImageListJson = "";
    public List<Image> largeImageList;
    public String thumbImageListJson = "";
    public List<Image> thumbImageList;
    public String cutImageListJson = "";
    public List<Image> cutImageList;
    public String positionJson = "";
    public Geography position;
    public String richTextJson;
    public String richText;
    public String mentionJson;
    public String sourceUrl;
    public String extraText;
    public String extraJsonC = "";
    public String extraJsonD = "";
    public String extraJsonE = "";
    public String extraJsonF = "";
    public String extraJsonG = "";
    public String extraJsonH = "";
    public String sourceName;
    public String showTips = "";
    public String sourceTag;
    public String rid;
    public int postFlags = 0;
    public int displayMode = 1;

    public UgcPost(long id) {
        super(ItemType.TOPIC, id);
        this.id = id;
    }

    /**
     * Prefers the item id: itemId 42 gives "i_42". An itemId of 0 or below falls back to the group
     * id, so groupId 7 gives "g_7".
     */
    public static String buildItemKey(long groupId, long itemId) {
        if (itemId > 0)
            return "i_" + String.valueOf(itemId);
        else
            return "g_" + String.valueOf(groupId);
    }

    @Override
    public void parseFromJson(JSONObject obj) {
        super.parseFromJson(obj);
        // With a null object, the post fields below are left unchanged.
        if (obj != null) {
            uiInfo = new PostUiInfo();
            uiInfo.uiType = obj.optInt("ui_type");
            maxTextLine = obj.optInt("max_text_line");
            defaultTextLine = obj.optInt("default_text_line");
            content = obj.optString("content");
            schema = obj.optString("schema");
            title = obj.optString("title");
            innerUiFlag = obj.optInt("inner_ui_flag");
            tinyToutiaoUrl = obj.optString("tiny_toutiao_url");
            createTime = obj.optLong("create_time");
            // Missing keys fall back to status 1, an empty tips string and preload 0. The other
            // opt calls default to 0 or an empty string.
            status = obj.optInt("status", 1);
            showTips = obj.optString("show_tips", "");
            preload = obj.optInt("preload", 0);
            h5Extra = obj.optString("h5_extra");
            // rid keeps its earlier value unless the key is present.
            if (obj.has("rid")) {
                rid = obj.optString("rid");
            }

            // optString yields an empty string when score is absent, which makes Float.valueOf
            // throw and leaves score unchanged. A value of "7" is stored as 3.5.
            try {
                String scoreStr = obj.optString("score");
                score = Float.valueOf(scoreStr) / 2;
            } catch (NumberFormatException ignored) {
            }
            JsonUtils jsonUtils = JsonUtils.getInstance();
            // Each list is decoded only when its key exists; otherwise the previous list and raw
            // text stay. The raw JSON string is kept beside the decoded list.
            if (obj.has("large_image_list")) {
                largeImageListJson = obj.optString("large_image_list");
                largeImageList = (List<Image>) jsonUtils.fromJson(largeImageListJson,
                    new LargeImageListToken(this).getType());
            }
            if (obj.has("thumb_image_list")) {
                thumbImageListJson = obj.optString("thumb_image_list");
                thumbImageList = (List<Image>) jsonUtils.fromJson(thumbImageListJson,
                        new ThumbImageListToken(this).getType());
            }
            if (obj.has("position")) {
                positionJson = obj.optString("position");
                position = jsonUtils.fromJson(positionJson, Geography.class);
            }
            // topped and topTime are inherited from Article. They change only when user_repin is
            // present, and user_repin_time defaults to 0.
            if (obj.has("user_repin") ) {
                topped = obj.optInt("user_repin", 0) != 0;
                topTime = obj.optLong("user_repin_time", 0);
            }
            if (obj.has("ugc_cut_image_list")) {
                cutImageListJson = obj.optString("ugc_cut_image_list", "");
                cutImageList = (List<Image>) jsonUtils.fromJson(cutImageListJson, new CutImageListToken(this).getType());
            }
        }
    }

    @Override
    public String getItemKey() {
        // Passes id as both group and item id. A positive id therefore gives "i_" plus the id, and
        // zero or a negative id gives "g_" plus it.
        return buildItemKey(this.id, this.id);
    }

    public static class PostUiInfo {
        public int uiType;
    }
}
