package com.ss.android.account.v2.view;

import com.bytedance.frameworks.base.mvp.MvpView;

/**
 * A phone login screen: its number field, a toast and the loading dialog.
 */
public interface AccountView extends MvpView {
    void setMobileNum(String mobileNum);

    void showToast(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
