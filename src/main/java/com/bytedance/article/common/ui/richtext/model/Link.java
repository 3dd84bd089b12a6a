/*
 * Holds a link over the character range start..start+length, with its target, text and a type from
 * the constants below; links order by start ascending.
 */
package com.bytedance.article.common.ui.richtext.model;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class Link implements Serializable, Comparable<Link> {
    public String text;
    public int start;
    public int length;
    public String link;
    public int type;

    public static final int TYPE_AT = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_EXTERNAL_LINK = 3;

    /**
     * Java serialization skips the transient fields below; originalStart is shifted along with
     * start while text is edited.
     */
    public transient String extension;
    public transient boolean sendClickEvent;

    public transient String originalContent;
    public transient int originalLength;
    public transient int originalStart;

    public transient CharSequence showedText;

    @Override
    public int compareTo(@NonNull Link another) {
        if (this.start <= another.start) {
            return -1;
        } else {
            return 1;
        }
    }
}
