package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for {@link InviteView}: the same row of share targets.
 */
public class ZZShareView extends InviteView {
    public ZZShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
