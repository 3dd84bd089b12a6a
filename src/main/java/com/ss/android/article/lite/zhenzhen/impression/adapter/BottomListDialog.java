/*
 * Shows a list of text rows as a full-width dialog pinned to the bottom of the screen. Callers
 * create it with newInstance, pass the rows through setItems, then show it. onCreateDialog builds
 * one clickable row and a thin divider for each item, then a 5dp full-width divider and a final
 * row. Item rows go to ItemClickListener and the final row to CancelClickListener, and both of
 * them dismiss this fragment.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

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

import com.bytedance.common.utility.UiUtils;
import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends DialogFragment {

	protected Dialog dialog;
	/**
	 * Held only in this field and not in the arguments Bundle, so a fragment the system recreates
	 * starts with an empty list and shows just the final row.
	 */
	private List<BottomListItem> items = new ArrayList<>();

	public static BottomListDialog newInstance() {
		Bundle args = new Bundle();
		BottomListDialog fragment = new BottomListDialog();
		fragment.setArguments(args);
		return fragment;
	}

	private void prepare() {
	}

	/**
	 * Keeps the caller's list itself, so it must be set before onCreateDialog runs; rows are built
	 * once there, and later changes to the list are not shown.
	 */
	public void setItems(List<BottomListItem> items) {
		this.items = items;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepare();
	}

	private void addItemViews(ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (BottomListItem item : items) {
			TextView textView = (TextView) inflater.inflate(R.layout.item_bottom_sheet, container, false);
			textView.setOnClickListener(new ItemClickListener(this, item));
			textView.setText(item.content);
			container.addView(textView);
			container.addView(inflater.inflate(R.layout.item_divider, container, false));
		}

		// A thicker separator before the last row: as wide as the screen and 5dp tall, converted
		// to pixels.
		View divider = inflater.inflate(R.layout.item_divider, container, false);
		divider.setLayoutParams(
				new ViewGroup.LayoutParams(UiUtils.getScreenWidth(getContext()), (int) UiUtils.dip2Px(getContext(), 5.0F)));
		container.addView(divider);

		TextView textView = (TextView) inflater.inflate(R.layout.item_bottom_sheet, container, false);
		textView.setOnClickListener(new CancelClickListener(this));
		textView.setText("取消");
		container.addView(textView);
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomSheetDialogStyle);
		ViewGroup container = (ViewGroup) View.inflate(getContext(), R.layout.bottom_sheet_container, null);
		addItemViews(container);
		builder.setView(container);
		dialog = builder.create();
		// Tapping outside the dialog dismisses it.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

		return dialog;
	}

	@Override public void onStart() {
		super.onStart();
		//设置Dialog的宽高
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			// Runs after super.onStart has shown the dialog; the height wraps the rows.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

}
