// Stands in for the autolayout library's AutoLayoutConfig: the scale from the design width (360 dp) to the screen.
package im.quar.autolayout.config;

import android.content.Context;
import android.util.DisplayMetrics;

import im.quar.autolayout.ScaleAdapter;

public class AutoLayoutConfig {
    private static final int DESIGN_WIDTH_DP = 360;

    private static float sScale = 1f;

    public static void init(Context context) {
        init(context, null);
    }

    public static void init(Context context, ScaleAdapter adapter) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int height = Math.max(dm.widthPixels, dm.heightPixels);
        float scale = width / (DESIGN_WIDTH_DP * dm.density);
        sScale = adapter != null ? adapter.adapt(scale, width, height) : scale;
    }
}
