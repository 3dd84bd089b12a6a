package com.ss.android.account.avatar;

/**
 * Uploading a picked avatar (AvatarPicker starts the upload; its handler gets 1023 or 1024).
 * A Callback hears once that the pending upload is done.
 */
public class AvatarUploader {

    public interface Callback {
        void onUploadDone();
    }
}
