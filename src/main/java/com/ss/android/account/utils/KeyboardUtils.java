package com.ss.android.account.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and tells from a content view whether it is showing.
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the activity's focused view, or from its window. */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = imm(context);
        if (imm == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().getDecorView();
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void hideSoftInputFromWindow(Context context) {
        hideKeyboard(context);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftInput(Context context) {
        showKeyboard(context);
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        if (view != null) {
            showKeyboard(view.getContext(), view);
        }
    }

    /**
     * The keyboard counts as hidden while the visible part of the window is no more than a quarter
     * shorter than the root view.
     */
    public static boolean isKeyboardHidden(View contentView) {
        if (contentView == null) {
            return true;
        }
        View root = contentView.getRootView();
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.height();
        return hidden <= root.getHeight() / 4;
    }
}
