/*
 * Bottom sheet that lists actions supplied by the caller, one row per item, followed by a thicker
 * separator and a cancel row. The caller passes the items with setDatas before the dialog is
 * created, because onCreateDialog builds the rows from the list only at that point. Later changes
 * to the list do not rebuild the rows. Tapping any row runs the item's listener, if it has one,
 * and always dismisses.
 */
package com.ss.android.im.chat.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.im.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialogFramgment extends DialogFragment {

    private static final String TAG = "BottomDialogFragment";
    protected Dialog dialog;

    private List<BottomListItem> datas = new ArrayList<>();


    private void initData() {


    }

    /**
     * Appends rows after any children the container layout already holds; for two items it adds
     * item, divider, item, divider, separator and cancel, six views in all.
     */
    private void initView(ViewGroup view) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (final BottomListItem item : datas) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.bottom_textview, view, false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item without a listener still closes the sheet.
                    if (item != null && item.mOnClickListener != null) {
                        item.mOnClickListener.onClick();
                    }
                    dismiss();
                }
            });
            textView.setText(item.content);
            view.addView(textView);
            view.addView(layoutInflater.inflate(R.layout.bottom_textview_divider, view, false));
        }
        //  分割view
        View splitView = layoutInflater.inflate(R.layout.bottom_textview_divider, view, false);
        // Replaces the divider layout's size with screen width and a 5 dp height, so it acts as
        // the separator between the items and the cancel row.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(UIUtils.getScreenWidth(getContext()), (int) UIUtils.dip2Px(getContext(), 5.0F));
        splitView.setLayoutParams(lp);
        view.addView(splitView);

        // The cancel row only dismisses; it has no item or listener.
        TextView textView = (TextView) layoutInflater.inflate(R.layout.bottom_textview, view, false);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textView.setText("取消");
        view.addView(textView);

    }

    public static BottomDialogFramgment newInstance() {
        Bundle args = new Bundle();
        BottomDialogFramgment fragment = new BottomDialogFramgment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.dialog_bottom_layout, null);


        initView(view);



        builder.setView(view);
        dialog = builder.create();
        // Touches outside close the sheet; the window sits at the bottom at full width, and
        // onStart re-applies full width with wrap-content height on every start.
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

    /**
     * Stores the list reference as given, and it only takes effect if set before the dialog is
     * created.
     */
    public void setDatas(List<BottomListItem> datas) {
        this.datas = datas;
    }
}
