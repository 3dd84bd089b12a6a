/*
 * Passes each tapped link's url to ApkInstallUtils.openUrl; onClick is final, so subclasses change
 * what happens by overriding onLinkClick.
 */
package com.ss.android.article.base.utils.richtext;

import android.content.Context;

import com.ss.android.newmedia.util.ApkInstallUtils;

/** Opens a tapped link; subclasses add to onLinkClick (a log, say). */
public class DefaultLinkClickListener implements LinkClickListener {
    protected final Context context;

    public DefaultLinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(Link link) {
        onLinkClick(link);
    }

    protected void onLinkClick(Link link) {
        // A null link, or a listener built with no context, does nothing.
        if (link != null && context != null) {
            ApkInstallUtils.openUrl(context, link.url);
        }
    }
}
