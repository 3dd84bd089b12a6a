package com.ss.android.common.location;

/**
 * One attempt to upload the location. No location source of this build has a location (see
 * GaodeUploader), so the attempt ends without an upload and a retry is planned.
 */
class UploadTask implements Runnable {
    final LocationUploadHelper owner;
    final long attemptTime;

    UploadTask(LocationUploadHelper owner, long attemptTime) {
        this.owner = owner;
        this.attemptTime = attemptTime;
    }

    @Override
    public void run() {
        owner.updateRetryState(System.currentTimeMillis());
        owner.mUploading = false;
    }
}
