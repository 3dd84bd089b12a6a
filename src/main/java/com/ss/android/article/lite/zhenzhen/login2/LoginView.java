/*
 * Contract for a login screen: AccountView plus showing an error text and starting an activity for
 * a result.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Intent;

import com.ss.android.account.mvp.AccountView;

public interface LoginView extends AccountView {

    void showError(String error);

    void startActivityForResult(Intent intent, int requestCode);

}
