/*
 * Loads one bucket's media off the main thread and shows it in the fragment's grid. The background
 * step picks a query from the bucket id and chooser mode, filters short videos in video mode,
 * validates videos and marks items already attached. It then waits briefly on the host activity's
 * latch. The UI step replaces the fragment's media list, sets empty, hint, header and camera
 * views, then starts the album load before handing the list to the adapter.
 */
package com.ss.android.mediachooser;

import android.os.AsyncTask;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.common.event.EventLogger;
import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class LoadMediaTask extends AsyncTask {
    final MediaChooserFragment owner;

    LoadMediaTask(MediaChooserFragment mediaChooserfragment) {
        owner = mediaChooserfragment;
    }

    protected List<AlbumHelper.MediaInfo> loadMediaList(Integer... params) {
        // A missing bucket id or a torn-down view yields null, which showMediaList treats as
        // empty.
        if (params.length < 1 || !owner.isViewValid()) {
            return null;
        }
        int currentBucketId = params[0];
        List<AlbumHelper.MediaInfo> medias = null;
        // Ids 4096, 4097 and 4098 are the all-media, all-video and all-image buckets. Any other id
        // is a single album, queried with the type that matches the chooser mode.
        if (currentBucketId == 4096) {
            medias = AlbumHelper.BucketType.MEDIA_ALL.getBucketData(owner.getActivity(), currentBucketId);
        } else if (currentBucketId == 4097) {
            medias = AlbumHelper.BucketType.VIDEO_ALL.getBucketData(owner.getActivity(), currentBucketId);
        } else if (currentBucketId == 4098) {
            medias = AlbumHelper.BucketType.IMAGE_ALL.getBucketData(owner.getActivity(), currentBucketId);
        } else {
            int mode = owner.config.getMediaChooserMode();
            if (mode == 4) {
                medias = AlbumHelper.BucketType.MEDIA.getBucketData(owner.getActivity(), currentBucketId);
            } else if (mode == 1) {
                medias = AlbumHelper.BucketType.IMAGE.getBucketData(owner.getActivity(), currentBucketId);
            } else if (mode == 2) {
                medias = AlbumHelper.BucketType.VIDEO.getBucketData(owner.getActivity(), currentBucketId);
            }
            // An unknown mode, or a query that returns null, falls back to the mixed MEDIA query.
            if (medias == null) {
                medias = AlbumHelper.BucketType.MEDIA.getBucketData(owner.getActivity(), currentBucketId);
            }
        }
        List<AlbumHelper.MediaInfo> videoMedias = new ArrayList<AlbumHelper.MediaInfo>();
        videoMedias.clear();
        if (medias != null) {
            // Copying lets the video filter below clear and refill the list without changing the
            // list getBucketData returned.
            medias = new ArrayList<AlbumHelper.MediaInfo>(medias);
        }
        // In video mode a 999 ms clip is dropped and a 1000 ms clip is kept. Non-video entries are
        // dropped as well.
        if (medias != null && owner.config != null && owner.config.getMediaChooserMode() == 2) {
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i) instanceof AlbumHelper.VideoInfo) {
                    if (((AlbumHelper.VideoInfo) medias.get(i)).getDuration() >= 1 * 1000) {
                        videoMedias.add(medias.get(i));
                    }
                }
            }
            medias.clear();
            medias.addAll(videoMedias);
        }
        if (medias != null) {
            // This is a snapshot of the current attachments, so the loop reads a fixed list.
            List<Attachment> selected = new ArrayList<Attachment>(owner.attachmentManager.getAttachmentList()
                    .getMediaAttachments());
            for (Object obj : medias) {
                if (obj instanceof AlbumHelper.VideoInfo) {
                    ((AlbumHelper.MediaInfo) obj).setValid(AlbumHelper.isVideoValid(owner.getContext(), owner.config, ((AlbumHelper.VideoInfo) obj), false));
                }
                // An item is marked selected when its display path equals any attachment path.
                // Nothing is unselected here, and a null path never matches.
                String path = ((AlbumHelper.MediaInfo) obj).getShowImagePath();
                for (Attachment m : selected) {
                    if (path != null && path.equals(m.getAttachmentPath())) {
                        ((AlbumHelper.MediaInfo) obj).setSelect(true);
                    }
                }
            }
        }

        // wait at most 500 ms on the host activity's latch before returning the list
        try {
            // A timeout, interruption or any other exception is swallowed, so the list is returned
            // either way.
            owner.getHostActivity().readyLatch.await(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {

        }
        return medias;
    }

    protected void showMediaList(List<AlbumHelper.MediaInfo> infos) {
        super.onPostExecute(infos);
        // Null from the background step, or a view that is gone by now, only flags the action bar
        // empty and leaves the grid as it was.
        if (infos == null) {
            owner.actionBar.setEmpty(true);
            return;
        }
        if (!owner.isViewValid()) {
            owner.actionBar.setEmpty(true);
            return;
        }
        owner.mediaInfos.clear();
        owner.mediaInfos.addAll(infos);
        // Only the all-video and all-image buckets update the empty flag. Other buckets leave it
        // as it was.
        if (owner.currentBucketId == 4097 ||
                owner.currentBucketId == 4098) {
            owner.actionBar.setEmpty(owner.mediaInfos.size() == 0);
        }
        // The empty-album event fires only in image mode and only while pendingChange is still
        // false. Because it is set below, later loads skip the event unless the flag is cleared
        // elsewhere.
        if (owner.mediaInfos.size() == 0 && owner.config.getMediaChooserMode() == 1 &&
                !owner.pendingChange) {
            EventLogger.onEvent(owner.getActivity(), owner.eventName, "local_album_none", 0, 0, owner.eventParams);
        }
        DimensionUtils.setViewVisibility(owner.hintView, owner.mediaInfos.size() == 0 ? View.VISIBLE : View.GONE);
        DimensionUtils.setViewVisibility(owner.headerView, owner.mediaInfos.size() == 0 ? View.GONE : View.VISIBLE);
        // Video mode hides the header and camera views whatever the count.
        if (owner.config.getMediaChooserMode() == 2) {
            DimensionUtils.setViewVisibility(owner.headerView, View.GONE);
            DimensionUtils.setViewVisibility(owner.cameraView, View.GONE);
        }
        // The album load starts only after media is shown. The adapter receives the fragment's own
        // list, not infos.
        owner.pendingChange = true;
        owner.loadAlbumsAsync();
        owner.mediaAdapter.setList(owner.mediaInfos);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadMediaList((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showMediaList((List<AlbumHelper.MediaInfo>) o);
    }
}
