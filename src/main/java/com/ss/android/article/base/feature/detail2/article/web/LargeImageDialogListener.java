/*
 * Handles the confirm button of the large-image tip dialog. It sets the image mode to 1 and the
 * dialog count to 50, a value at which the presenter's count checks never show the dialog again.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import android.content.DialogInterface;

class LargeImageDialogListener implements android.content.DialogInterface.OnClickListener {
        final ArticleWebPresenter presenter;

        LargeImageDialogListener(ArticleWebPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.appData.setImageMode(1);
            presenter.appData.setLargeImageDialogCount(50);
        }
    }
