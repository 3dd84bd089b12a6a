/*
 * First step of impression contribution: an edit field with a live length counter and a confirm
 * button. Confirm rejects empty text with a toast, otherwise hides the keyboard and asks a hosting
 * ContributeImpressionActivity to show the emoji step with the entered text.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.quanquan.R;

public class ContributeImpressionActivityFragment extends BaseFragment {
    @BindView(R.id.a4v)
    EditText mImpressionEdt;
    @BindView(R.id.a4w)
    TextView mImpressionCount;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;


    @Override
    protected int getLayout() {
        return R.layout.g5;
    }

    @OnClick(R.id.confirm_btn)
    void onConfirmClick() {
        if (isViewValid()) {
            // Empty text shows a fixed toast and returns before the host is called.
            if (mImpressionEdt.getText().length() == 0) {
                Toast.makeText(getContext(), "你还没有输入印象呢", Toast.LENGTH_SHORT).show();
                return;
            } else {
                //打开emoji
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) mImpressionEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mImpressionEdt.getWindowToken(), 0);
            }

            // Only a ContributeImpressionActivity host receives the text; any other host just gets
            // the keyboard hidden.
            if (getActivity() instanceof ContributeImpressionActivity) {
                ((ContributeImpressionActivity) getActivity()).showEmojiFragment(mImpressionEdt.getText().toString());
            }
        }
    }


    @OnTextChanged(value = R.id.a4v, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onImpressionEditTextChanged(CharSequence text) {
        // A null text counts as length 0. Example: 3 characters show "3/10" and enable confirm,
        // while 0 shows "0/10" and disables it.
        int length = null == text ? 0 : text.length();
        mImpressionCount.setText(length + "/10");
        mConfirmBtn.setEnabled(length > 0);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //打开键盘
        InputMethodManager imm = (InputMethodManager) mImpressionEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mImpressionEdt, 0);
        // The handler is called once by hand so the counter and button match text already present
        // before any edit.
        onImpressionEditTextChanged(mImpressionEdt.getText());
    }
}
