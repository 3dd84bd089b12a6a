/*
 * Declares a preload call on a File that reports its outcome through a PreloadState callback,
 * either as success with an int load type or as an error.
 */
package com.tt.appbrandhost.preload;

import java.io.File;

public interface IPreload {

    interface PreloadState {

        public static final int TYPE_JS = 1;

        public static final int TYPE_WEBVIEW = 2;

        void onPreloadSuccess(int loadType);

        void onPreloadError();
    }


    void preload(File sInternalPath, PreloadState preloadState);

}
