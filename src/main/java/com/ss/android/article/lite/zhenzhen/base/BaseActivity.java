/*
 * Base screen that sets its layout from getLayout and binds views with ButterKnife in onCreate,
 * unbinding in onDestroy. It keeps one lazily built loading dialog, picks the status bar look from
 * getStatusBarStyle, offers the back press to fragments first, and on finish can relaunch the
 * app's entry screen. Subclasses steer this by overriding getStatusBarStyle and shouldBackToMain.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.FragmentBackHelper;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.module.R;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

public abstract class BaseActivity extends BaseSwipeActivity {
    /**
     * Only STATUS_BAR_TRANSPARENT is matched by getImmersedStatusBarConfig; any other value gets
     * the light gray bar.
     */
    protected static final int STATUS_BAR_LIGHT_GRAY = 1;
    protected static final int STATUS_BAR_TRANSPARENT = 0;

    private Unbinder unbinder;
    private DialogUtils.ZZLoadingDialog mLoadingDialog;

    /**
     * dismiss the loading dialog
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // After super.finish, a task-root activity whose subclass returns true from
        // shouldBackToMain starts this package's launch intent with quick_launch set.
        if (isTaskRoot() && shouldBackToMain()) {
            Intent intent = PathUtils.getLaunchIntent(
                    this,
                    getPackageName()
            );
            intent.putExtra("quick_launch", true);
            startActivity(intent);
        }
    }

    @Override
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        StatusBarImmersion.ImmersionBuilder builder;
        // STATUS_BAR_TRANSPARENT gives a transparent bar with setLightStatusIcons(false); any
        // other style, including the default STATUS_BAR_LIGHT_GRAY, gives the light_gray color
        // with setLightStatusIcons(true).
        switch (getStatusBarStyle()) {
            case STATUS_BAR_TRANSPARENT:
                builder = new StatusBarImmersion.ImmersionBuilder()
                        .setColorRes(R.color.transparent)
                        .setLightStatusIcons(false);
                break;
            default:
                builder = new StatusBarImmersion.ImmersionBuilder()
                        .setColorRes(R.color.light_gray)
                        .setLightStatusIcons(true);
                break;
        }
        return builder;
    }

    /**
     * override getStatusBarStyle and choose a style
     */
    protected int getStatusBarStyle() {
        return STATUS_BAR_LIGHT_GRAY;
    }

    /**
     * override onBackPressed, and give Fragment it's chance to intercept the backPress
     */
    @Override
    public void onBackPressed() {
        // The helper returns true when a fragment consumed the press, and the inherited back
        // handling runs only when it returns false.
        if (!FragmentBackHelper.handleActivityBack(this)) {
            super.onBackPressed();
        }
    }

    /**
     * override onCreate, set the content view and bind views
     *
     * @param savedInstanceState Params
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since ButterKnife looks up the annotated
        // views in the inflated layout.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /** Whether the screen explains a permission request itself before the system asks; false by default. */
    protected boolean showSelfPermissionDialog() {
        return false;
    }

    protected boolean shouldBackToMain() {
        return false;
    }

    /**
     * show loading dialog
     */
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * show loading dialog
     *
     * @param cancelListener Listener when the dialog is dismissed
     */
    public void showLoadingDialog(
            DialogInterface.OnDismissListener cancelListener) {
        // The dialog is built once, so only the first call's listener is attached; later calls,
        // including the no-argument form, just show it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setOnDismissListener(cancelListener);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    /**
     * set content view
     */
    @LayoutRes
    protected abstract int getLayout();
}
