/*
 * Represents one notice with a paging cursor, a notice id, a type string, a sender UserBean, a
 * ContentBean body, an is_new flag and a creation time. The style field takes MSG_STYLE_DIGG or
 * MSG_STYLE_TEXT, per its own comment. isDivider is client-only and, through @Expose with both
 * flags false, is left out of Gson handling when Gson honours that annotation.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ZZNoticeBean implements Serializable{

    public static final int MSG_STYLE_DIGG = 2;



    public static final int MSG_TYPE_HAS_READ = 0;

    public static final int MSG_TYPE_NEW = 1;



    public static final int MSG_STYLE_TEXT = 1;


    private static final long serialVersionUID = 5321241567127528278L;

    public long   cursor;
    public long   notice_id;
    public String notice_type;
    public UserBean user;
    public ContentBean content;
    public int    is_new;
    public long create_time;

    @Expose(serialize = false, deserialize = false)
    public boolean isDivider;

    /**
     * {@link #MSG_STYLE_DIGG} or {@link #MSG_STYLE_TEXT}.
     */
    public int style;

    public static class UserBean implements Serializable{

        private static final long serialVersionUID = -85366534924676218L;
        public long   uid;
        public String name;
        public String avatar;

    }

    public static class ContentBean implements Serializable{

        private static final long serialVersionUID = -7557960244671578727L;

        public String ref_img_url;
        public String ref_url;
        public String ref_text;
        public String body_text;
        public String body_url;

    }


}
