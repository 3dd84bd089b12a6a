package com.bytedance.ugc.medialib.tt.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectNormalizer {
    /**
     * Convert the touch rectangle to camera coordinate system. Rotation means the camera's orientation.
     * @param rotation  camera's orientation
     * @param rect      touch rectangle
     * @param rect2     rectangle
     */
    public static void normalizeRects(int rotation, Rect rect, Rect rect2) {
        Matrix matrix = new Matrix();
        matrix.setRotate(-rotation);  //rotate the coordinates in camera orientation

        RectF rectF = new RectF(rect);
        RectF rectF2 = new RectF(rect2);
        matrix.mapRect(rectF);  //transform rectF to new Coord system
        matrix.mapRect(rectF2);

        matrix.reset();  //Reset the old rotation matrix

        matrix.setTranslate(-rectF.left, -rectF.top);  //set x,y shift
        matrix.mapRect(rectF);
        matrix.mapRect(rectF2);

        // The int casts truncate toward zero, so fractional coordinates lose their fraction.
        rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right,
                (int) rectF.bottom);
        rect2.set((int) rectF2.left, (int) rectF2.top,
                (int) rectF2.right, (int) rectF2.bottom);
    }
}
