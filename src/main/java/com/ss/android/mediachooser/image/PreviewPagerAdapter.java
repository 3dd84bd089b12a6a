/*
 * Builds one pager page per image path, each loading its image through the drawee image pipeline,
 * resized to the screen and rendered progressively. The adapter keeps the path list it was given,
 * so the owner's edits change the pages after notifyDataSetChanged. Each page is represented by a
 * PageHolder that serves as the pager's key object. An ImageLoadCallback set as the photo's
 * hierarchy shows load progress and results. When the primary page changes, the adapter posts the
 * fragment's background event.
 */
package com.ss.android.mediachooser.image;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.common.view.CircularProgressBar;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.DraweeImageViewTouch;
import com.ss.android.image.drawee.controller.ControllerBuilder;
import com.ss.android.image.drawee.controller.DraweeControllers;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.ui.util.InflateUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

  /**
   * Views of one page. Its constructor applies the adapter's background and click listener, so
   * those must be set before pages are created.
   */
  public class PageHolder {
    View itemView;
    AsyncImageView coverView;
    CircularProgressBar progressBar;
    public DraweeImageViewTouch photoView;

    PageHolder(View root) {
      super();
      this.itemView = root;
      photoView = (DraweeImageViewTouch) root.findViewById(MediaChooserResources.IdRes.photoView);

      if (backgroundRes != 0) {
        photoView.setBackgroundResource(backgroundRes);
      }

      coverView = (AsyncImageView) root.findViewById(MediaChooserResources.IdRes.coverView);
      coverView.setVisibility(View.GONE);

      progressBar = (CircularProgressBar) root.findViewById(MediaChooserResources.IdRes.progressBar);

      // The same listener goes on the photo, the cover and the page root, so a tap anywhere on the
      // page reaches it.
      if (clickListener != null) {
        photoView.setMyOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
        itemView.setOnClickListener(clickListener);
      }
    }
  }

  /**
   * Receives each page's final load outcome together with the page position.
   */
  public interface OnImageLoadListener {
    void onImageLoaded(int position, boolean success);
  }

  /**
   * Holder of the primary page, updated in setPrimaryItem.
   */
  private PageHolder currentHolder;
  private List<String> imagePaths = new ArrayList<>();
  /**
   * Optional; when null, load results are not reported.
   */
  OnImageLoadListener imageLoadListener;
  private int backgroundRes = 0;
  /**
   * Starts at -1 so the first setPrimaryItem call always counts as a change.
   */
  private int currentPosition = -1;
  /**
   * When false, getItemPosition makes every page be recreated on notifyDataSetChanged.
   */
  private boolean dynamicPosition = true;

  private View.OnClickListener clickListener;
  /**
   * Weak references to created holders, so this list does not keep discarded pages alive; emptied
   * on every page selection.
   */
  private ArrayList<WeakReference<PageHolder>> holders = new ArrayList<>();

  public void clearHolders() {
    holders.clear();
  }

  /**
   * Keeps the given list itself rather than a copy, so the owner's changes are seen directly.
   */
  public PreviewPagerAdapter(ArrayList<String> paths) {
    imagePaths = paths;
  }

  public void setClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }

  public void setDynamicPosition(boolean p) {
    dynamicPosition = p;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(((PageHolder) object).itemView);
  }

  @Override public int getCount() {
    return imagePaths.size();
  }

  /**
   * The base PagerAdapter keeps existing pages; POSITION_NONE makes the pager destroy and
   * re-create them.
   */
  @Override public int getItemPosition(Object object) {
    if (dynamicPosition) {
      return super.getItemPosition(object);
    }
    return POSITION_NONE;
  }

  /**
   * Inflates a page, hides the photo and shows an empty progress bar until ImageLoadCallback
   * reports the image, then starts the load.
   */
  @Override public Object instantiateItem(final ViewGroup container, final int position) {
    final View root = InflateUtils.inflate(container, MediaChooserResources.LayoutIds.itemImagePreview);
    PageHolder holder = new PageHolder(root);
    holders.add(new WeakReference<>(holder));
    holder.photoView.setFitToWidth(true);
    holder.photoView.setVisibility(View.INVISIBLE);
    if (backgroundRes != 0) {
      holder.photoView.setBackgroundResource(backgroundRes);
    }
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.progressBar.setProgress(0);

    String imagePath = imagePaths.get(position);

    DisplayMetrics metrics = container.getContext().getResources().getDisplayMetrics();
    int width = metrics.widthPixels;
    int height = metrics.heightPixels;

    Uri uri;
    // Anything not starting with http, including an empty path, is treated as a local file; e.g. a
    // /sdcard path becomes a file URI, while an https address is parsed as is.
    if (TextUtils.isEmpty(imagePath) || !imagePath.startsWith("http")) {
      uri = Uri.fromFile(new File(imagePath));
    } else {
      uri = Uri.parse(imagePath);
    }

    // Progressive rendering lets partial images reach setImage with progress below 1; resize
    // options ask for the screen's pixel size.
    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
        .setProgressiveRenderingEnabled(true).setResizeOptions(new ResizeOptions(width, height)).build();

    // Reuses the view's previous controller; animated images start playing automatically.
    ControllerBuilder pipelineDraweeController =
        (ControllerBuilder) ((ControllerBuilder) ((ControllerBuilder) DraweeControllers
            .newControllerBuilder().setAutoPlayAnimations(true)).setImageRequest(imageRequest))
            .setOldController(holder.photoView.getController());

    holder.photoView.setController(pipelineDraweeController.build());
    // The hierarchy is this page's own ImageLoadCallback, which holds the position it reports.
    holder.photoView.setHierarchy(new ImageLoadCallback(this, holder, position));

    container.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    return holder;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // A page matches a view only by the root view stored in its holder.
    return view == ((PageHolder) object).itemView;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    // Only an actual change of the primary page posts the event, since the pager can call this
    // repeatedly for the same page.
    if (currentPosition != position && object instanceof PageHolder) {
      currentPosition = position;
      currentHolder = (PageHolder) object;
      EventDispatcher.post(PreviewFragment.backgroundEvent);
    }
  }
}
