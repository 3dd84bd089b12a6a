/*
 * Once permission is granted, it picks the all-items bucket and the action bar title for the
 * chooser mode. When showEastIcon is set, it mirrors that title as the icon title. It then starts
 * loading the bucket. Denial is ignored.
 */
package com.ss.android.mediachooser;

class ChooserPermissionListener extends com.ss.android.common.app.permission.PermissionCallback {
    final MediaChooserFragment owner;

    ChooserPermissionListener(MediaChooserFragment mediaChooserfragment) {
        owner = mediaChooserfragment;
    }

    @Override
    public void onDenied(String s) {
    }

    @Override
    public void onGranted() {
        // Mode 1 and any unknown mode keep 4098. An unknown mode also leaves the title untouched.
        // Mode 4 uses 4096 and mode 2 uses 4097.
        int bucketType = 4098;
        int mode = owner.config.getMediaChooserMode();
        if (mode == 4) {
            bucketType = 4096;
            owner.actionBar.setTitle(MediaChooserResources.StringIds.mediaTitle);
            if (owner.showEastIcon) {
                owner.actionBar.setIcTitle(owner.getString(MediaChooserResources.StringIds.mediaTitle));
            }
        } else {
            if (mode == 1) {
                owner.actionBar.setTitle(MediaChooserResources.StringIds.imageTitle);
                if (owner.showEastIcon) {
                    owner.actionBar.setIcTitle(owner.getString(MediaChooserResources.StringIds.imageTitle));
                }
            } else {
                if (mode == 2) {
                    bucketType = 4097;
                    owner.actionBar.setTitle(MediaChooserResources.StringIds.videoTitle);
                    if (owner.showEastIcon) {
                        owner.actionBar.setIcTitle(owner.getString(MediaChooserResources.StringIds.videoTitle));
                    }
                }
            }
        }
        // This is the same load sequence the camera listener uses when it is not told to skip the
        // reload.
        owner.loadMediaForBucket(bucketType);
        owner.loadMediaAsync();
    }
}
