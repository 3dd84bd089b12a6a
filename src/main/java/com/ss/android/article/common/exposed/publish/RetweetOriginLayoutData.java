/*
 * Serializable display data for the reposted original: its text, url, flags, a type, and a status
 * that starts at 1.
 */
package com.ss.android.article.common.exposed.publish;

import java.io.Serializable;

public class RetweetOriginLayoutData implements Serializable {
    public String mSingleLineText;
    public String content;
    public String contentPrefix;
    public String mUrl;
    public String contentRichSpan;
    public boolean isVideo;
    public boolean isUserAvatar;
    public int status = 1;
    public int type;

    public String showTips;
}
