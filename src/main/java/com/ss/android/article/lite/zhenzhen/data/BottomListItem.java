/*
 * Pairs a content string with a Listener callback whose onClick takes no arguments; the
 * constructor sets both public fields.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class BottomListItem{
    public Listener mOnClickListener;
    public String content;

    public BottomListItem(String content, Listener onClick){
        this.mOnClickListener = onClick;
        this.content = content;
    }

    public interface Listener{
        void onClick();
    }
}
