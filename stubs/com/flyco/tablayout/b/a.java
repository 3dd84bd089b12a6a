// Stands in for FlycoTabLayout's unread message helper (obfuscated name of UnreadMsgUtils).
package com.flyco.tablayout.b;

import android.view.View;
import android.view.ViewGroup;

public class a {
    /** setSize: gives the message view a square size; -2 (WRAP_CONTENT) lets it fit its text. */
    public static void b(View msgView, int size) {
        if (msgView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
