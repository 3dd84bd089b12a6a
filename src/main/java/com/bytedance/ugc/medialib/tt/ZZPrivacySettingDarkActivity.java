/*
 * Dark-themed privacy picker with four options, each showing a check view when chosen. privacyType
 * values 0 to 3 stand for all, friends, follow and self. Clicks set the value and refresh the
 * checks, and the first value comes from the "privacy" intent extra. The cancel and confirm title
 * buttons get separate listeners that hold this activity. The choice is written back into the
 * intent so it survives recreation.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

/**
 * 设置页界面
 *
 */
public class ZZPrivacySettingDarkActivity extends BaseSwipeActivity implements View.OnClickListener {

    private View allPrivacyView;
    private View friendsPrivacyView;
    private View followPrivacyView;
    private View selfPrivacyView;

    private SSTitleBar titleBar;

    /**
     * Package-private; stays 0 unless the intent or a click sets it.
     */
    int privacyType = 0;

    /**
     * Exactly one check shows for values 0 to 3; any other value hides all four.
     */
    private void updateOptionVisibility() {
        allPrivacyView.setVisibility(privacyType == 0 ? View.VISIBLE : View.GONE);
        friendsPrivacyView.setVisibility(privacyType == 1 ? View.VISIBLE : View.GONE);
        followPrivacyView.setVisibility(privacyType == 2 ? View.VISIBLE : View.GONE);
        selfPrivacyView.setVisibility(privacyType == 3 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // A click from any other view leaves privacyType unchanged but still refreshes the checks.
        if(id == MedialibResources.id.privacy_all_item){
            privacyType = 0;
        }else if(id == MedialibResources.id.privacy_friend_item){
            privacyType = 1;
        }else if(id == MedialibResources.id.privacy_follow_item){
            privacyType = 2;
        }else if(id == MedialibResources.id.privacy_self_item){
            privacyType = 3;
        }
        updateOptionVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getImmersedStatusBarHelper().setStatusBarColor(MedialibResources.color.privacy_status_bar);
        setContentView(MedialibResources.layout.activity_privacy_setting_dark);

        titleBar = (SSTitleBar)findViewById(MedialibResources.id.title_bar);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setText(MedialibResources.string.privacy_confirm);
        titleBar.rightButton.setTextColor(getResources().getColor(MedialibResources.color.title_bar_text));
        titleBar.leftButton.setTextColor(getResources().getColor(MedialibResources.color.title_bar_text));
        titleBar.leftButton.setText(MedialibResources.string.privacy_cancel);

        titleBar.setBackgroundColor(Color.BLACK);

        allPrivacyView = findViewById(MedialibResources.id.privacy_all_check);
        friendsPrivacyView = findViewById(MedialibResources.id.privacy_friend_check);
        followPrivacyView = findViewById(MedialibResources.id.privacy_follow_check);
        selfPrivacyView = findViewById(MedialibResources.id.privacy_self_check);

        findViewById(MedialibResources.id.privacy_all_item).setOnClickListener(this);
        findViewById(MedialibResources.id.privacy_friend_item).setOnClickListener(this);
        findViewById(MedialibResources.id.privacy_follow_item).setOnClickListener(this);
        findViewById(MedialibResources.id.privacy_self_item).setOnClickListener(this);
        // The field's current value, 0, is the default when the extra is missing.
        privacyType = getIntent().getIntExtra("privacy", privacyType);
        updateOptionVisibility();

        titleBar.leftButton.setOnClickListener(new PrivacyCancelClickListener(this));
        titleBar.rightButton.setOnClickListener(new PrivacyConfirmClickListener(this));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The value is stored in the intent rather than outState; the recreated activity gets the
        // same intent, and onCreate reads it back from there.
        getIntent().putExtra("privacy", privacyType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The persistable variant stores the same value, so either save path keeps the choice.
        getIntent().putExtra("privacy", privacyType);
        super.onSaveInstanceState(outState, outPersistentState);
    }

}
