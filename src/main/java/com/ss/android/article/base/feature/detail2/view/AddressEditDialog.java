/*
 * Builds one dialog with a single-line text field on the first show and reuses it afterwards. Each
 * show refills the field with the current address, so edits left from an earlier show are dropped.
 * The OK button trims the text and opens it in the app's browser; cancel only closes the dialog.
 */
package com.ss.android.article.base.feature.detail2.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.newmedia.activity.browser.BrowserActivity;

/**
 * The title bar's address box: shows the page's address for editing, and opens what the reader
 * typed in the app's browser.
 */
class AddressEditDialog {
    private final Activity activity;
    private final DetailParams params;
    private AlertDialog dialog;
    private EditText input;

    AddressEditDialog(Activity activity, DetailParams params) {
        this.activity = activity;
        this.params = params;
    }

    void show() {
        if (dialog == null) {
            input = new EditText(activity);
            input.setSingleLine(true);
            dialog = new AlertDialog.Builder(activity)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            open(input.getText().toString().trim());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        // Prefers the loaded article's address and falls back to the address the screen was opened
        // with while no article is loaded.
        String url = params.article != null ? params.article.articleUrl : params.articleUrl;
        input.setText(url);
        dialog.show();
    }

    private void open(String url) {
        // An entry that is empty after trimming, such as only spaces, opens nothing; the context
        // is an activity, so no new-task flag is needed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
