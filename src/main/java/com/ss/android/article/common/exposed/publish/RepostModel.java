/*
 * Repost model with explicit id and type fields. Unlike the other models here, getRetweetId
 * returns opt_id unchanged and getRetweetType returns repost_type. repost_from records whether the
 * repost came from the native side or the profile JS page.
 */
package com.ss.android.article.common.exposed.publish;

public class RepostModel extends AbsRetweetModel implements IRetweetModel {
    public final static int FROM_NATIVE = 0;
    public final static int FROM_PROFILE_JS = 1;

    public long comment_id;
    public int repost_type;
    public long group_id;
    public long fw_id;
    public int fw_id_type;
    public long opt_id;
    public long fw_user_id;

    public int opt_id_type;

    public String title;
    public String cover_uri;
    public String schema;

    // 表示是从哪里跳过来的: FROM_NATIVE 或 FROM_PROFILE_JS
    public int repost_from = FROM_NATIVE;

    /**
     * Returns opt_id even when it is 0 or negative. No fallback to other ids is made.
     */
    @Override
    public long getRetweetId() {
        return this.opt_id;
    }

    @Override
    public int getRetweetType() {
        return this.repost_type;
    }

    /**
     * Creates the display data up front so it is never null. It also sets comment_id and
     * repost_from to their defaults again.
     */
    public RepostModel() {
        comment_id = 0;
        repost_from = FROM_NATIVE;
        this.data = new RetweetOriginLayoutData();
    }
}
