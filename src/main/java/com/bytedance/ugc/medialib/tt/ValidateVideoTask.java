/*
 * Re-checks the video entries of the preview fragment's mediaList in the background, in two
 * batches. Only entries still marked valid are checked, and each is marked with the
 * checkVideoValid result. Afterwards the adapter refreshes, and after batch 1 on a list longer
 * than 12 the fragment is asked to load the next range.
 */
package com.bytedance.ugc.medialib.tt;

import android.os.AsyncTask;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.mediachooser.album.AlbumHelper;

class ValidateVideoTask extends AsyncTask<Void, Void, Void> {

    final VideoPreviewFragment fragment;
    final int batch;

    ValidateVideoTask(VideoPreviewFragment fragment, int batch) {
        this.fragment = fragment;
        this.batch = batch;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!CollectionUtils.isEmpty(fragment.mediaList) && !fragment.destroyed) {
            int startPos = 0;
            // Batch 1 covers entries 0 to 11, and any other batch covers entry 12 onward. With 30
            // entries the two batches check 0 to 11 and 12 to 29. With 8 entries, batch 1 checks 0
            // to 7 and another batch checks nothing.
            if (batch != 1) {
                startPos = 12;
            }
            int size = fragment.mediaList.size();
            if (fragment.mediaList.size() > 12 && batch == 1) {
                size = 12;
            }
            for (int i = startPos; i < size; i++) {
                AlbumHelper.MediaInfo mediaInfo = fragment.mediaList.get(i);
                if ((mediaInfo instanceof AlbumHelper.VideoInfo) && mediaInfo.isValid()) {
                    // Stops mid-loop once the fragment is destroyed; entries already checked keep
                    // their new flag.
                    if (fragment.destroyed) {
                        break;
                    }
                    mediaInfo.setValid(AlbumHelper.checkVideoValid(
                            fragment.getContext(),
                            (AlbumHelper.VideoInfo) mediaInfo,
                            false));
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The adapter is refreshed even for a destroyed fragment, because this call comes before
        // the destroyed check.
        fragment.mediaAdapter.notifyDataSetChanged();

        if (fragment.destroyed) {
            return;
        }

        if (batch == 1 && fragment.mediaList != null && fragment.mediaList.size() > 12) {
            fragment.loadMediaForPosition(-1001);
        }
    }
}
