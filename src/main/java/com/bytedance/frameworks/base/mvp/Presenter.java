package com.bytedance.frameworks.base.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter that works with an attached {@link MvpView}.
 */
public interface Presenter<V extends MvpView> {

    /**
     * Set or attach the view to this presenter
     */
    void attachView(V mvpView);

    /**
     * Will be called if the view has been destroyed. Use this method to
     * clean up references to the view.
     */
    void detachView();

    /**
     * arguments are the fragment arguments and icicleBundle its saved state. MvpFragment calls
     * this on each view creation, after attachView.
     */
    void onCreate(Bundle arguments, Bundle icicleBundle);

    void onPause();

    void onResume();

    /**
     * MvpFragment calls this when the view is destroyed, before detachView.
     */
    void onDestroy();

    void onSaveInstance(Bundle outState);

    void onStart();

    void onStop();

    /**
     * Receives the activity result forwarded by the view.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
