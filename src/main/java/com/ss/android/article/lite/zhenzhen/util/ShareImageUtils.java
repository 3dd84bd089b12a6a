package com.ss.android.article.lite.zhenzhen.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ss.android.common.app.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders a view that is not on screen into a bitmap and stores it as a PNG for sharing.
 */
public class ShareImageUtils {

    /**
     * Lays the view out at its own width (or 720 px when it has none) and its wrapped height.
     */
    public static Bitmap createBitmap(View view) {
        int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0
                ? view.getLayoutParams().width : 720;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns the absolute path of the saved file, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(AppContextHolder.getContext().getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
