/*
 * Runs after the camera permission is granted. In single-select mode it first drops the current
 * selection. Unless told to skip, it reloads the grid for the chooser mode. It then inserts a new
 * image row in the media store and passes that row's URI, with 1, to the camera navigation. Denial
 * does nothing.
 */
package com.ss.android.mediachooser;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.ArrayList;
import java.util.Date;

class CameraPermissionListener extends com.ss.android.common.app.permission.PermissionCallback {
    final MediaChooserFragment owner;
    final boolean skipModeUpdate;

    CameraPermissionListener(MediaChooserFragment mediaChooserfragment, boolean flag) {
        owner = mediaChooserfragment;
        skipModeUpdate = flag;
    }

    @Override
    public void onDenied(String s) {
    }

    @Override
    public void onGranted() {
        // The bucket id defaults to 4098, which LoadMediaTask reads as all images. Mode 4 switches
        // it to 4096 (all media) and mode 2 to 4097 (all videos).
        int bucketType = 4098;
        if (!owner.config.isMultiSelect()) {
            //清空已选择的图片
            owner.attachmentManager.clear();
            owner.syncSelection(new ArrayList<String>());
            owner.updateConfirmState(false);
            owner.albumAdapter.notifyDataSetChanged();
        }
        // When the flag is set, the grid and title are left as they are and only the camera step
        // below runs.
        if (!skipModeUpdate) {
            int mode = owner.config.getMediaChooserMode();
            if (mode == 4) {
                bucketType = 4096;
                owner.actionBar.setTitle(MediaChooserResources.StringIds.mediaTitle);
            } else if (mode == 1) {
                owner.actionBar.setTitle(MediaChooserResources.StringIds.imageTitle);
            } else if (mode == 2) {
                bucketType = 4097;
                owner.actionBar.setTitle(MediaChooserResources.StringIds.videoTitle);
            }
            owner.loadMediaForBucket(bucketType);
            owner.loadMediaAsync();
        }
        // The name is the current time through the fragment's shared formatter plus .jpg, and is
        // used only as the row's title.
        String pictureName = MediaChooserFragment.timeFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
        //打开系统摄像头
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, pictureName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        // The URI is kept on the fragment, where it can still be read after this callback ends.
        // ensureImageDirectory runs only after the insert.
        owner.imageUri = owner.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        owner.ensureImageDirectory();
        MediaChooserImpl.inst().navigateToCameraActivity(owner, 1, owner.imageUri);
    }
}
