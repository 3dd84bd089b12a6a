package com.ss.android.article.base.utils.link;

/**
 * Links in rich text report their clicks to an OnLinkClickListener.
 */
public class LinkClickHelper {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }
}
