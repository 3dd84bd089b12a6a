/*
 * Loads the device's video bucket in the background for the preview fragment. It drops videos
 * whose duration is below 1000 and applies the chooser config to the rest. Back on the UI thread
 * it either shows the media grid with no next button, or loads the first entry, replaces
 * mediaList, marks media as selected, calls loadMediaForPosition(1) and hands the list to the
 * adapter.
 */
package com.bytedance.ugc.medialib.tt;

import android.os.AsyncTask;
import android.view.View;

import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.Iterator;
import java.util.List;

class LoadMediaTask extends AsyncTask<Void, Void, List<AlbumHelper.MediaInfo>> {

    final VideoPreviewFragment fragment;

    LoadMediaTask(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<AlbumHelper.MediaInfo> doInBackground(Void... params) {
        List<AlbumHelper.MediaInfo> result = null;
        try {
            result = AlbumHelper.BucketType.VIDEO_ALL.getBucketData(fragment.getActivity(), 4097);
            Iterator<AlbumHelper.MediaInfo> iterator = result.iterator();
            // The loop stops once the fragment is destroyed, so later entries stay unfiltered and
            // unconfigured. Entries that are not VideoInfo are kept untouched.
            while (iterator.hasNext() && !fragment.destroyed) {
                AlbumHelper.MediaInfo info = iterator.next();
                if (info instanceof AlbumHelper.VideoInfo) {
                    if (((AlbumHelper.VideoInfo) info).getDuration() < 1000) {
                        iterator.remove();
                    } else {
                        AlbumHelper.applyConfig(fragment.chooserConfig, (AlbumHelper.VideoInfo) info);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during loading or filtering turns the result into null.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<AlbumHelper.MediaInfo> medias) {
        super.onPostExecute(medias);

        // A null or empty result, or a fragment whose view is gone, shows the grid and hides the
        // next button.
        if (medias == null || !fragment.isViewValid() || medias.size() == 0) {
            fragment.showMediaGrid();
            fragment.nextButton.setVisibility(View.GONE);
        } else {
            // The first entry becomes the current video. mediaList is cleared before the copy, so
            // a rerun does not duplicate entries.
            fragment.loadVideo((AlbumHelper.VideoInfo) medias.get(0));
            fragment.mediaList.clear();
            fragment.mediaList.addAll(medias);
            fragment.mediaSelected = true;
            fragment.loadMediaForPosition(1);
            fragment.mediaAdapter.setList(fragment.mediaList);
        }
    }
}
