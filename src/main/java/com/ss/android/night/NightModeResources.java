/*
 * Maps a resource id to its night variant by looking up an entry of the same type and package
 * whose name ends in "_night". It falls back to the given id when there is none. The other methods
 * are aliases of that lookup or load the chosen colour, colour list or drawable from a given
 * context. The lookup itself always uses the globally held app context.
 */
package com.ss.android.night;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ss.android.common.app.AppContextHolder;

/**
 * Picks the night variant of a resource: the resource of the same type named with a "_night"
 * suffix. In day mode, or when there is no night variant, the resource itself.
 */
public class NightModeResources {

    public static int getResId(int resId, boolean nightMode) {
        // Id 0 is not a real resource, so it is returned as it is without a lookup.
        if (!nightMode || resId == 0) {
            return resId;
        }
        Resources res = AppContextHolder.getContext().getResources();
        try {
            // For example, drawable item_bg in package p is looked up as p:drawable/item_bg_night.
            // getIdentifier returns 0 when no such entry exists, and the name lookups throw
            // NotFoundException for an id the resources do not know.
            int nightId = res.getIdentifier(res.getResourceEntryName(resId) + "_night",
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return nightId != 0 ? nightId : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getNightModeResId(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }

    public static int getThemedResId(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }

    public static int getColorRes(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }

    public static int getResource(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }

    public static int getColor(Context context, int resId, boolean nightMode) {
        return context.getResources().getColor(getResId(resId, nightMode));
    }

    public static ColorStateList getColorStateList(Context context, int resId, boolean nightMode) {
        return context.getResources().getColorStateList(getResId(resId, nightMode));
    }

    public static ColorStateList getTextColor(Context context, int resId, boolean nightMode) {
        return getColorStateList(context, resId, nightMode);
    }

    public static Drawable getDrawable(Context context, int resId, boolean nightMode) {
        return context.getResources().getDrawable(getResId(resId, nightMode));
    }
}
