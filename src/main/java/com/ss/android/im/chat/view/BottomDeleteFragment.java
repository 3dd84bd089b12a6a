/*
 * Bottom-anchored dialog that confirms deleting a friend. The caller sets the friend with
 * setmUserInfo before the dialog is created; onCreateDialog builds the prompt from that info and
 * wires the delete and cancel buttons. Delete shows a loading dialog, reports an event and sends
 * the delete request. Every outcome closes both dialogs. Success also marks the relation cleared,
 * removes the IM conversation and finishes the host activity.
 */
package com.ss.android.im.chat.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

public class BottomDeleteFragment extends DialogFragment {
    private static final String TAG = "BottomDeleteFragment";
    protected Dialog dialog;
    private long uid;
    /**
     * Kept only in this field, not in the arguments Bundle, so it is null after the system
     * recreates the fragment. The prompt then uses both pronouns, and delete just dismisses.
     */
    UserInfoSimple mUserInfo;
    /**
     * Created on the first delete click and reused after that; cancelling it nulls the field, so
     * the next click builds a new one.
     */
    DialogUtils.ZZLoadingDialog mLoadingDialog;

    public static BottomDeleteFragment newInstance() {
        Bundle args = new Bundle();
        BottomDeleteFragment fragment = new BottomDeleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);
        ViewGroup view = (ViewGroup) View.inflate(getActivity(), R.layout.layout_delete_friend, null);

        final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        StringBuilder sb = new StringBuilder();
        // sex 1 picks 他, 2 picks 她, and any other value shows both forms; for name A with sex 2
        // the text reads 将"A"删除，同时删除与她的聊天记录。
        if (mUserInfo != null) {
            sb.append("将\"").append(mUserInfo.name).append("\"删除，同时删除与");
            if (mUserInfo.sex == 1) {
                sb.append("他");
            } else if (mUserInfo.sex == 2) {
                sb.append("她");
            } else {
                sb.append("她（他）");
            }
            sb.append("的聊天记录。");
        } else {
            sb.append("将她（他），同时删除与她（他）的聊天记录。");
        }

        tvContent.setText(sb.toString());

        TextView deleteBtn = (TextView) view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info there is nothing to delete, so the dialog just closes.
                if (mUserInfo == null) {
                    dismiss();
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogUtils.createLoadingDialog(getContext());
                    mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mLoadingDialog = null;
                        }
                    });
                }
                mLoadingDialog.show();

                // The event is reported before the request is sent, so it is logged even when the
                // deletion later fails.
                EventReporter.onEvent("confirm_delete_friend", new JsonBuilder().put("friend_uid", mUserInfo.uid).put("school_id", mUserInfo.school_id).put("enter_from", "chat_window").build());

                ZhenZhenAPiService.getZhenzhenApi().deleteFriend(mUserInfo.uid)
                        .enqueue(new SingleResponseHandler<String>() {

                            // API and network errors only close the two dialogs; no message is
                            // shown.
                            @Override
                            public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
                                dismiss();
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable error,
                                                       String msg) {
                                dismiss();
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
                                dismiss();
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }


                                // The context check guards the toast, because the fragment may
                                // already be detached after the dismiss above.
                                if (getContext() != null) {
                                    ToastUtils.showToastText(getContext(), "删除成功");
                                }
                                // Marks the shared user info as no longer a friend, then deletes
                                // the IM conversation keyed by the uid as a string.
                                mUserInfo.relation_status = 0;
                                IMManager.getInstance().deleteConversation(String.valueOf(mUserInfo.uid));

                                // Closes the host activity only if the fragment is still attached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }

                            }
                        });
            }
        });

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        builder.setView(view);
        // Touches outside close the dialog; the window is anchored to the bottom at full width,
        // and onStart re-applies full width with wrap-content height on every start.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setmUserInfo(UserInfoSimple mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
