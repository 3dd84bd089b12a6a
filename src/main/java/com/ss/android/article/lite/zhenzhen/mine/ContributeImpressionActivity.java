/*
 * Hosts a two-step flow for contributing an impression: a text fragment collects the words, then
 * an emoji fragment replaces the l5 container on the back stack. The target is identified by
 * either a numeric id or a string id, each setter clearing the other, and submitting posts the
 * stored text with whichever id is set while a cancelable loading dialog shows. Submit starts
 * disabled when no emoji fragment exists, and the back button and back stack changes are handled
 * by separate listeners.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.quanquan.R;

public class ContributeImpressionActivity extends BaseActivity {


    FragmentManager fragmentManager;
    Fragment textFragment;
    @BindView(R.id.l3)
    ImageView mBackBtn;
    @BindView(R.id.l5)
    FrameLayout mEmojiFragmentContainer;
    @BindView(R.id.l4)
    TextView mRightText;

    private long impressionId;
    private String impressionStrId;
    DialogUtils.ZZLoadingDialog loadingDialog;
    private String impressionText;


    /**
     * Only one id is in effect at a time: setting the numeric id nulls the string id so submit
     * takes the numeric path.
     */
    public void setImpressionId(long id) {
        this.impressionId = id;
        this.impressionStrId = null;
    }

    /**
     * An existing emoji fragment is reused by tag and retitled, otherwise a new one is created;
     * either way it replaces the container and goes on the back stack so back returns to the text
     * step. The text is kept for submit.
     */
    public void showEmojiFragment(String text) {
        this.impressionText = text;
        Fragment fragment = this.fragmentManager.findFragmentByTag("fragment_emoji");
        if (null == fragment) {
            fragment = ContributeImpressionEmojiActivityFragment.newInstance(text);
        } else {
            ((ContributeImpressionEmojiActivityFragment) fragment).setTitle(text);
        }

        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(R.id.l5, fragment, "fragment_emoji");
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    public void setSubmitEnabled(boolean enabled) {
        this.mRightText.setEnabled(enabled);
    }

    /**
     * Setting the string id zeroes the numeric id, and a non-empty string id decides the call used
     * at submit.
     */
    public void setImpressionStrId(String id) {
        this.impressionStrId = id;
        this.impressionId = 0L;
    }

    @Override
    protected int getLayout() {
        return R.layout.ae;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBackBtn.setOnClickListener(new ContributeBackClickListener(this));
        this.fragmentManager = this.getSupportFragmentManager();
        this.fragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this));
        this.textFragment = this.fragmentManager.findFragmentByTag("fragment_text");
        // With no emoji fragment present, submit is disabled and the text fragment's view, if any,
        // is shown; when one is already present, the text fragment's view is hidden instead.
        if (null == this.fragmentManager.findFragmentByTag("fragment_emoji")) {
            this.setSubmitEnabled(false);
            if (this.textFragment != null && this.textFragment.getView() != null) {
                this.textFragment.getView().setVisibility(View.VISIBLE);
            }
        } else if (this.textFragment != null && this.textFragment.getView() != null) {
            this.textFragment.getView().setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    /**
     * Example: with impressionStrId null or empty the call is contributeImpression(impressionId,
     * text); after setImpressionStrId("x") the string overload is used with the same text. Each
     * tap creates a new loading dialog.
     */
    @OnClick({R.id.l4})
    void submitImpression(View view) {
        this.loadingDialog = DialogUtils.createLoadingDialog(this);
        this.loadingDialog.setOnCancelListener(new ContributeCancelListener(this));
        this.loadingDialog.show();
        (TextUtils.isEmpty(this.impressionStrId)
                ? ZhenZhenAPiService.getZhenzhenApi().contributeImpression(this.impressionId, this.impressionText)
                : ZhenZhenAPiService.getZhenzhenApi().contributeImpression(this.impressionStrId, this.impressionText))
                .enqueue(new SubmitImpressionCallback(this));
    }
}
