/*
 * Holds one page of comments with a total count and a min_cursor, plus client-side fields
 * hasUnfold and commentType, declared next to the TYPE_FOLD and TYPE_LOAD_MORE constants. Each
 * CommentsBean has text, an author and a reply-target UserBean, a Links list and a rich-span
 * string. Fields marked @Expose with both flags false are skipped by Gson when it is set to honour
 * @Expose, so they never travel over the wire. The constructor and the instance initializers give
 * comments, text and name non-null starting values.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZZComments implements Serializable {

    private static final long serialVersionUID = -2719699310348578594L;

    public int  comment_count;
    public long min_cursor;
    public List<CommentsBean> comments;

    @Expose(serialize = false, deserialize = false)
    public boolean hasUnfold = false;

    @Expose(serialize = false, deserialize = false)
    public int     commentType;
    public static final int TYPE_FOLD = 0;
    public static final int TYPE_LOAD_MORE = 1;

    public ZZComments(){
        // Starts with an empty list so callers can add to it or iterate it before any data is set;
        // a later assignment may still replace it.
        comments = new ArrayList<>();
    }

    public static class CommentsBean implements Serializable{

        private static final long serialVersionUID = 3822106678569662132L;
        public String text;
        public UserBean user_info;
        public UserBean to_user_info;
        public Links    links;
        /**
         * Maps the JSON key content_rich_span onto a camel-case field.
         */
        @SerializedName(value = "content_rich_span")
        public String contentRichSpan;

        public List<User> atUsers;

        @Expose(serialize = false, deserialize = false)
        public int dongtaiType;


        {
            // The instance initializer gives text an empty default, so it stays non-null unless
            // something later assigns null.
            text = "";
        }

        public static class Links implements Serializable{

            private static final long serialVersionUID = 277662278553730803L;

            /**
             * Each LinksBean carries start, length, link and type values, reached only through its
             * getters and setters.
             */
            private List<LinksBean> links;

            public List<LinksBean> getLinks() {
                return links;
            }

            public void setLinks(List<LinksBean> links) {
                this.links = links;
            }

            public static class LinksBean implements Serializable {

                private static final long serialVersionUID = -4859039606907528409L;
                private int    length;
                private String link;
                private int    start;
                private int    type;

                public int getLength() {
                    return length;
                }

                public String getLink() {
                    return link;
                }

                public int getStart() {
                    return start;
                }

                public int getType() {
                    return type;
                }

                public void setLength(int length) {
                    this.length = length;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setStart(int start) {
                    this.start = start;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        public long   comment_id;
        public long   user_id;

        public static class UserBean implements Serializable{

            private static final long serialVersionUID = 3478323923012317892L;
            public long   uid;
            public String name;
            {
                // This initializer runs before the constructor body, so name is "" only until the
                // constructor assigns its argument, which may be null.
                name = "";
            }

            public UserBean(String name, long uid){
                this.name = name;
                this.uid = uid;
            }

            /**
             * Maps the JSON key is_anonymous onto an int field.
             */
            @SerializedName(value = "is_anonymous")
            public int isAnonymous;
        }
    }
}
