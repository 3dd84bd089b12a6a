/*
 * Lifecycle callbacks that AppbrandHostBase forwards to its reflectively loaded implementation;
 * onActivityResult returns whether the result was consumed.
 */
package com.tt.appbrandhost;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityProxy {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
