/*
 * Repost model for a UGC video. Its retweet id is the operated video id when that is positive, and
 * otherwise the operated thread id. The type is always -1.
 */
package com.ss.android.article.common.exposed.publish;

public class UGCVideoRetweetModel extends AbsRetweetModel implements IRetweetModel{
    public long ugc_video_id;
    public long opt_thread_id;
    public long opt_ugc_video_id;

    /**
     * Creates the display data up front so it is never null.
     */
    public UGCVideoRetweetModel() {
        data = new RetweetOriginLayoutData();
    }

    /**
     * Copies the ids and the repost text. It builds a new display object with seven of its fields
     * copied, while content, contentPrefix and contentRichSpan stay null. The argument and its
     * data must be non-null.
     */
    public UGCVideoRetweetModel(UGCVideoRetweetModel ugcVideoRetweetModel) {
        this.ugc_video_id = ugcVideoRetweetModel.ugc_video_id;
        this.opt_thread_id = ugcVideoRetweetModel.opt_thread_id;
        this.opt_ugc_video_id = ugcVideoRetweetModel.opt_ugc_video_id;
        this.repostContent = ugcVideoRetweetModel.repostContent;
        this.content_rich_span = ugcVideoRetweetModel.content_rich_span;
        this.data = new RetweetOriginLayoutData();
        data.isVideo = ugcVideoRetweetModel.data.isVideo;
        data.mSingleLineText = ugcVideoRetweetModel.data.mSingleLineText;
        data.mUrl = ugcVideoRetweetModel.data.mUrl;
        data.status = ugcVideoRetweetModel.data.status;
        data.type = ugcVideoRetweetModel.data.type;
        data.showTips = ugcVideoRetweetModel.data.showTips;
        data.isUserAvatar = ugcVideoRetweetModel.data.isUserAvatar;
     }

    /**
     * The video id wins over the thread id. For example, 0 and 12 give 12. If both are zero or
     * negative, the result is 0.
     */
    @Override
    public long getRetweetId() {
        long fwId = 0;
        if (opt_ugc_video_id > 0) {
            fwId = opt_ugc_video_id;
        } else if (opt_thread_id > 0) {
            fwId = opt_thread_id;
        }
        return fwId;
    }

    @Override
    public int getRetweetType() {
        return -1;
    }
}
