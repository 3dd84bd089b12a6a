/*
 * When the code view reports a complete code, revalidates the current phone number together with
 * that code, passing true where the phone watcher passes false.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.article.lite.zhenzhen.mine.widget.VerifyCodeView;

class VerifyCodeCompleteListener implements VerifyCodeView.OnCodeCompleteListener {
    final MobileLoginFragment owner;

    VerifyCodeCompleteListener(MobileLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCodeComplete(String code) {
        this.owner.validateInputs(this.owner.mobileNumEdit.getText(), code, true);
    }
}
