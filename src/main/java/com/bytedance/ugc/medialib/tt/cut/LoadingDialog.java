/*
 * A ProgressDialog whose content is swapped for a custom layout with a spinning loading view, a
 * message text and a percent text. createLoadingDialog shows the dialog only for a live Activity,
 * then sets the layout, the message and the animation. setMessage, setProgress and
 * startLoadingAnimation look up views in that layout, so they must run after setContentView; the
 * factory keeps that order.
 */
package com.bytedance.ugc.medialib.tt.cut;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bytedance.ugc.medialib.tt.MedialibResources;

/**
 * 加载Dialog
 */
public class LoadingDialog extends ProgressDialog {

	protected Animation loadingAnimation;
	private boolean showPercent = true;
	private TextView percentText;

	/**
	 * Setting the owner activity ties the dialog to that Activity when the context is one.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
	}

	public static LoadingDialog createLoadingDialog(Context context, String msg) {
		LoadingDialog progressDialog = new LoadingDialog(context, 3);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);

		// A non-Activity context, or an Activity that is finishing, gets a dialog that is built
		// but never shown.
		if(context instanceof Activity){
			if(context != null && !((Activity)context).isFinishing()){
				progressDialog.show();
			}
		}

		progressDialog.setContentView(MedialibResources.layout.loading_dialog);
		progressDialog.setMessage(msg);
		progressDialog.startLoadingAnimation();
		return progressDialog;
	}

	/**
	 * The animation is loaded once and reused on later calls. The percent view is made visible or
	 * invisible according to showPercent.
	 */
	protected void startLoadingAnimation() {
		if (loadingAnimation == null) {
			loadingAnimation = AnimationUtils.loadAnimation(getContext(), MedialibResources.anim.loading);
		}
		View view = LoadingDialog.this.findViewById(MedialibResources.id.loading_view);
		view.startAnimation(loadingAnimation);
		if (showPercent) {
			LoadingDialog.this.findViewById(MedialibResources.id.progress_percent).setVisibility(View.VISIBLE);
		} else {
			LoadingDialog.this.findViewById(MedialibResources.id.progress_percent).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Writes the message into the custom layout's text view, which must already exist.
	 */
	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
		TextView msgView = (TextView) LoadingDialog.this.findViewById(MedialibResources.id.progress_message);
		msgView.setText(message);
	}

	/**
	 * With max set to 100 the value is written as a percent, e.g. 42 shows "42%". The view is
	 * looked up once and cached.
	 */
	@Override
	public void setProgress(int value) {
		super.setProgress(value);
		if (percentText == null) {
			percentText = (TextView) LoadingDialog.this.findViewById(MedialibResources.id.progress_percent);
		}
		percentText.setText(value + "%");
	}
}
