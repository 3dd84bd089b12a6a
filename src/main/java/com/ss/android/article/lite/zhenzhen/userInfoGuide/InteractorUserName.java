/*
 * Drives the user name step of the guide. animateEnter reveals three guide lines, a hint and the
 * input in sequence, then posts a runnable to show the keyboard. Tapping next or pressing done
 * sends the trimmed name to the server's name check under a loading dialog, and the reply goes to
 * UserNameSubmitCallback. submitUserName writes the accepted name into the shared UserInfo, hides
 * the keyboard, swaps the input for the answer text and posts UserNameScrollRunnable once the
 * animations are done.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

public class InteractorUserName extends InfoGuideInteractor{

    @BindView(R.id.text1)
    View mGuideLine1;

    @BindView(R.id.text2)
    View mGuideLine2;

    @BindView(R.id.text3)
    View mGuideLine3;

    @BindView(R.id.a_l)
    View mUserNameHint;

    @BindView(R.id.a_3)
    TextView mUserNameAnswer;

    @BindView(R.id.a_m)
    EditText mAnswerEditText;

    @BindView(R.id.ua)
    View mNextBtn;

    @BindView(R.id.input_layout)
    View mInputContainer;

    public InteractorUserName(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.i9, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public boolean shouldShow(UserInfo info) {
        // A null info, or a name made only of whitespace, shows this step.
        return info == null || TextUtils.getTrimmedLength(info.getUsername()) == 0;
    }

    @Override
    public int animateEnter(int containerHeight, int delay) {
        // The passed delay is overwritten. With L as longDuration, the four lines start at 300,
        // 300+L, 300+2L and 300+3L, and the input, button and keyboard runnable start 200 after
        // that.
        delay = 300;
        ViewAnimations.fadeSlideIn(mGuideLine1, delay);
        delay += ViewAnimations.longDuration;
        ViewAnimations.fadeSlideIn(mGuideLine2, delay);
        delay += ViewAnimations.longDuration;
        ViewAnimations.fadeSlideIn(mGuideLine3, delay);
        delay += ViewAnimations.longDuration;
        ViewAnimations.fadeSlideIn(mUserNameHint, delay);
        delay += 200;
        ViewAnimations.fadeIn(mAnswerEditText, delay);
        ViewAnimations.fadeIn(mNextBtn, delay);
        mAnswerEditText.postDelayed(new UserNameShowKeyboardRunnable(this),delay);
        // Returns 0, unlike the school step's 600.
        return 0;
    }

    /**
     * Created on first use and then reused, so its cancel listener is attached only once.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;

    @OnClick(R.id.ua)
    public void onClickNext(View v) {
        String text = mAnswerEditText.getText().toString().trim();
        // Whitespace-only input trims to empty and gets the toast instead of a request.
        if (StringUtils.isEmpty(text)) {
            Toast.makeText(getContext(), R.string.jl, Toast.LENGTH_SHORT).show();
        } else {
            // The button is disabled before the request, so repeat taps cannot send a second
            // check.
            v.setEnabled(false);
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createLoadingDialog(getContext());
                loadingDialog.setOnCancelListener(new UserNameCancelListener(this));
            }
            loadingDialog.show();
            ZhenZhenAPiService.getZhenzhenApi().checkName(text)
                    .enqueue(new UserNameSubmitCallback(this, text));
        }
    }

    @OnEditorAction(R.id.a_m)
    boolean onInputUserName(EditText v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done goes through onClickNext with the next button, so the same checks and disabling
            // apply.
            onClickNext(mNextBtn);
        }
        return false;
    }

    public void submitUserName(String userName) {
        EventTracker.onEvent("submit_name", (JSONObject) null);
        getMvpView().getUserInfo().setUsername(userName);
        InputMethodManager manager = (InputMethodManager) mAnswerEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the input fades, so it does not stay over the answer.
        manager.hideSoftInputFromWindow(mAnswerEditText.getWindowToken(), 0);
        mUserNameAnswer.setText(getContext().getString(R.string.o0, userName));
        int delay = 0;
        ViewAnimations.fadeOut(mAnswerEditText, delay);
        ViewAnimations.fadeOut(mNextBtn, delay);
        ViewAnimations.fadeOut(mUserNameHint, delay);
        ViewAnimations.fadeSlideIn(mUserNameAnswer, delay);
        // The scroll runnable waits quickDuration + slideDuration from 0, one quick fade plus one
        // slide.
        delay += ViewAnimations.quickDuration + ViewAnimations.slideDuration;
        rootView.postDelayed(new UserNameScrollRunnable(this), delay);
    }


}
