/*
 * Dispatches clicks on the edit screen's buttons and rows by view id. Field rows open the
 * fragment's dialogs or pickers, the avatar row goes to the presenter, and the binding row is
 * ignored. Submit logs an event and shows a confirmation dialog whose confirm listener performs
 * the actual submit, and the location row starts ProvinceSelectedActivity through the fragment.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.content.Intent;
import android.view.View;

import com.ss.android.account.utils.DoClickListener;
import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;
import com.ss.android.article.base.feature.user.location.ProvinceSelectedActivity;
import com.ss.android.mine.R;

class AccountEditClickListener extends DoClickListener {

    /**
     * Package-visible so the Pgc dialog listeners, which hold this listener, can reach the
     * fragment's presenter.
     */
    final AccountEditFragment fragment;

    AccountEditClickListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        int id = v.getId();

        if (id == R.id.back_btn) {
            //左上角返回
            if (fragment.getActivity() != null) {
                // Goes through the activity's onBackPressed so the fragment's exit confirmation
                // applies to this button too.
                fragment.getActivity().onBackPressed();
            }
        } else if (id == R.id.avatar_layout) {
            //编辑头像
            ((AccountEditPresenter) fragment.getPresenter()).onAvatarClick();
        } else if (id == R.id.binding_layout) {
            //绑定项点击不做处理
        } else if (id == R.id.username_layout) {
            //用户名
            fragment.showUsernameDialog();
        } else if (id == R.id.signature_layout) {
            //个性签名
            fragment.showSignatureDialog();
        } else if (id == R.id.submit_btn) {
            ((AccountEditPresenter) fragment.getPresenter()).sendEvent("submit");
            fragment.showConfirmDialog(fragment.getActivity(),
                    new PgcConfirmClickListener(this),
                    new PgcCancelClickListener(this));
        } else if (id == R.id.gender_layout) {
            //性别
            fragment.showGenderDialog();
        } else if (id == R.id.birthday_layout) {
            //生日
            fragment.showBirthdayPicker();
        } else if (id == R.id.location_layout) {
            //地区选择
            Intent intent = new Intent(fragment.getActivity(),
                    ProvinceSelectedActivity.class);
            // 110 must match the code checked in AccountEditFragment.onActivityResult; starting
            // from the fragment delivers the result to the fragment.
            fragment.startActivityForResult(intent, 110);
        }
    }
}
