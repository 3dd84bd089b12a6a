/*
 * Shows an image captcha, decoded from Base64 text, inside an alert dialog with an input field and
 * an error line. newInstance puts the image data and scenario into the arguments, onCreate reads
 * them back, and onCreateDialog inflates the views and draws them through showCaptcha. A tap on
 * the image goes to the listener's onRefresh. onStart rewires the positive button so that
 * SubmitClickListener validates the code before calling the listener's onSubmit. refreshCaptcha
 * lets the presenter swap in a new image and error later while keeping the stored scenario.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.im.R;

public class CaptchaDialogFragment extends DialogFragment {

    public interface CaptchaListener {
        void onRefresh();

        void onSubmit(String code, int scenario);
    }

    private ImageView captchaImage;
    private View captchaView;
    EditText captchaEdit;
    TextView errorView;
    View errorBar;
    private String captchaData;
    int scenario;

    /**
     * Set by newInstance but not saved in the arguments, so a fragment that the system recreates
     * has no listener until setListener is called.
     */
    CaptchaListener listener;

    public static CaptchaDialogFragment newInstance(String data, int scenario, CaptchaListener listener) {
        CaptchaDialogFragment fragment = new CaptchaDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("captcha_data", data);
        arguments.putInt("captcha_scenario", scenario);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void refreshCaptcha(String data, String errorInfo) {
        // Keeps the scenario already stored and changes only the image and the error text.
        showCaptcha(data, errorInfo, scenario);
    }

    public void showCaptcha(String image, String error, int scene) {
        scenario = scene;
        captchaData = image;
        // Before onCreateDialog the views are still null. In that case the data is only stored
        // here, and it is drawn once the dialog is built.
        if (captchaImage != null) {
            ViewGroup.LayoutParams lp = captchaImage.getLayoutParams();
            try {
                // If the data does not decode into a bitmap, decodeByteArray returns null and the
                // size check throws. The catch then collapses the image to zero height.
                byte[] decode = Base64.decode(captchaData, Base64.NO_PADDING);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                captchaImage.setImageBitmap(bitmap);
                // scale the height so the image keeps its aspect ratio
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    lp.width =
                            getResources().getDimensionPixelSize(R.dimen.capture_image_width);
                    // The width is fixed to the capture_image_width dimension and the height
                    // scales with it, multiplying before dividing so the integer result is not
                    // truncated early. For example, a 200x80 bitmap with a 300 px width gives 80 *
                    // 300 / 200 = 120 px.
                    lp.height = bitmap.getHeight() * lp.width / bitmap.getWidth();
                } else {
                    lp.height = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                lp.height = 0;
            }
        }
        if (errorView == null || errorBar == null) {
            return;
        }
        // An empty error hides the text, with INVISIBLE keeping its space, and gives the bar its
        // plain colour. A non-empty error shows the text and switches the bar to mv, the same
        // colour SubmitClickListener uses for errors.
        if (TextUtils.isEmpty(error)) {
            errorView.setVisibility(View.INVISIBLE);
            errorBar.setBackgroundColor(
                            getResources().getColor(com.ss.android.quanquan.R.color.b_));
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(error);
            errorBar.setBackgroundColor(
                            getResources().getColor(com.ss.android.quanquan.R.color.mv));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Restores the image data and scenario from the arguments, so a recreated fragment can
        // redraw them.
        captchaData = arguments.getString("captcha_data");
        scenario = arguments.getInt("captcha_scenario");
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        AlertDialogs.DialogBuilder dialogBuilder = new AlertDialogs.DialogBuilder(context);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(com.ss.android.quanquan.R.layout.s5, null);
        captchaImage = (ImageView) v.findViewById(R.id.captcha);
        captchaView = captchaImage;
        captchaEdit = (EditText) v.findViewById(R.id.captcha_edit);
        errorView = (TextView) v.findViewById(R.id.error);
        errorBar = v.findViewById(com.ss.android.quanquan.R.id.b2v);
        // Draws the stored captcha with no error now that the views exist.
        showCaptcha(captchaData, "", scenario);
        captchaView.setOnClickListener(new RefreshClickListener(this));
        dialogBuilder.setView(v);
        // Both buttons are declared with null listeners; onStart later replaces the positive
        // button's click handler.
        dialogBuilder.setPositiveButton(com.ss.android.quanquan.R.string.oo, null);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        return dialogBuilder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (errorView != null) {
            // Hides any error when the dialog closes, so a later showing starts without it.
            errorView.setVisibility(View.INVISIBLE);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. Once the dialog exists,
        // SubmitClickListener replaces the positive button's click handler and decides whether to
        // submit or to show an empty-field error.
        AlertDialogs alertDialog = (AlertDialogs) getDialog();
        if (alertDialog != null) {
            View submitButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }
}
