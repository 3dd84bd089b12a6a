package com.ss.android.article.base.feature.ugc;

import android.content.Context;

/**
 * Set-up of the user-generated content module: keeps what it needs of the host app.
 */
public class UgcInitializer {

    public interface UgcDepend {
        boolean isLogin();

        long getUserId();
    }

    private static UgcDepend sDepend;

    public static void init(Context context, UgcDepend depend) {
        sDepend = depend;
    }
}
