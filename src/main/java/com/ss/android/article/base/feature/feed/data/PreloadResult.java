/*
 * Plain result holder. One factory fills id and the other fills code, each with a message, leaving
 * the other number at 0.
 */
package com.ss.android.article.base.feature.feed.data;

public class PreloadResult {

    public int code;

    public int id;
    /**
     * Starts false; nothing here sets it.
     */
    public boolean handled = false;

    public String message;

    public static PreloadResult createById(int id, String msg)
    {
        PreloadResult result = new PreloadResult();
        result.id = id;
        result.message = msg;
        return result;
    }

    public static PreloadResult createByCode(int code, String msg)
    {
        PreloadResult result = new PreloadResult();
        result.code = code;
        result.message = msg;
        return result;
    }
}
