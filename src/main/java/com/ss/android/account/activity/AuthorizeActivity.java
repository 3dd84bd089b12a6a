package com.ss.android.account.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for the third-party authorization page ("platform" extra): third-party sign-in is not
 * part of this app, so the page closes at once with RESULT_CANCELED.
 */
public class AuthorizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
