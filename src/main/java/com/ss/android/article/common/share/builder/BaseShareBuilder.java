/*
 * Fills one static ShareInfo record describing what is being shared, with one build method per
 * content kind. Each build call replaces the record, which getShareInfo returns until
 * clearShareInfo sets it to null. Values set through the setters, and shareType and needExtra set
 * by subclasses, are copied into the record at build time, so setters must run before the build
 * they should affect. Some build methods also overwrite the shareType field, and later builds on
 * the same builder reuse that value.
 */
package com.ss.android.article.common.share.builder;

import com.ss.android.article.common.share.info.ShareInfo;
import com.ss.android.article.common.share.model.IShareBuilder;
import com.ss.android.article.common.share.model.IShareComment;
import com.ss.android.article.common.share.model.IShareContent;
import com.ss.android.article.common.share.model.IShareId;
import com.ss.android.article.common.share.model.IShareImage;
import com.ss.android.article.common.share.model.IShareLike;
import com.ss.android.article.common.share.model.IShareQuick;
import com.ss.android.article.common.share.model.IShareRepost;
import com.ss.android.article.common.share.model.IShareResult;

import org.json.JSONObject;

public abstract class BaseShareBuilder<T> implements IShareBuilder<T> {

    protected int shareType;
    protected int sourceId;
    protected long groupId;
    protected boolean needExtra;
    /**
     * Shared by every builder instance and subclass: the latest build call from any builder
     * replaces what earlier ones stored.
     */
    protected static ShareInfo sShareInfo;
    protected JSONObject extraJson;

    public static ShareInfo getShareInfo() {
        return sShareInfo;
    }

    public static void clearShareInfo(){
        sShareInfo = null;
    }
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void buildContentInfo(IShareContent content, int platformId) {

        // Milliseconds since the epoch as a decimal string, read once for this record.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        sShareInfo = new ShareInfo(shareType, platformId);
        sShareInfo.title = content.getTitle();
        sShareInfo.groupId = groupId;

        sShareInfo.sourceId = sourceId;
        sShareInfo.itemId = content.getItemId();
        sShareInfo.itemType = content.getItemType();
        sShareInfo.shareUrl = content.getShareUrl();
        sShareInfo.timestamp = timeStamp;
        sShareInfo.extraJson = extraJson;
        // When needExtra is false, extraData keeps whatever the ShareInfo constructor left there.
        if (needExtra){
            sShareInfo.extraData = content.getExtraData();
        }
    }

    public void buildPicInfo(IShareImage content, int platformId) {
        // Sets the field and not only the record, so a later buildContentInfo or buildRepostInfo
        // on this builder also uses 212.
        shareType = 212;
        sShareInfo = new ShareInfo(shareType, platformId);
        sShareInfo.imageUrl = content.getImageUrl();
    }

    public void buildQuickInfo(IShareQuick content, int platformId) {
        // Like buildPicInfo, this changes the field, so later builds on this builder use 209.
        shareType = 209;
        sShareInfo = new ShareInfo(shareType, platformId);
        sShareInfo.quickText = content.getQuickText();
    }

    public void buildIdInfo(IShareId content, int platformId) {
        // Uses 205 directly and leaves the shareType field unchanged; buildCommentInfo does the
        // same with 202.
        sShareInfo = new ShareInfo(205, platformId);
        sShareInfo.id = content.getId();
        sShareInfo.extraJson = extraJson;
    }

    public void buildRepostInfo(IShareRepost content, int platformId) {
        sShareInfo = new ShareInfo(shareType, platformId);
        sShareInfo.itemId = content.getItemId();
        sShareInfo.extraJson = extraJson;
    }

    public void buildCommentInfo(IShareComment content, int platformId) {
        sShareInfo = new ShareInfo(202, platformId);
        sShareInfo.commentId = content.getCommentId();
        sShareInfo.extraJson = extraJson;
    }

    public void buildLikeInfo(IShareLike content, int platformId) {
        // Falls back to 207 only when shareType is zero or negative. For example, shareType 0
        // gives 207, while 209 left over from buildQuickInfo gives 209. extraJson is not copied
        // here.
        sShareInfo = new ShareInfo((shareType <= 0) ? 207 : shareType, platformId);
        sShareInfo.itemId = content.getItemId();
        sShareInfo.shareFlag = 33;
    }

    public void buildResultInfo(IShareResult content, int platformId) {
        if (content.getStatus() == 200 || content.getStatus() == 201) {
            shareType = 203;
        } else {
            shareType = 203;
        }
        sShareInfo = new ShareInfo(shareType, platformId);
        // Only resultId and extraJson come from this call; other ShareInfo fields keep their
        // constructor values.
        sShareInfo.resultId = content.getResultId();
        sShareInfo.extraJson = extraJson;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
