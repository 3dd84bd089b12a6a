/*
 * Binds media items to a grid of square thumbnail cells. getItemViewType maps ImageInfo to type 1
 * and VideoInfo to type 2, so createViewHolder inflates the matching layout and bindViewHolder can
 * safely cast each item to its subtype. Thumbnails load through a Fresco request decoded at
 * thumbSize, and each cell's thumbnail tag remembers the last URI so rebinding the same file skips
 * a reload. Image cells draw their selected state from info.isSelect and compare the
 * AttachmentStore image count with the config limit. The position given to setSelectedPosition
 * plays animateSelection once and is then reset to -1. Clicks leave through the SelectionListener
 * via ItemClickListener and VideoClickListener.
 */
package com.ss.android.mediachooser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.article.base.ui.DrawableButton;
import com.ss.android.article.base.ui.NightModeImageView;
import com.ss.android.article.base.ui.NightModeTextView;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.adapter.BaseListAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.image.drawee.controller.ControllerBuilder;
import com.ss.android.image.drawee.controller.DraweeControllers;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.attachment.AttachmentStore;
import com.ss.android.mediachooser.util.FileUtils2;
import com.ss.android.ui.util.InflateUtils;

import java.io.File;

public class AlbumAdapter extends BaseListAdapter<AlbumHelper.MediaInfo> {
   /**
    * Receives onItemClicked from the cell click listeners and onLimitChanged from image cells:
    * false when each image holder is created, and the real state on each image bind.
    */
   final SelectionListener listener;
   /**
    * Decode size in pixels for both sides of every thumbnail, image or video, computed once in the
    * constructor. Example: a 1080 px wide screen at density 3 turns 4dp into 12 px, so (1080 - 5 *
    * 12) / 6 = 170.
    */
   private int thumbSize;
   /**
    * Position whose selection should animate on its next image bind; -1 means none.
    * ImageViewHolder.bind puts it back to -1 after binding that position.
    */
   private int selectedPosition = -1;
   /**
    * When null, the image-limit checks in ImageViewHolder.bind are skipped, so no mask is shown
    * and onLimitChanged(false) is reported.
    */
   MediaChooserConfig config;

   public AlbumAdapter(SelectionListener listener, MediaChooserConfig config) {
      this.listener = listener;
      Context context = AppContextHolder.getAppContext();
      // Six thumbnails per row with five 4dp gaps between them.
      this.thumbSize = (DimensionUtils.getScreenWidth(context) - 5 * (int)DimensionUtils.dip2Px(context, 4.0F)) / 6;
      this.config = config;
   }

   /**
    * Asks the pipeline to decode at width x height and to allow local thumbnail previews. Passing
    * the view's current controller as the old one lets Fresco reuse it. A null view, an empty url
    * or a size of zero or less loads nothing.
    */
   public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
      if (view != null && !StringUtils.isEmpty(url) && width > 0 && height > 0) {
         ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setLocalThumbnailPreviewsEnabled(true).setResizeOptions(new ResizeOptions(width, height)).build();
         ControllerBuilder controller = (ControllerBuilder)((ControllerBuilder)DraweeControllers.newControllerBuilder().setImageRequest(request)).setOldController(view.getController());
         view.setController(controller.build());
      }
   }

   /**
    * Builds new RelativeLayout params only when the view has none or its size differs. Both
    * callers pass equal width and height, so the cell ends up square. The new params replace any
    * rules or margins from the inflated layout.
    */
   private static void setFixedSize(View view, int width, int height) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      if (lp == null || lp.height != width || lp.width != height) {
         RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
         view.setLayoutParams(param);
      }

   }

   @Override
   protected BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
      BaseViewHolder holder;
      View view;
      // Type 2 gets the video layout. Every other type, including 1 and any fallback type from the
      // base class, gets the image layout, so this switch must match getItemViewType.
      switch(viewType) {
      case 2:
         view = InflateUtils.inflate(parent, MediaChooserResources.LayoutIds.video_item);
         holder = new VideoViewHolder(parent, view);
         break;
      default:
         view = InflateUtils.inflate(parent, MediaChooserResources.LayoutIds.image_item);
         holder = new ImageViewHolder(parent, view);
      }

      return holder;
   }

   /**
    * Has an effect only when that position is next bound by ImageViewHolder.bind; video cells
    * ignore it.
    */
   public void setSelectedPosition(int slectedPosition) {
      this.selectedPosition = slectedPosition;
   }

   @Override
   protected void bindViewHolder(int position, BaseViewHolder holder) {
      // The holder was made for the view type of this same position, so the cast matches the item.
      // A holder of any other class is left unbound.
      AlbumHelper.MediaInfo itemData = this.getItem(position);
      if (holder instanceof AlbumAdapter.ImageViewHolder) {
         ((AlbumAdapter.ImageViewHolder)holder).bind((AlbumHelper.ImageInfo)itemData, position);
      } else if (holder instanceof AlbumAdapter.VideoViewHolder) {
         ((AlbumAdapter.VideoViewHolder)holder).bind((AlbumHelper.VideoInfo)itemData, position);
      }

   }

   /**
    * Count text scales in over 160 ms. The selected icon scales in and turns from 260 to 360
    * degrees over 94 ms, starting 66 ms later, so both end at 160 ms. The check view is marked
    * selected when the text animation ends.
    */
   public void animateSelection(TextView text, ImageView selectedIv, ImageView selected) {
      BaseInterpolator interpolator;
      // Releases newer than API 21 use the cubic path curve; others fall back to
      // DecelerateInterpolator.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
         interpolator = new PathInterpolator(0.14F, 1.0F, 0.34F, 1.0F);
      } else {
         interpolator = new DecelerateInterpolator();
      }

      // Running animations are cleared before the views are made visible, so a new
      // run starts from scale 0.
      DimensionUtils.clearAnimation(text);
      DimensionUtils.clearAnimation(selectedIv);
      DimensionUtils.setViewVisibility(text, View.VISIBLE);
      DimensionUtils.setViewVisibility(selectedIv, View.VISIBLE);
      // Both views grow from their own centre. Fill-after keeps the final frame.
      ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      scaleAnimation.setDuration(160L);
      scaleAnimation.setFillAfter(true);
      scaleAnimation.setInterpolator(interpolator);
      text.startAnimation(scaleAnimation);
      // true makes both children share the set's interpolator, and the set's 94 ms duration is
      // pushed down to scaleHalf and rotateAnimation.
      AnimationSet set = new AnimationSet(true);
      ScaleAnimation scaleHalf = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      RotateAnimation rotateAnimation = new RotateAnimation(260.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      set.addAnimation(scaleHalf);
      set.addAnimation(rotateAnimation);
      set.setFillAfter(true);
      set.setDuration(94L);
      set.setInterpolator(interpolator);
      set.setStartOffset(66L);
      selectedIv.startAnimation(set);
      // Attached after startAnimation. The animation only begins on the next drawn frame, so
      // onAnimationEnd still arrives.
      scaleAnimation.setAnimationListener(new SelectOnAnimationListener(this, selected));
   }

   /** Image cells are type 1 and video cells type 2, so types 0 to 2 are in use. */
   @Override
   public int getViewTypeCount() {
      return 3;
   }

   @Override
   public int getItemViewType(int position) {
      // Any item that is neither ImageInfo nor VideoInfo gets the base class type, which
      // createViewHolder inflates as an image cell.
      AlbumHelper.MediaInfo item = this.getItem(position);
      int viewType;
      if (item instanceof AlbumHelper.ImageInfo) {
         viewType = 1;
      } else if (item instanceof AlbumHelper.VideoInfo) {
         viewType = 2;
      } else {
         viewType = super.getItemViewType(position);
      }

      return viewType;
   }

   /**
    * Callbacks from grid cells to the screen that hosts the grid.
    */
   interface SelectionListener {
      void onLimitChanged(boolean reached);

      void onItemClicked(int position);
   }

   /**
    * Video cell. A tap on the thumbnail goes through VideoClickListener, which checks the video
    * before reporting the click.
    */
   class VideoViewHolder extends BaseViewHolder {
      // Outer adapter, reached by the click listeners.
      final AlbumAdapter adapter = AlbumAdapter.this;
      public DrawableButton removeButton;
      public SimpleDraweeView thumbnail;
      public ImageView checkIcon;

      public VideoViewHolder(ViewGroup parent, View itemView) {
         super(itemView);
         this.bindViews(parent, itemView);
      }

      private void bindViews(ViewGroup parent, View itemView) {
         this.thumbnail = (SimpleDraweeView)itemView.findViewById(MediaChooserResources.IdRes.video_thumbnail);
         // removeButton displays the duration text, and checkIcon is the cover shown over invalid
         // videos.
         this.removeButton = (DrawableButton)itemView.findViewById(MediaChooserResources.IdRes.video_duration);
         this.checkIcon = (ImageView)itemView.findViewById(MediaChooserResources.IdRes.video_invalid_cover);
         if (parent != null) {
            // A third of the parent width, unlike the quarter used for image cells. A parent not
            // yet laid out reports width 0, which gives 0 x 0 params.
            int width = parent.getWidth() / 3;
            AlbumAdapter.setFixedSize(this.thumbnail, width, width);
         }

      }

      public void bind(AlbumHelper.VideoInfo info, int position) {
         // Uses the thumbnail file when it exists; otherwise it falls back to the full show image.
         Uri uri = Uri.fromFile(new File(info.getShowImagePath()));
         if (FileUtils2.fileExists(info.getThumbImagePath())) {
            uri = Uri.fromFile(new File(info.getThumbImagePath()));
         }

         // The tag holds the URI last loaded into this recycled view, so scrolling back over the
         // same item does not fetch it again.
         if (this.thumbnail.getTag() == null || !StringUtils.equal(uri.toString(), (String)this.thumbnail.getTag())) {
            AlbumAdapter.loadImage(this.thumbnail, uri.toString(), AlbumAdapter.this.thumbSize, AlbumAdapter.this.thumbSize);
            this.thumbnail.setTag(uri.toString());
         }

         // A new listener each bind captures the current info and position, because a recycled
         // holder shows different items over time.
         this.thumbnail.setOnClickListener(new VideoClickListener(this, info, position));
         this.removeButton.setText(AlbumHelper.formatDuration(info.getDuration()), true);
         // Clears any left drawable so the label shows only the formatted duration.
         this.removeButton.setDrawableLeft((Drawable)null, true);
         // The cover shows only for invalid videos.
         if (info.isValid()) {
            DimensionUtils.setViewVisibility(this.checkIcon, View.GONE);
         } else {
            DimensionUtils.setViewVisibility(this.checkIcon, View.VISIBLE);
         }

         if (info.isSelect()) {
            Resources resources = this.itemView.getResources();
            resources.getColor(MediaChooserResources.PlaceholderDrawables.selected_overlay);
         }

      }
   }

   /**
    * Image cell with a check icon, a count text and icon for the selected state, a mask for the
    * reached limit and a GIF label.
    */
   class ImageViewHolder extends BaseViewHolder {
      // Outer adapter, reached by the click listeners.
      final AlbumAdapter adapter = AlbumAdapter.this;
      public ImageView checkIcon;
      public SimpleDraweeView thumbnail;
      public NightModeImageView selectedIcon;
      public NightModeTextView countText;
      public View maskView;
      public DrawableButton durationButton;

      ImageViewHolder(ViewGroup parent, View view) {
         super(view);
         this.bindViews(parent, view);
      }

      private void bindViews(ViewGroup parent, View view) {
         this.thumbnail = (SimpleDraweeView)view.findViewById(MediaChooserResources.IdRes.image_thumbnail);
         this.checkIcon = (ImageView)view.findViewById(MediaChooserResources.IdRes.image_check);
         this.maskView = view.findViewById(MediaChooserResources.IdRes.image_mask);
         this.selectedIcon = (NightModeImageView)view.findViewById(MediaChooserResources.IdRes.image_selected_icon);
         this.countText = (NightModeTextView)view.findViewById(MediaChooserResources.IdRes.image_select_count);
         this.durationButton = (DrawableButton)view.findViewById(MediaChooserResources.IdRes.image_gif_label);
         // The label and mask start hidden; bind decides whether to show them.
         DimensionUtils.setViewVisibility(this.durationButton, View.GONE);
         DimensionUtils.setViewVisibility(this.maskView, View.GONE);
         AlbumAdapter.this.listener.onLimitChanged(false);
         if (parent != null) {
            // A quarter of the parent width; 0 before the parent has been laid out.
            int width = parent.getWidth() / 4;
            AlbumAdapter.setFixedSize(this.thumbnail, width, width);
         }

      }

      public void bind(AlbumHelper.ImageInfo info, int position) {
         Uri uri = Uri.fromFile(new File(info.getShowImagePath()));
         if (FileUtils2.fileExists(info.getThumbImagePath())) {
            uri = Uri.fromFile(new File(info.getThumbImagePath()));
         }

         // Same URI tag cache as the video cell, so only a changed file reloads.
         if (!StringUtils.equal(uri.toString(), (String)this.thumbnail.getTag())) {
            AlbumAdapter.loadImage(this.thumbnail, uri.toString(), AlbumAdapter.this.thumbSize, AlbumAdapter.this.thumbSize);
            this.thumbnail.setTag(uri.toString());
         }

         // GIF detection reads the show image path, even when the thumbnail file is what gets
         // displayed.
         if (FileUtils.isGif(new File(info.getShowImagePath()))) {
            this.durationButton.setText(this.durationButton.getContext().getResources().getString(MediaChooserResources.StringIds.gif_label), true);
            this.durationButton.setDrawableLeft((Drawable)null, true);
            DimensionUtils.setViewVisibility(this.durationButton, View.VISIBLE);
         } else {
            DimensionUtils.setViewVisibility(this.durationButton, View.GONE);
         }

         // Only the check icon reports clicks; the thumbnail has no listener here.
         this.checkIcon.setOnClickListener(new ItemClickListener(this, position));
         if (info.isSelect()) {
            Resources res = this.itemView.getResources();
            res.getColor(MediaChooserResources.PlaceholderDrawables.selected_overlay);
            // Only the freshly selected position animates. Other selected cells jump straight to
            // the final state, so scrolling does not replay the pop.
            if (AlbumAdapter.this.selectedPosition == position) {
               AlbumAdapter.this.animateSelection(this.countText, this.selectedIcon, this.checkIcon);
            } else {
               this.checkIcon.setSelected(true);
               DimensionUtils.setViewVisibility(this.selectedIcon, View.VISIBLE);
               DimensionUtils.setViewVisibility(this.countText, View.VISIBLE);
            }

            DimensionUtils.setViewVisibility(this.maskView, View.GONE);
         } else {
            // At the limit, every unselected cell is masked. Example: with a max of 9 and 9 image
            // attachments in the store, all unselected cells show the mask; with 8, none do.
            if (AlbumAdapter.this.config != null && !info.isSelect() && AlbumAdapter.this.config.getMaxImageSelectCount() == AttachmentStore.getInstance().getAttachmentList().getImageAttachmentList().size()) {
               DimensionUtils.setViewVisibility(this.maskView, View.VISIBLE);
            } else {
               DimensionUtils.setViewVisibility(this.maskView, View.GONE);
            }

            this.thumbnail.setColorFilter((ColorFilter)null);
            this.checkIcon.setSelected(false);
            // A recycled cell may still hold the fill-after pop from an earlier selected item, so
            // it is cleared before the views are hidden.
            DimensionUtils.clearAnimation(this.countText);
            DimensionUtils.clearAnimation(this.selectedIcon);
            DimensionUtils.setViewVisibility(this.countText, View.GONE);
            DimensionUtils.setViewVisibility(this.selectedIcon, View.GONE);
         }

         // Reported on every image bind, so the host sees the state from the most recent bind.
         if (AlbumAdapter.this.config != null && AlbumAdapter.this.config.getMaxImageSelectCount() == AttachmentStore.getInstance().getAttachmentList().getImageAttachmentList().size()) {
            AlbumAdapter.this.listener.onLimitChanged(true);
         } else {
            AlbumAdapter.this.listener.onLimitChanged(false);
         }

         // Reset after this bind so later rebinds of the same position draw the static selected
         // state.
         if (AlbumAdapter.this.selectedPosition == position) {
            AlbumAdapter.this.selectedPosition = -1;
         }

      }
   }
}
