/*
 * Holds an image placed over the character range start..start+length of rich text, with its url,
 * width, height and link; images order by start ascending.
 */
package com.bytedance.article.common.ui.richtext.model;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class Image implements Serializable, Comparable<Image> {
    public int start;
    public int length;
    public String url;
    public int width;
    public int height;
    public String link;


    @Override
    public int compareTo(@NonNull Image another) {
        if (this.start <= another.start) {
            return -1;
        } else {
            return 1;
        }
    }
}
