// Stands in for the maker's com.bytedance.common.utility.UiUtils (screen and unit helpers).
package com.bytedance.common.utility;

import android.content.Context;

public class UiUtils {
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dip2Px(Context context, float dp) {
        return context == null ? dp : dp * context.getResources().getDisplayMetrics().density;
    }
}
