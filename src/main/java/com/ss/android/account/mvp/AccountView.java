package com.ss.android.account.mvp;

import com.bytedance.frameworks.base.mvp.MvpView;

/**
 * What a login screen shows for its presenter: a loading state, a toast and the number field.
 */
public interface AccountView extends MvpView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void setMobileNum(String mobileNum);
}
