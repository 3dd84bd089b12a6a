package com.ss.android.article.base.utils.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a text that tells its listener its address when tapped; it is drawn in the link color,
 * with the pressed background while held (ClickableLinkMovement presses it).
 */
public class LinkClickSpan extends ClickableSpan {

    public interface Listener {
        void onLinkClick(String url);
    }

    private final String url;
    private final Listener listener;
    private final int linkColor;
    private final int pressedBgColor;
    boolean pressed;

    public LinkClickSpan(String url, Listener listener, int linkColor, int pressedBgColor) {
        this.url = url;
        this.listener = listener;
        this.linkColor = linkColor;
        this.pressedBgColor = pressedBgColor;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClick(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
        ds.bgColor = pressed ? pressedBgColor : 0;
    }
}
