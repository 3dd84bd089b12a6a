/*
 * Models a vote-submission response whose finish_page holds an image URL, a title, a subtitle,
 * button text and two links, each pairing display text with a schema string. Every nested class is
 * Serializable, so the whole tree can be passed as one object.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class VoteSubmitBean implements Serializable{

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 7163040929685253192L;
    public FinishPageBean finish_page;


    public static class FinishPageBean implements Serializable {
        public ImageBean image;
        public String title;
        public BottomLinkBean bottom_link;
        public String sub_title;
        public TextLinkBean text_link;
        public String button;

        public static class ImageBean implements Serializable {
            public String url;
        }

        public static class BottomLinkBean implements Serializable {
            public String schema;
            public String text;
        }

        public static class TextLinkBean implements Serializable {
            public String schema;
            public String text;
        }
    }
}
