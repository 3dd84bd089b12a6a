/*
 * Coordinates the soft keyboard with switchable panels shown in its place below an input view. The
 * constructor puts the Activity window into resize mode and hooks three listeners:
 * PanelSwitchListener on the switcher, TouchListener on the input view and LayoutListener on the
 * content view's parent. Layout changes set keyboardVisible, and switches and touches call
 * toggleInput or showPanelWithHeight. Delayed tasks measure the keyboard and restore the panel
 * container's weight, and the measured height is kept in a preference.
 */
package com.ss.android.article.base.utils.keyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.emoji.view.EmojiInputView;

public class KeyboardPanel {
    private static final String TAG = KeyboardPanel.class.getSimpleName();

    /**
     * Treats the keyboard as shown while the content view's bottom lies inside the window.
     */
    class DefaultHeightProvider implements HeightProvider {
        @Override
        public boolean isKeyboardShown(View rootView, final int windowHeight, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);

            // Example: with windowHeight 2000 and the view at screen y 100 with height 1100, the
            // bottom is 1200, so the keyboard counts as shown. A bottom of exactly 2000 does not
            // count.
            int contentViewBottom = location[1] + contentView.getHeight();
            boolean keyboardShown = contentViewBottom > 0 && contentViewBottom < windowHeight;
            return keyboardShown;
        }
    }

    /**
     * There is no setter for heightProvider, so build passes null and the constructor installs
     * DefaultHeightProvider.
     */
    public static class Builder {
        private PanelSwitcher panelSwitcher;
        private Context context;
        private String source;
        private View contentView;
        private EmojiInputView inputView;
        private View panelView;
        private HeightProvider heightProvider;

        public Builder withContext(Context context, PanelSwitcher panelSwitcher, String source) {
            this.context = context;
            this.source = source;
            this.panelSwitcher = panelSwitcher;
            return this;
        }

        public Builder withViews(@NonNull View contentView, @NonNull EmojiInputView inputView, @NonNull View panelView) {
            this.contentView = contentView;
            this.inputView = inputView;
            this.panelView = panelView;
            return this;
        }

        public KeyboardPanel build() {
            return new KeyboardPanel(context, panelSwitcher, source, contentView, inputView, panelView, heightProvider);
        }
    }


    /**
     * This is 275 dp in pixels. It also marks keyboardHeight as not yet measured.
     */
    final float defaultHeight;
    Context context;
    String source;
    /**
     * Set only by LayoutListener, the first time the keyboard is seen, so the current panel is
     * sized from there just once.
     */
    boolean heightApplied;
    boolean keyboardVisible;
    HeightProvider heightProvider;

    float keyboardHeight;

    private View contentView;
    private EmojiInputView inputView;
    View panelView;
    PanelSwitcher panelSwitcher;

    private KeyboardPanel(Context context, PanelSwitcher panelSwitcher, String source, View contentView, EmojiInputView inputView, View panelView, HeightProvider heightProvider) {
        this.context = context;
        this.source = source;
        this.contentView = contentView;
        this.inputView = inputView;
        this.panelView = panelView;
        this.heightProvider = heightProvider;
        this.panelSwitcher = panelSwitcher;
        // Must come before setupHeightProvider, which copies this value into keyboardHeight.
        this.defaultHeight = DimensionUtils.dipToPx(this.context, 275.0f);

        setupHeightProvider();
        bindListeners();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getNavigationBarHeight(Activity activity) {
        // Real display height minus usable height. For example, 2340 real and 2220 usable give 120
        // pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight - usableHeight;
    }

    /**
     * Requires the context to be an Activity. Resize mode makes the window shrink for the
     * keyboard, which produces the layout changes LayoutListener reacts to.
     */
    private void setupHeightProvider() {
        ((Activity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.keyboardHeight = defaultHeight;
        this.heightProvider = new DefaultHeightProvider();
    }

    /**
     * The content view must have a parent View, because that parent's layout changes are the
     * keyboard signal.
     */
    private void bindListeners() {
        panelSwitcher.setSwitchListener(new PanelSwitchListener(this));

        this.inputView.setOnTouchListener(new TouchListener(this));

        ((View) this.contentView.getParent()).addOnLayoutChangeListener(new LayoutListener(this));
    }

    /**
     * Measures only while keyboardHeight is still the default or 0. The height is the decor height
     * minus the visible frame's bottom, less the navigation bar from API 17. For example, 2000
     * minus 1200 minus 120 gives 680, which is stored as an int.
     */
    final void measureKeyboardHeight() {
        if (keyboardHeight == defaultHeight || keyboardHeight == 0) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            keyboardHeight = ((Activity) context).getWindow().getDecorView().getHeight() - rect.bottom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                keyboardHeight -= getNavigationBarHeight((Activity) context);
            }
            // Written without prefixKey. After migration, PrefsHelper maps this file name to the
            // main settings file.
            PrefsHelper.getInstance().getPrefs("has_upload_contacts").edit().putInt("zz_keyboard_height", (int) keyboardHeight).apply();
        }
    }

    /**
     * Freezes the panel container at its current pixel height with weight 0, changing the params
     * object in place; scheduleWeightReset puts weight 1 back later.
     */
    final void resetPanelWeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelView.getLayoutParams();
        params.height = panelView.getHeight();
        params.weight = 0;
    }

    final void scheduleWeightReset() {
        inputView.postDelayed(new WeightResetTask(this), 200);
    }

    final void showPanelWithHeight() {
        KeyboardUtils.hideKeyboard(context);
        // The preference default is 275, and a stored 275 is treated as absent, which leaves
        // keyboardHeight unchanged.
        if (PrefsHelper.getInstance().getPrefs("has_upload_contacts").getInt("zz_keyboard_height", 275) != 275.0f) {
            keyboardHeight = PrefsHelper.getInstance().getPrefs("has_upload_contacts").getInt("zz_keyboard_height", 275);
        }
        this.panelSwitcher.getCurrentPanel()
                .showWithHeight((int) keyboardHeight);
    }


    /**
     * If the keyboard is reported visible and a panel is selected, it freezes the weight and hides
     * the panel, which reopens the keyboard. ReshowTask then schedules the weight reset, about 400
     * ms later in all. If the keyboard is not visible, it only shows the keyboard. If the keyboard
     * is visible and no panel is selected, nothing happens.
     */
    public void toggleInput() {
        if (keyboardVisible) {
            if (this.panelSwitcher.getCurrentPanel().isSelected()) {
                resetPanelWeight();
                hidePanel();
                inputView.postDelayed(new ReshowTask(this), 200);
            }
        } else {
            KeyboardUtils.showKeyboard(context);
        }
    }


    public void hidePanel() {
        this.panelSwitcher.getCurrentPanel().hide();
        KeyboardUtils.showKeyboard(context);
    }


    /**
     * Unlike hidePanel, this does not reopen the keyboard; the result tells whether a panel was
     * open.
     */
    public boolean dismissPanelIfShown() {
        boolean ret = this.panelSwitcher.getCurrentPanel().isSelected();
        if (ret) {
            this.panelSwitcher.getCurrentPanel().hide();
        }
        return ret;
    }

    public interface HeightProvider {
        boolean isKeyboardShown(View rootView, int windowHeight, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);
    }
}
