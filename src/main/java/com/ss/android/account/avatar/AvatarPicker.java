/*
 * Drives the avatar change flow. A dialog picks the image source, and a permission listener then
 * starts either the image picker (request 10003) or the camera writing to avatarFile01 (request
 * 10004). onActivityResult passes the chosen image to the system crop activity (request 10002),
 * which writes its output to avatarFile02. A non-empty crop output is uploaded by UploadTask,
 * which posts the outcome to handler. The host must forward its onActivityResult calls here, or
 * the flow stops after the first step.
 */
package com.ss.android.account.avatar;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.R;
import com.ss.android.account.utils.StorageUtils;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.theme.NightMode;

import java.io.File;

public class AvatarPicker {
    final Activity activity;
    final Fragment fragment;
    /**
     * Camera output file; the permission listeners reassign both files before each launch.
     */
    File avatarFile01;
    /**
     * Crop output file. Its existence and non-zero length are how a finished crop is detected.
     */
    File avatarFile02;
    final WeakHandler handler;
    final AvatarCallback callback;
    final Resources resources;
    /**
     * Set to 10003 or 10004 when a crop starts, and copied into arg1 of the upload result message.
     */
    int lastRequestCode = 0;
    /**
     * True only after the crop activity started without throwing; onActivityResult returns it for
     * request 10003.
     */
    private boolean cropLaunched = false;

    public AvatarPicker(Activity activity, Fragment fragment, WeakHandler handler, AvatarCallback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.handler = handler;
        this.callback = callback;
        File avatarDir = StorageUtils.getCacheDir(activity, "head");
        this.avatarFile01 = new File(avatarDir, "avatar01.data");
        this.avatarFile02 = new File(avatarDir, "avatar02.data");
        this.resources = this.activity.getResources();
    }

    public void showPickerDialog() {
        String[] items = this.resources.getStringArray(R.array.avatar_options);
        AlertDialogs.DialogBuilder builder = NightMode.createDialogBuilder(this.activity);
        builder.setItems(items, new AvatarSourceListener(this));
        builder.show();
    }

    /**
     * A null uri does nothing and leaves cropLaunched false. The crop asks for a square 360 by 360
     * JPEG written to avatarFile02 rather than returned as intent data.
     */
    void cropImage(Uri imageUri, boolean firstPickedImage) {
        this.cropLaunched = false;
        if(imageUri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");

            try {
                // Picker uris are rewritten to a MediaStore image uri built from the id in the
                // last path segment. On KitKat and later a segment like "image:42" yields id 42.
                // If the id does not parse, the uri is kept as is.
                if(!firstPickedImage) {
                    String path = imageUri.getLastPathSegment();
                    String s1 = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || StringUtils.isEmpty(path) || !path.contains(":")? path : path.split(":")[1];

                    try {
                        imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(s1));
                    } catch (Throwable throwable) {}
                }

                intent.putExtra("return-data", false);
                intent.setDataAndType(imageUri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("scale", true);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 360);
                intent.putExtra("outputY", 360);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("scaleUpIfNeeded", true);
                // Deleting the old output first means a crop that writes nothing fails the exists
                // and length check at request 10002, instead of uploading a stale image.
                this.avatarFile02.delete();
                intent.putExtra("output", Uri.fromFile(this.avatarFile02));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try  {
                // Launching from the fragment, when one is given, delivers the result to the
                // fragment's onActivityResult.
                if(this.fragment != null) {
                    this.fragment.startActivityForResult(intent, 10002);
                } else {
                    this.activity.startActivityForResult(intent, 10002);
                }
                this.cropLaunched = true;

            } catch (Exception throwable) {
                DimensionUtils.showToastWithIcon(this.activity, R.drawable.ic_toast_fail, R.string.avatar_pick_failed);
            }

        }

    }

    void startUpload(String imagePath) {
        if(this.callback != null) {
            this.callback.onUploadStart();
        }

        (new UploadTask(this, imagePath)).start();
    }

    /**
     * Returns true when a crop was launched from a picked image (10003) or when the crop output
     * was handed to upload (10002). Any other request code returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean result = false;

        if(requestCode == 10003) {
            if(resultCode != Activity.RESULT_CANCELED && intent != null) {
                Uri imageUri = intent.getData();
                String imagePath = AccountConfig.getInstance().getPathFromUri(this.activity, imageUri);
                if(StringUtils.isEmpty(imagePath)) {
                    DimensionUtils.showToastWithIcon(this.activity, R.drawable.ic_toast_fail, R.string.avatar_pick_failed);
                } else {
                    if(!(new File(imagePath)).exists()) {
                        DimensionUtils.showToastWithIcon(this.activity, R.drawable.ic_toast_fail, R.string.avatar_pick_failed);
                    } else {
                        // A file scheme uri is replaced by the uri AccountConfig builds from the
                        // resolved path before cropping.
                        if("file".equals(imageUri.getScheme())) {
                            imageUri = AccountConfig.getInstance().getUriFromPath(this.activity, imagePath);
                        }

                        this.cropImage(imageUri, false);
                        this.lastRequestCode = 10003;
                        result = this.cropLaunched;
                    }
                }
            }

            return result;
        } else if(requestCode == 10004) {
            if(resultCode != Activity.RESULT_CANCELED) {
                try {
                    // The camera wrote to avatarFile01, so its file uri is cropped directly and
                    // skips the MediaStore rewrite.
                    this.cropImage(Uri.fromFile(this.avatarFile01), true);
                    this.lastRequestCode = 10004;

                } catch (Exception ex) {}
            }

            return result;
        } else if(requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if(this.avatarFile02.exists() && this.avatarFile02.length() > 0L) {
                DimensionUtils.showToast(this.activity, "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u540e");
                this.startUpload(this.avatarFile02.getAbsolutePath());
                return true;
            } else {
                DimensionUtils.showToastWithIcon(this.activity, R.drawable.ic_toast_fail, R.string.avatar_pick_failed);
                return false;
            }
        } else {
            return result;
        }
    }

    /**
     * onUploadStart runs on the caller's thread just before UploadTask starts.
     */
    public interface AvatarCallback {
        void onUploadStart();
    }

    /**
     * onCancel is called when the source dialog's choice is neither of its first two items.
     */
    public interface AvatarSelectCallback extends AvatarCallback {
        void onCancel();
    }
}
