package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

/**
 * Binds a {@link ZZShareView} as {@link InviteView_ViewBinding} binds an InviteView.
 */
public class ZZShareView_ViewBinding extends InviteView_ViewBinding {
    public ZZShareView_ViewBinding(ZZShareView target, View source) {
        super(target, source);
    }
}
