/*
 * Hosts a SubscribeFragment under a fixed tag in a swipeable screen that has a title and a back
 * click listener. When the activity is re-created, a fragment restored under that tag is removed
 * in the same transaction that adds a new one, so only one instance stays in the container.
 * Swiping right finishes the activity through SubscriptionSwipeListener.
 */
package com.ss.android.article.base.feature.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.ss.android.article.base.feature.subscribe.activity.SubscribeFragment;
import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.resources.R;

public class SubscriptionActivity extends BaseSwipeActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_subscription);
        if ( getSupportFragmentManager() != null) {
        	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        	if (savedInstanceState != null) {
        	    Fragment savedFragment = getSupportFragmentManager().findFragmentByTag("tag_subscribe_fragment");
        	    if (savedFragment != null) {
        	    	transaction.remove(savedFragment);
        	    }
        	}
        	Fragment fragment = new SubscribeFragment();
        	// commit() runs asynchronously, so the fragment is attached later on the main thread,
        	// not by the time onCreate returns.
        	transaction.add(R.id.fragment_container, fragment, "tag_subscribe_fragment").commit();
        }
        
        findViewById(R.id.back).setOnClickListener(new SubscriptionBackClickListener(this));
        
        ((TextView)findViewById(R.id.title)).setText(R.string.subscription_title);
        ((SwipeOverlayFrameLayout)findViewById(R.id.swipe_overlay)).setOnSwipeListener(new SubscriptionSwipeListener(this));
    }

}
