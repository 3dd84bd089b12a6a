/*
 * Runs as a Runnable that moves a ProgressTextView to a new status by writing straight into the
 * view's package-visible fields: backgroundRect, progressRect, progressBitmap, progress and
 * status. It first makes sure the drawing rects and the progress bitmap exist, then applies the
 * look for the status group, and last updates the label and progress value for the single status.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.graphics.RectF;

import com.ss.android.article.base.feature.detail2.widget.ProgressTextView.Status;
import com.ss.android.resources.AppResources;

/**
 * Applies a download status to a ProgressTextView: background, text color, label and progress.
 * status is written last because the switch compares against the previous status.
 */
class ProgressStateUpdater implements Runnable {
    final ProgressTextView progressTextView;
    final Status status;

    ProgressStateUpdater(ProgressTextView progressTextView, Status status) {
        this.progressTextView = progressTextView;
        this.status = status;
    }

    public void run() {
        // The background rect is rebuilt when it is missing or the view has no size yet. For
        // example, a 200x40 view gets the rect 0,0,200,40. A view that is still 0x0 gets an empty
        // rect here, and a new one on each run until it has a size.
        if (this.progressTextView.backgroundRect == null || this.progressTextView.getWidth() == 0 || this
            .progressTextView.getHeight() == 0) {
            this.progressTextView.backgroundRect = new RectF(0.0f, 0.0f, (float) this.progressTextView.getWidth(),
                (float) this.progressTextView.getHeight());
        }
        // A new progress rect starts at zero width and full height. An existing rect is kept as
        // long as the view has a height.
        if (this.progressTextView.progressRect == null || this.progressTextView.getHeight() == 0) {
            this.progressTextView.progressRect = new RectF(0.0f, 0.0f, 0.0f, (float) this.progressTextView.getHeight());
        }
        if (this.progressTextView.progressBitmap == null || this.progressTextView.progressCanvas == null) {
            this.progressTextView.drawProgressBitmap();
        }
        // IDLE and FAILURE share the idle look, and the two finish states share the finish
        // background. DOWNLOADING and PAUSING clear the background with resource 0.
        if (status == Status.IDLE || status == Status.FAILURE) {
            this.progressTextView.setBackgroundDrawable(this.progressTextView.getIdleBackground());
            this.progressTextView.setTextColor(this.progressTextView.getIdleTextColor());
        } else if (status == Status.FINISH_INSTALL || status == Status.FINISH_OPEN) {
            this.progressTextView.setBackgroundDrawable(this.progressTextView.getFinishBackGround());
            this.progressTextView.setTextColor(this.progressTextView.getDownloadTextColor());
        } else {
            this.progressTextView.setBackgroundResource(0);
            this.progressTextView.setTextColor(this.progressTextView.getDownloadTextColor());
        }
        switch (status) {
            case IDLE:
                this.progressTextView.setText(AppResources.string.download_start);
                break;
            // Only entering DOWNLOADING from another status changes anything, so repeated
            // DOWNLOADING updates are no-ops here. Coming from PAUSING keeps the bitmap and
            // progress so a resume continues where it stopped; any other previous status redraws
            // the bitmap and resets progress to 0.
            case DOWNLOADING:
                if (this.progressTextView.status != Status.DOWNLOADING) {
                    this.progressTextView.setText(AppResources.string.downloading);
                    if (this.progressTextView.status != Status.PAUSING) {
                        this.progressTextView.drawProgressBitmap();
                        this.progressTextView.progress = 0.0f;
                        break;
                    }
                }
                break;
            case PAUSING:
                this.progressTextView.setText(AppResources.string.download_paused);
                break;
            // Both finish states force progress to 1.0 whatever value was reached before.
            case FINISH_INSTALL:
                this.progressTextView.progress = 1.0f;
                this.progressTextView.setText(AppResources.string.download_install);
                break;
            case FINISH_OPEN:
                this.progressTextView.progress = 1.0f;
                this.progressTextView.setText(AppResources.string.download_open);
                break;
            // FAILURE leaves progress as it was and changes only the label.
            case FAILURE:
                this.progressTextView.setText(AppResources.string.download_failed);
                break;
            default:
                break;
        }
        this.progressTextView.status = status;
    }
}
