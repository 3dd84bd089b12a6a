/*
 * Lets the user pick one of four visibility levels for a post. The level starts from the privacy
 * extra, each row click sets it, and updateSelection shows only the matching check mark. The
 * title-bar confirm and cancel buttons go to separate listeners that receive this activity. The
 * level is written back to the intent on save.
 */
package com.ss.android.publish.send;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.publish.PublishResources;

public class ZZPrivacySettingActivity extends BaseSwipeActivity implements View.OnClickListener {

    private SSTitleBar titleBar;
    private View publicView;
    private View friendsView;
    private View fansView;
    private View onlySelfView;
    long dongtaiId;
    /**
     * 0 is public, 1 friends, 2 fans and 3 only self; the default 0 applies when the intent has no
     * privacy extra.
     */
    int privacyLevel = 0;

    /**
     * Exactly one check view is visible for levels 0 to 3, and any other value from the intent
     * hides all four.
     */
    private void updateSelection() {
        publicView.setVisibility(privacyLevel == 0 ? View.VISIBLE : View.GONE);
        friendsView.setVisibility(privacyLevel == 1 ? View.VISIBLE : View.GONE);
        fansView.setVisibility(privacyLevel == 2 ? View.VISIBLE : View.GONE);
        onlySelfView.setVisibility(privacyLevel == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // A click on any view other than the four rows leaves the level unchanged but still
        // refreshes the marks.
        int id = view.getId();
        if (id == PublishResources.id.public_line) {
            privacyLevel = 0;
        } else if (id == PublishResources.id.friend_line) {
            privacyLevel = 1;
        } else if (id == PublishResources.id.fans_line) {
            privacyLevel = 2;
        } else if (id == PublishResources.id.only_self_line) {
            privacyLevel = 3;
        }
        updateSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getImmersedStatusBarHelper().setStatusBarColor(PublishResources.color.status_bar);
        setContentView(PublishResources.layout.activity_zz_select_private);
        titleBar = (SSTitleBar) findViewById(PublishResources.id.title_bar);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setText(PublishResources.string.confirm);
        titleBar.rightButton.setTextColor(getResources().getColor(PublishResources.color.title_button_active));
        titleBar.leftButton.setText(PublishResources.string.cancel);

        publicView = findViewById(PublishResources.id.public_check);
        friendsView = findViewById(PublishResources.id.friend_check);
        fansView = findViewById(PublishResources.id.fans_check);
        onlySelfView = findViewById(PublishResources.id.only_self_check);

        findViewById(PublishResources.id.public_line).setOnClickListener(this);
        findViewById(PublishResources.id.friend_line).setOnClickListener(this);
        findViewById(PublishResources.id.fans_line).setOnClickListener(this);
        findViewById(PublishResources.id.only_self_line).setOnClickListener(this);

        // The field's current value, 0, is the default when the extra is missing.
        privacyLevel = getIntent().getIntExtra("privacy", privacyLevel);
        dongtaiId = getIntent().getLongExtra("dongtai", 0);
        updateSelection();

        titleBar.leftButton.setOnClickListener(new CancelPrivacyListener(this));
        titleBar.rightButton.setOnClickListener(new ConfirmPrivacyListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the level in the activity's own intent under the same extra onCreate reads; the
        // two-bundle overload below does the same.
        getIntent().putExtra("privacy", privacyLevel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        getIntent().putExtra("privacy", privacyLevel);
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
