// Stands in for the maker's UI utility SDK (com.bytedance.common.utility's view/dimension helpers):
// unit conversion, screen metrics, view visibility/layout/background setters and toasts.
package com.bytedance.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class DimensionUtils {

    /** Passed for a size or margin that is to stay as it is. */
    public static final int LAYOUT_PARAMS_KEEP = -3;

    public static class EllipsizeResult {
        public String text;
        public int width;
    }

    /** Shared out-parameter of {@link #ellipsize}; UI thread only. */
    public static final EllipsizeResult ellipsizeResult = new EllipsizeResult();

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dip2Px(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    public static float dipToPx(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static float dp2px(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static float sp2Px(Context context, float sp) {
        if (context == null) {
            return sp;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    public static float spToPx(Context context, float sp) {
        return sp2Px(context, sp);
    }

    public static int px2dip(Context context, float px) {
        if (context == null) {
            return (int) px;
        }
        return (int) (px / getDisplayMetrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : getDisplayMetrics(context).heightPixels;
    }

    public static int getDensityDpi(Context context) {
        return context == null ? 0 : getDisplayMetrics(context).densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int toInt(float f) {
        return (int) (f + 0.5f);
    }

    public static int setColorAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /** Count as shown on a button: under 10,000 as is, else in units of ten thousand with one decimal. */
    public static String getDisplayCount(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return String.format(java.util.Locale.US, "%.1f\u4e07", count / 10000f);
    }

    // ---- visibility ----

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibility(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isViewVisible(View view) {
        return isVisible(view);
    }

    public static boolean isValid(View view) {
        return view != null;
    }

    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    public static void resetAnimationState(View view) {
        if (view != null) {
            view.clearAnimation();
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }
    }

    // ---- text ----

    public static void setText(TextView view, CharSequence text) {
        if (view != null && !TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    public static void setTextViewText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Cuts text to fit maxWidth, ending it with an ellipsis of ellipsisWidth; the result goes to out. */
    public static void ellipsize(String text, int maxWidth, Paint paint, int ellipsisWidth, EllipsizeResult out) {
        if (text == null) {
            text = "";
        }
        int width = (int) paint.measureText(text);
        if (width <= maxWidth) {
            out.text = text;
            out.width = width;
            return;
        }
        int n = paint.breakText(text, true, Math.max(0, maxWidth - ellipsisWidth), null);
        out.text = text.substring(0, n) + '\u2026';
        out.width = (int) paint.measureText(text, 0, n) + ellipsisWidth;
    }

    // ---- backgrounds ----

    public static void setViewBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setViewBackgroundResource(View view, int resId) {
        setViewBackground(view, resId);
    }

    public static void setBackgroundResource(View view, int resId) {
        setViewBackground(view, resId);
    }

    public static void setBackgroundRes(View view, int resId) {
        setViewBackground(view, resId);
    }

    public static void setBackgroundRes(View view, Resources res, int resId) {
        setViewBackground(view, resId);
    }

    public static void setViewBackground(View view, Resources res, int resId) {
        setViewBackground(view, resId);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setViewBackgroundColor(View view, Resources res, int colorRes) {
        if (view != null && res != null) {
            view.setBackgroundColor(res.getColor(colorRes));
        }
    }

    public static void setBackgroundColor(View view, Resources res, int colorRes) {
        setViewBackgroundColor(view, res, colorRes);
    }

    // ---- layout ----

    public static void updateLayout(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width != LAYOUT_PARAMS_KEEP) {
            lp.width = width;
        }
        if (height != LAYOUT_PARAMS_KEEP) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void setLayoutSize(View view, int width, int height) {
        updateLayout(view, width, height);
    }

    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != LAYOUT_PARAMS_KEEP) {
            lp.leftMargin = left;
        }
        if (top != LAYOUT_PARAMS_KEEP) {
            lp.topMargin = top;
        }
        if (right != LAYOUT_PARAMS_KEEP) {
            lp.rightMargin = right;
        }
        if (bottom != LAYOUT_PARAMS_KEEP) {
            lp.bottomMargin = bottom;
        }
        view.setLayoutParams(lp);
    }

    public static void setLayoutMargins(View view, int left, int top, int right, int bottom) {
        updateLayoutMargin(view, left, top, right, bottom);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        updateLayoutMargin(view, left, top, right, bottom);
    }

    /** Offsets the view by the given margins (left, top); -3 keeps one as it is. */
    public static void setOffset(View view, int left, int top) {
        updateLayoutMargin(view, left, top, LAYOUT_PARAMS_KEEP, LAYOUT_PARAMS_KEEP);
    }

    public static void updatePadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left == LAYOUT_PARAMS_KEEP ? view.getPaddingLeft() : left,
                    top == LAYOUT_PARAMS_KEEP ? view.getPaddingTop() : top,
                    right == LAYOUT_PARAMS_KEEP ? view.getPaddingRight() : right,
                    bottom == LAYOUT_PARAMS_KEEP ? view.getPaddingBottom() : bottom);
        }
    }

    // ---- toasts ----

    public static void showToast(Context context, String text) {
        showToastWithIcon(context, 0, text);
    }

    public static void showToast(Context context, int textRes) {
        if (context != null) {
            showToastWithIcon(context, 0, context.getString(textRes));
        }
    }

    /** A toast with the text under an icon (none when iconRes is 0). */
    public static void showToastWithIcon(Context context, int iconRes, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (iconRes != 0) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showToastWithIcon(Context context, int iconRes, int textRes) {
        if (context != null) {
            showToastWithIcon(context, iconRes, context.getString(textRes));
        }
    }

    public static void showToast(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void showIconToast(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void showToastResWithIcon(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void displayToastResWithIcon(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void displayToastWithIcon(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void displayToast(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void displayToastWithIcon(Context context, int iconRes, String text) {
        showToastWithIcon(context, iconRes, text);
    }

    public static void displayToast(Context context, int iconRes, String text) {
        showToastWithIcon(context, iconRes, text);
    }

    public static void showToast(Context context, int iconRes, String text) {
        showToastWithIcon(context, iconRes, text);
    }

    public static void showImageToast(Context context, int iconRes, String text) {
        showToastWithIcon(context, iconRes, text);
    }
}
