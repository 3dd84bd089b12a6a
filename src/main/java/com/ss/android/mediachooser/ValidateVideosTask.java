/*
 * Rechecks video files in the background, then refreshes the grid on the main thread. It walks a
 * copy of the fragment's media list and marks invalid each video, still flagged valid, whose file
 * fails AlbumHelper's check.
 */
package com.ss.android.mediachooser;

import android.os.AsyncTask;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

class ValidateVideosTask extends AsyncTask {
    final MediaChooserFragment owner;

    ValidateVideosTask(MediaChooserFragment mediaChooserfragment) {
        owner = mediaChooserfragment;
    }

    protected Void validateVideos(Void... params) {
        if (!CollectionUtils.isEmpty(owner.mediaInfos)) {
            // Looping over a copy keeps iteration off the live list handed to the adapter. The
            // items are shared, though, so setValid changes what the grid shows.
            List<AlbumHelper.MediaInfo> temp = new ArrayList<AlbumHelper.MediaInfo>(
                    owner.mediaInfos);
            for (AlbumHelper.MediaInfo info : temp) {
                if (info instanceof AlbumHelper.VideoInfo) {
                    // Only videos already valid are checked, so no video goes from invalid to
                    // valid here.
                    if (info != null && info.isValid()) {
                        info.setValid(info.isValid()
                                && AlbumHelper.isVideoFileValid(((AlbumHelper.VideoInfo) info)
                                .getVideoPath()));
                    }
                }
            }
        }
        return null;
    }

    protected void refreshAdapter(Void param) {
        super.onPostExecute(param);
        owner.mediaAdapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return validateVideos((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        refreshAdapter((Void) o);
    }
}
