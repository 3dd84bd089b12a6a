/*
 * Link span for tapped HTTP URLs: instead of the default URL handling, it opens the app's main
 * activity with the URL as intent data. An empty URL, a non-HTTP URL or a null main activity class
 * makes the tap do nothing.
 */
package com.ss.android.im.chat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.newmedia.MediaAppData;

public class HttpURLSpan extends URLSpan
{
    public HttpURLSpan(Parcel parcel)
    {
        super(parcel);
    }

    public HttpURLSpan(String url)
    {
        super(url);
    }

    @Override
    public void onClick(View widget)
    {
        String url = getURL();
        if ((!StringUtils.isEmpty(url)) && (TTUtils.isHttpUrl(url)))
        {
            Context context = widget.getContext();
            Class mainActivityClass = MediaAppData.getInstance().getMainActivityClass();
            if (null != mainActivityClass)
            {
                Intent intent = new Intent(context, mainActivityClass);
                // The URL travels as the intent's data URI, so the receiving activity reads it
                // from getData().
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }
}
