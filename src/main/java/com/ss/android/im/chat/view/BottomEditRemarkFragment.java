/*
 * Shows a dialog at the bottom of the screen for editing a friend's remark, and sends it to the
 * server with setAliasName. The text field starts from mUserInfo.name. Confirm trims the text,
 * refuses an empty result with a toast and leaves the dialog open. Once the request is answered
 * the dialog closes whatever the outcome, and only a success writes the new remark back into
 * mUserInfo.
 */
package com.ss.android.im.chat.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

/**
 * Bottom sheet that sets the remark (alias) shown for a friend. setmUserInfo must be called before
 * it is shown; an empty remark is refused, and the sheet closes once the server has answered.
 */
public class BottomEditRemarkFragment extends DialogFragment {
    /**
     * Held by reference, so the name written on success is seen by whoever passed this object in.
     */
    UserInfoSimple mUserInfo;

    public static BottomEditRemarkFragment newInstance() {
        BottomEditRemarkFragment fragment = new BottomEditRemarkFragment();
        // Starts with an empty arguments bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setmUserInfo(UserInfoSimple userInfo) {
        mUserInfo = userInfo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);
        ViewGroup view = (ViewGroup) View.inflate(getActivity(), R.layout.layout_edit_remark, null);
        final EditText edit = (EditText) view.findViewById(R.id.edit_remark);
        // Without user info the field starts empty.
        if (mUserInfo != null) {
            edit.setText(mUserInfo.name);
        }
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces counts as empty and surrounding spaces are
                // not saved.
                final String remark = edit.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showToastText(getContext(), "备注不能为空");
                    return;
                }
                ZhenZhenAPiService.getZhenzhenApi().setAliasName(mUserInfo.uid, remark)
                        .enqueue(new SingleResponseHandler<Void>() {
                            @Override
                            public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
                                // Written only after the server accepted the remark, so a failed
                                // request leaves the held name unchanged.
                                mUserInfo.name = remark;
                                ToastUtils.showToastText(getContext(), "设置成功");
                                // Allowing state loss lets the dialog close even when the answer
                                // arrives after the activity saved its state.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
                                // API and network errors close the dialog without a message and
                                // keep the old name.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String msg) {
                                dismissAllowingStateLoss();
                            }
                        });
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        builder.setView(view);
        Dialog dialog = builder.create();
        // A tap outside the dialog dismisses it, as cancel does.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is reshaped after create, so the dialog sits on the bottom edge across the
        // full screen width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }
}
