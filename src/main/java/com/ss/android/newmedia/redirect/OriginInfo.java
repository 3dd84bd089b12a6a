package com.ss.android.newmedia.redirect;

import com.ss.android.newmedia.dialog.DetailAdapter;

/** A page that was redirected: the address asked for and the one it ended at. */
public class OriginInfo implements DetailAdapter {
    public String originUrl;
    public String redirectUrl;
}
