/*
 * Opens a media chooser. The two from methods return an IMediaChooserConfig builder for an
 * activity or a support fragment, ended by startForResult. navigateToMediaChooser launches in one
 * call with every option passed directly.
 */
package com.ss.android.article.common.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public interface IMediaChooserLauncher {
    IMediaChooserConfig from(Activity activity, String category);
    IMediaChooserConfig from(Fragment fragment, String category);
    void navigateToMediaChooser(Activity activity, int reqCode, String category,
                                       ArrayList<String> selectedImage, int editedPortraitIdx, Object editedPortraitRect,
                                       int quality, String cropImageName);
}
