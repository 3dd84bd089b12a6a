package com.ss.android.publish.send;

/**
 * Records each image upload result on its PublishTask: code 0 maps the local URI to its web URI,
 * any other code adds the local URI to failedUris, and code -1 also sets uploadFailed.
 */
class ImageResultHandler implements PublishTask.ImageUploadCallback {
    final PublishTask owner;

    ImageResultHandler(PublishTask owner) {
        this.owner = owner;
    }

    /**
     * Synchronized because the upload threads of one run all call this single handler, and the
     * task's HashMap and ArrayList are not thread-safe.
     */
    @Override
    public synchronized void onImageUploaded(String webUri, String localUri, int resultCode,
                                             long duration) {
        owner.stats.setImageStatus(localUri, resultCode, duration);
        if (resultCode == 0) {
            owner.uploadedUris.put(localUri, webUri);
        } else {
            if (resultCode == -1) {
                owner.uploadFailed = true;
            }
            owner.failedUris.add(localUri);
        }
    }
}
