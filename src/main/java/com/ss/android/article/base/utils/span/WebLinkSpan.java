package com.ss.android.article.base.utils.span;

/**
 * A link inside rich text: a click hands the URL to the OnLinkClickListener. sendClickEvent tells
 * whether the click is also reported as an event.
 */
public class WebLinkSpan extends TouchableSpan {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    private final boolean sendClickEvent;

    public WebLinkSpan(final String url, final OnLinkClickListener listener, int normalColor, int pressedColor,
                       boolean sendClickEvent) {
        super(url, new OnSpanClickListener() {
            @Override
            public void onSpanClick(String rawString) {
                if (listener != null) {
                    listener.onLinkClick(rawString);
                }
            }
        }, normalColor, pressedColor);
        this.sendClickEvent = sendClickEvent;
    }

    public String getUrl() {
        return getRawString();
    }

    public boolean isSendClickEvent() {
        return sendClickEvent;
    }
}
