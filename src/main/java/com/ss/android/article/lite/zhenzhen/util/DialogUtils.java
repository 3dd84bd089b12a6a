/*
 * Builds two styled dialogs: a loading animation with an optional caption, and a text editor with
 * a title plus clear, cancel and confirm buttons. The factory methods only construct them. In
 * onCreate, which runs when a dialog is first shown, each one inflates its layout, binds its views
 * through ButterKnife and makes its window background transparent. The edit dialog keeps values
 * set before that point in fields and applies them there.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ui.R;

public class DialogUtils {
    public static ZZLoadingDialog createLoadingDialog(Context context) {
        return new ZZLoadingDialog(context);
    }

    public static ZZEditDialog createEditDialog(Context context) {
        return new ZZEditDialog(context);
    }

    public static class ZZLoadingDialog extends android.support.v7.app.AppCompatDialog {

        @BindView(R.id.loading_icon)
        LottieAnimationView mLoadingIcon;

        @BindView(R.id.loading_text)
        TextView mLoadingText;

        public ZZLoadingDialog(Context context) {
            super(context);
        }

        @Override
        public void setTitle(int titleId) {
            // Call this only after onCreate, because mLoadingText is bound there. Empty text hides
            // the caption: "" gives GONE and any non-empty text gives VISIBLE.
            mLoadingText.setText(titleId);
            mLoadingText.setVisibility(mLoadingText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(CharSequence title) {
            mLoadingText.setText(title);
            mLoadingText.setVisibility(mLoadingText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Stops the Lottie animation once the dialog is dismissed so it does not keep playing
            // while hidden.
            mLoadingIcon.cancelAnimation();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            LayoutInflater i = LayoutInflater.from(getContext());
            View mView = i.inflate(R.layout.dialog_loading, null);
            ButterKnife.bind(this, mView);
            setContentView(mView);
            super.onCreate(savedInstanceState);
            // ColorDrawable(0) is fully transparent, so only the inflated layout shows, not the
            // window's default background.
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    public static class  ZZEditDialog extends android.support.v7.app.AppCompatDialog {

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.input)
        EditText mInput;

        @BindView(R.id.btn_clear)
        ImageView mBtnClear;

        @BindView(R.id.btn_negative)
        TextView mBtnNegative;

        @BindView(R.id.btn_positive)
        TextView mBtnPositive;

        /**
         * These fields are package-private so other classes in this package can read the
         * listeners; only confirmListener has a setter here.
         */
        DialogInterface.OnClickListener confirmListener;
        DialogInterface.OnClickListener cancelListener;
        private CharSequence title;
        private CharSequence inputText;

        public void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        public void setInputText(CharSequence inputText) {
            this.inputText = inputText;
        }

        /**
         * Reads the live EditText rather than the stored inputText, so the result reflects the
         * user's edits; it works only after onCreate has bound mInput.
         */
        public String getInputText() {
            return mInput.getText().toString();
        }

        @OnClick(R.id.btn_clear)
        void clearText(View view) {
            mInput.setText("");
        }

        public ZZEditDialog(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        @Override
        public void setTitle(int titleId) {
            // The string is resolved and stored now, but it reaches mTitle only in onCreate, so
            // calling this after the dialog is created changes nothing on screen.
            title = getContext().getResources().getString(titleId);
        }

        @Override
        public void setTitle(CharSequence title) {
            this.title = title;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            LayoutInflater i = LayoutInflater.from(getContext());
            View mView = i.inflate(R.layout.dialog_edit, null);
            ButterKnife.bind(this, mView);
            setContentView(mView);
            // inputText must be set before the dialog is shown, because a null value fails at
            // length(). The cursor goes to the end, so "Tom" puts it at 3. The clear button shows
            // only when the starting text is non-empty.
            mInput.setText(inputText);
            mInput.setSelection(inputText.length());
            mBtnClear.setVisibility(inputText.length() > 0 ? View.VISIBLE : View.GONE);
            mTitle.setText(title);
            mTitle.setVisibility(mTitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
            mBtnPositive.setOnClickListener(new PositiveClickListener(this));
            mBtnNegative.setOnClickListener(new NegativeClickListener(this));
            mInput.addTextChangedListener(new InputTextWatcher(this));
            super.onCreate(savedInstanceState);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
