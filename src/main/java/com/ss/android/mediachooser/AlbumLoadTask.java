/*
 * Loads album buckets on a background thread, then fills the fragment's album list on the main
 * thread. The background step picks image, video or all buckets from the chooser mode. The result
 * step keeps only non-empty buckets in fragment.albumInfos and hands that list to albumAdapter.
 * Both steps check fragment.isViewValid, so a task finishing after the view is gone changes
 * nothing.
 */
package com.ss.android.mediachooser;

import android.os.AsyncTask;

import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.List;

class AlbumLoadTask extends AsyncTask<Void, Void, List<AlbumHelper.BucketInfo>> {
   final MediaChooserFragment fragment;

   AlbumLoadTask(MediaChooserFragment fragment) {
      this.fragment = fragment;
   }

   protected List<AlbumHelper.BucketInfo> loadBuckets(Void... params) {
      List<AlbumHelper.BucketInfo> result;
      // Returns null once the view is gone; onBucketsLoaded ignores a null list.
      if (!this.fragment.isViewValid()) {
         result = null;
      } else {
         int mode = this.fragment.config.getMediaChooserMode();
         // Mode 1 loads image buckets and 2 video buckets; mode 4 and any other value load all
         // buckets.
         if (mode == 4) {
            result = AlbumHelper.getAllBuckets(this.fragment.getActivity());
         } else if (mode == 1) {
            result = AlbumHelper.getImageBuckets(this.fragment.getActivity(), true);
         } else if (mode == 2) {
            result = AlbumHelper.getVideoBuckets(this.fragment.getActivity(), true);
         } else {
            result = AlbumHelper.getAllBuckets(this.fragment.getActivity());
         }
      }

      return result;
   }

   protected void onBucketsLoaded(List<AlbumHelper.BucketInfo> buckets) {
      super.onPostExecute(buckets);
      if (buckets != null && this.fragment.isViewValid()) {
         // Cleared first, so a repeated load replaces the list instead of appending to it.
         this.fragment.albumInfos.clear();

         // Empty albums are left out.
         for(int i = 0; i < buckets.size(); ++i) {
            if (buckets.get(i).getCount() != 0) {
               this.fragment.albumInfos.add(buckets.get(i));
            }
         }

         this.fragment.albumAdapter.setList(this.fragment.albumInfos);
      }

   }

   @Override
   protected List<AlbumHelper.BucketInfo> doInBackground(Void... params) {
      return this.loadBuckets(params);
   }

   @Override
   protected void onPostExecute(List<AlbumHelper.BucketInfo> buckets) {
      this.onBucketsLoaded(buckets);
   }
}
