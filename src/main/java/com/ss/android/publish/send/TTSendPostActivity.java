/*
 * Screen for composing a post. onCreate reads the launch extras, picks the title, configures the
 * send and cancel buttons, and hands every extra plus four derived strings to a
 * PublishPostFragment, which also receives title-bar clicks. The back key and the optional image
 * chooser are routed to that fragment, and updateSendButtonColor recolors the send button as the
 * content changes.
 */
package com.ss.android.publish.send;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import com.ss.android.account.utils.ActivityHelper;
import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.publish.PublishResources;

import java.io.Serializable;

public class TTSendPostActivity extends BaseSwipeActivity {

    static {
        // Runs once when the class loads, before any instance inflates layouts, so AppCompat can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private PublishPostFragment publishFragment;
    private SSTitleBar titleBar;
    private boolean chooseImg;
    private String categoryName;
    private String eventName;
    private String publishType;
    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getImmersedStatusBarHelper().setStatusBarColor(PublishResources.color.status_bar);
        setContentView(PublishResources.layout.publish_post_activity);
        titleBar = (SSTitleBar) findViewById(PublishResources.id.title_bar);

        chooseImg = getIntent().getBooleanExtra("choose_img", false);
        categoryName = getIntent().getStringExtra("category_name");
        publishType = getIntent().getStringExtra("publish_type");
        position = getIntent().getStringExtra("position");

        String title = "";
        Bundle extras = getIntent().getExtras();

        // fromWhere 1073741827 picks the new-topic title and 8 the topic title. Any other value,
        // including a missing key read as 0, uses concern_screen_name as the title. Every branch
        // sets eventName to topic_post, so it stays null only when there are no extras.
        int fromWhere;
        if (extras != null) {
            fromWhere = extras.getInt("from_where");
            if (fromWhere == 1073741827) {
                title = getString(PublishResources.string.post_with_new_topic);
                eventName = "topic_post";
            } else if (fromWhere == 8) {
                title = getString(PublishResources.string.post_with_topic);
                eventName = "topic_post";
            } else {
                title = extras.getString("concern_screen_name");
                eventName = "topic_post";
            }
        }

        Serializable spipeSrializeable = getIntent().getSerializableExtra("retweet_model");

        // Any retweet_model extra replaces the title chosen above with the fixed forward title.
        if (spipeSrializeable != null) {
            title = getRetweetTitle();
        }

        titleBar.setTitle(title);

        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setText(PublishResources.string.send);
        titleBar.leftButton.setText(PublishResources.string.cancel);

        publishFragment = new PublishPostFragment();

        Bundle publishArgs;
        if (extras != null) {
            // The fragment sees all launch extras, and the four keys put below overwrite any extra
            // with the same name.
            publishArgs = new Bundle(getIntent().getExtras());
        } else {
            publishArgs = new Bundle();
        }

        publishArgs.putString("event_name", eventName);
        publishArgs.putString("category_name", categoryName);
        publishArgs.putString("publish_type", publishType);
        publishArgs.putString("position", position);
        publishFragment.setArguments(publishArgs);
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(PublishResources.id.publish_post_fragment, publishFragment);
        ft.commit();

        // The same fragment object handles the title bar's button clicks.
        titleBar.setTitleBarActionClickListener(publishFragment);
        LocationHelper.getInstance(getApplicationContext()).refreshLocation(true, true);
    }

    private String getRetweetTitle() {
        return "转发";
    }

    /**
     * Launches the media chooser from the publish fragment with the select limit and mode below,
     * for request code 3.
     */
    public void openChooser() {
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class).from(publishFragment, "//mediachooser/chooser")
                .setSelectLimit(9, 1).setChooserMode(3).startForResult(3);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; the fragment's
        // confirmCancel decides what happens.
        if (publishFragment != null && canPopFragment) {
            publishFragment.confirmCancel();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // This runs on every fragment attach, so when choose_img is set the chooser opens as soon
        // as the publish fragment is attached.
        if (chooseImg) {
            openChooser();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityHelper.onActivityPaused(this);
    }

    protected void updateSendButtonColor(boolean hasContent) {
        if (titleBar != null && titleBar.rightButton != null) {
            // A forward keeps send active even with no text, because the retweet_model extra alone
            // counts.
            boolean isForward = this.getIntent().getSerializableExtra("retweet_model") != null ? true : false;
            if (isForward || hasContent) {

                titleBar.rightButton.setTextColor(getResources().getColor(PublishResources.color.title_button_active));
            } else {
                titleBar.rightButton.setTextColor(getResources().getColor(PublishResources.color.title_button_inactive));
            }
        }
    }

    private boolean canPopFragment = true;

}
