/*
 * Lets the user pick a video frame as a cover. The preview surface is sized from the attachment's
 * dimensions, five thumbnails are decoded across the video's duration, and a draggable selector
 * over the thumbnail strip maps its x position to a time. Thumbnail bitmaps arrive through
 * interface_func into a synchronized list, and when five are collected a handler message makes
 * handleMsg add them to the strip and create the selector. Dragging calls seekToPosition, which
 * queues times on CoverDecodeThread, whose loop passes them to SelectCoverManager.selectCover.
 * handleMsg also returns the chosen cover path and timestamp as the activity result, or shows a
 * failure toast.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.frameworks.core.thread.TaskExecutor;
import com.bytedance.ugc.medialib.tt.cover.DeviceLevelUtil;
import com.bytedance.ugc.medialib.tt.cover.ThumbnailView;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.widget.ProgressDialogManager;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.medialib.SelectCoverManager;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

public class ChooseCoverActivity extends BaseSwipeActivity implements View.OnTouchListener, CallbackHandler.MessageCallback, SelectCoverManager.interface_name {

    static final String TAG = ChooseCoverActivity.class.getSimpleName();

    private ImageView backView;
    private TextView confirmView;
    private SurfaceView surfaceView;
    private RelativeLayout previewLayout;
    private RelativeLayout stripLayout;

    /**
     * Draggable frame view; its x minus the 24 dp left margin, scaled by stripWidth, gives
     * selectedPosition.
     */
    ThumbnailView coverSelector;

    private int videoWidth;
    private int videoHeight;
    int previewWidth;
    int previewHeight;
    /**
     * Side of one square thumbnail: the screen width less 52 dp, split into five.
     */
    int thumbWidth;

    SurfaceHolder surfaceHolder;
    VideoAttachment attachment;
    LinearLayout thumbnailStrip;

    /**
     * Drag range in pixels, four thumbnail widths, set in requestThumbnails.
     */
    int stripWidth;
    private float touchDownX;
    private float touchOffset;
    CallbackHandler handler;
    boolean coverSelectorFree;
    Context activityContext;
    private JSONObject extJson = null;
    int duration;
    /**
     * Chosen position in the same units as duration, kept between 0 and duration; seeks and
     * cover_timestamp both use it.
     */
    int selectedPosition = 0;

    /**
     * readIntent replaces this with a synchronized list, since bitmaps are added in interface_func
     * and read in handleMsg.
     */
    List<Bitmap> thumbnails = new ArrayList<>();
    CoverDecodeThread decodeThread;

    ProgressDialogManager loadingIndicator;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(MedialibResources.layout.activity_choose_cover);

        // readIntent must run first, because bindViews sizes the preview from videoWidth and
        // videoHeight.
        readIntent();
        bindViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // The handler and the synchronized thumbnail list are created only when the intent has
        // extras.
        if (intent != null && intent.getExtras() != null) {
            attachment = intent.getExtras().getParcelable("video_attachment");
            if (attachment != null) {
                videoWidth = attachment.getWidth();
                videoHeight = attachment.getHeight();
                duration = (int) attachment.getDuration();
            }
            String jsonStr = intent.getStringExtra("video_ext_json");

            // An unparsable video_ext_json leaves extJson null.
            try {
                if (!TextUtils.isEmpty(jsonStr)) {
                    extJson = new JSONObject(jsonStr);
                }
            } catch (Exception e) {
            }
            handler = new CallbackHandler(this);
            thumbnails = Collections.synchronizedList(new ArrayList<>());
        }
    }

    private void bindViews() {
        backView = (ImageView) findViewById(MedialibResources.id.back_button);
        confirmView = (TextView) findViewById(MedialibResources.id.confirm_button);
        surfaceView = (SurfaceView) findViewById(MedialibResources.id.surface_view);
        previewLayout = (RelativeLayout) findViewById(MedialibResources.id.preview_layout);
        stripLayout = (RelativeLayout) findViewById(MedialibResources.id.selector_layout);
        thumbnailStrip = (LinearLayout) findViewById(MedialibResources.id.thumbnail_container);
        backView.setOnClickListener(new ChooseCoverBackListener(this));
        confirmView.setOnClickListener(new CoverConfirmListener(this));
        // activityContext is assigned before its first use in the dp conversions below and in
        // setupPreview.
        activityContext = this;
        // Example: a 1080 px screen at density 3 loses 156 px for 52 dp, leaving 924 / 5 = 184 px
        // per thumbnail.
        thumbWidth = (int) ((DimensionUtils.getScreenWidth(getApplicationContext())-DimensionUtils.dipToPx(activityContext, 52.0f))/5.0f);
        setupPreview();
    }

    final void startThumbnailLoad() {
        requestThumbnails();
    }

    private void setupCoverSelector() {
        coverSelector = new ThumbnailView(this);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The selector is 4 dp wider than a thumbnail, matching a 2 dp stroke on each side, and
        // its 24 dp left margin matches the origin used by moveSelector and
        // updateSelectedPosition.
        lps.width = (int) (thumbWidth + DimensionUtils.dipToPx(activityContext, 4.0f));
        lps.height = (int) (lps.width + DimensionUtils.dipToPx(activityContext, 60.0f));
        lps.topMargin = (int) DimensionUtils.dipToPx(activityContext, 34.0f);
        lps.leftMargin = (int) DimensionUtils.dipToPx(activityContext, 24.0f);
        coverSelector.setLayoutParams(lps);
        stripLayout.addView(coverSelector);
        coverSelector.setThumbAndStroke(thumbWidth, (int) DimensionUtils.dipToPx(activityContext, 2.0f));
        coverSelector.setOnTouchListener(this);

        Logger.error(TAG, "resume mSelectPosition = " + selectedPosition);
        // A stored position is restored through CoverPositionRunnable only when it is above zero.
        if(selectedPosition > 0) {
            handler.post(new CoverPositionRunnable(this));
        }
    }

    private void requestThumbnails() {
        int count = 5;
        int width = thumbWidth;
        // the selector can only move over the first four thumbnails
        stripWidth = width * 4;
        long[] timeArray = new long[count];
        Logger.error(TAG, "duration: " + duration);
        for (int i = 0; i < count; i++) {
            // Each time is i/4 of duration times 1000: with duration 20 the five times are 0,
            // 5000, 10000, 15000 and 20000, the last equal to the upper clamp bound.
            timeArray[i] = (long) ((width * i * 1.0) / stripWidth * (duration) * 1000);
            if (timeArray[i] < 0) {
                timeArray[i] = 0;
            }
            if (timeArray[i] > duration*1000) {
                timeArray[i] = duration*1000;
            }
            Logger.error(TAG, "thumbtime: " + timeArray[i]);
        }
        decodeThumbnails(timeArray);

        // Touch handling on the strip is installed after decoding has been submitted.
        thumbnailStrip.setOnTouchListener(new CoverTouchListener(this));
    }

    private void setupPreview() {
        int screenWidth;
        int screenHeight = DimensionUtils.getScreenHeight(getApplicationContext());
        screenWidth = DimensionUtils.getScreenWidth(getApplicationContext());
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) previewLayout
                .getLayoutParams();
        // Portrait video takes the screen height less 48, 176 and 1 dp and scales the width by
        // aspect ratio; otherwise the width is the full screen and the height follows. Example:
        // 720x1280 on a 1920 px, density 3 screen gives height 1920 - 675 = 1245 and width 700.
        if (videoHeight > videoWidth) {
            previewHeight = (int) (screenHeight - DimensionUtils.dipToPx(activityContext, 48.0f) - DimensionUtils.dipToPx(activityContext, 176.0f)- DimensionUtils.dipToPx(activityContext, 1.0f));
            previewWidth = (int) (previewHeight * ( (videoWidth * 1.0f) / videoHeight));
            lps.width = previewWidth;
            lps.height = previewHeight;
        } else {
            previewWidth = screenWidth;
            previewHeight = (int) (previewWidth * ((videoHeight * 1.0f)/ videoWidth));
            lps.width = previewWidth;
            lps.height = previewHeight;
        }
        previewLayout.setLayoutParams(lps);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new ChooseCoverCallback(this));
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(null);
        }
        if (decodeThread != null) {
            decodeThread = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event keeps ACTION_MOVE events arriving after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw screen x and the selector's x at touch down form the base that each move
                // offsets.
                touchDownX = event.getRawX();
                touchOffset = coverSelector.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Move, recompute the position, then request a decode, in that order, so the seek
                // uses the new position.
                moveSelector(event, activityContext);
                updateSelectedPosition();
                seekToPosition(selectedPosition);
                break;
            default:
                break;
        }
        return true;
    }

    private void updateSelectedPosition() {
        // Example: selector x minus 24 dp equal to 368 px, with stripWidth 736 and duration 20,
        // gives 10; the clamps catch values outside the drag range.
        selectedPosition = (int) ((int) (coverSelector.getX() - DimensionUtils.dipToPx(activityContext, 24.0f)) * duration * 1.00 / (stripWidth));
        Logger.error(TAG, "mSelectPosition = " + selectedPosition*1000 + "   duation = " + duration);
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        if(selectedPosition>duration){
            selectedPosition=duration;
        }
    }

    private void moveSelector(MotionEvent event, Context context) {
        float curX = event.getRawX();
        float move = curX - touchDownX;
        move = touchOffset + move;

        int left = (int) DimensionUtils.dipToPx(activityContext, 24.0f);
        int right = (int) (thumbWidth * 4 + DimensionUtils.dipToPx(context, 24.0f));

        // Clamped to between 24 dp and four thumbnails plus 24 dp, which updateSelectedPosition
        // maps to 0 through duration.
        move = left > move ? left : move;
        move = right < move ? right : move;
        // A duration of 0 moves the view at once.
        coverSelector.animate().x(move).setDuration(0).start();
    }

    void seekToPosition(int position) {
        if (decodeThread != null) {
            // Multiplying by 1000 matches the scale of the thumbnail times in requestThumbnails.
            decodeThread.requestDecode(position * 1000);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Cover ready: return its cached path, the video size and selectedPosition to the
            // caller.
            case 273:
                if (loadingIndicator != null) {
                    loadingIndicator.dismiss();
                }
                String coverPath = attachment.getCoverPath();
                Logger.debug(TAG, "video cover cached path : " + coverPath);
                Intent data = new Intent();
                data.putExtra("cover_pick_path", coverPath);
                data.putExtra("cover_pick_video_height", attachment.getHeight());
                data.putExtra("cover_pick_video_width", attachment.getWidth());
                data.putExtra("cover_timestamp", selectedPosition);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            // Cover failed: dismiss the indicator and stay on screen with a toast.
            case 274:
                if (loadingIndicator != null) {
                    loadingIndicator.dismiss();
                }
                ToastUtils.showLongToastRes(activityContext, MedialibResources.string.choose_cover_failed);
                break;
            // Sent by interface_func once five bitmaps exist; builds one square view per bitmap,
            // then places the selector on top.
            case 275:
                if (thumbnails != null && thumbnails.size() > 0) {
                    for (int index = 0; index < thumbnails.size(); index++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setImageBitmap(thumbnails.get(index));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = thumbWidth;
                        params.height = thumbWidth;
                        imageView.setLayoutParams(params);
                        thumbnailStrip.addView(imageView);
                    }
                    setupCoverSelector();
                }
                break;
            default:
                break;
        }
    }


    private void decodeThumbnails(long[] timeParams) {
        // ThumbnailTask runs on TaskExecutor, and its bitmaps come back through interface_func.
        TaskExecutor.getInstance().submit(new ThumbnailTask(this, timeParams));
    }

    @Override
    public void interface_func(int pts, int bufSize, int[] outBuf) {
        Logger.error(TAG, "interface_func");
        // createBitmap reads outBuf as ARGB pixels, with pts as the width and bufSize as the
        // height.
        Bitmap theBitmap = Bitmap.createBitmap(outBuf, pts, bufSize, Bitmap.Config.ARGB_8888);

        if (theBitmap != null)
            Logger.error(TAG, "缩略图bitmap not null");
        thumbnails.add(theBitmap);
        int count = 5;
        // The test is equality, so the build message is sent once, when the fifth bitmap lands.
        if (thumbnails.size() == count) {
            Message message = handler.obtainMessage();
            message.what = 275;
            handler.sendMessage(message);
        }
    }

    /**
     * Worker that decodes the most recently requested cover times and sleeps on its own monitor
     * when the queue is empty.
     */
    static class CoverDecodeThread extends Thread {
        boolean running = true;
        BlockingQueue<Integer> queue = new LinkedBlockingDeque<>();
        /**
         * Queue bound; run replaces it with the device score, kept at 1 or more.
         */
        int size = 1;

        public CoverDecodeThread() {
        }

        public void stopDecoding() {
            // Clears the loop flag, then notifies so a waiting run loop rechecks it.
            running = false;
            synchronized (this) {
                notify();
            }
        }

        public void requestDecode(int specificPos) {
            // When the queue is full the oldest request is dropped; with size 1 only the latest
            // drag position waits to be decoded.
            if (queue.size() == size) {
                queue.poll();
            }
            queue.add(specificPos);
            synchronized (this) {
                notify();
            }
        }

        @Override
        public void run() {
            Context context = AppContext.getInstance().getAppData().getContext();
            size = DeviceLevelUtil.getDeviceScore(context);
            size = Math.max(size, 1);
            while (running) {
                // The loop ends for good once SelectCoverManager reports it is destroyed.
                if (SelectCoverManager.getInstance().isDestroyed()) {
                    return;
                }

                if (!queue.isEmpty()) {
                    Integer pos = queue.poll();
                    if (pos != null) {
                        Logger.error(TAG, "mQueue, pos = " + pos);
                        // Results -2, -1 and 0 are only logged; any other value is ignored.
                        int result = SelectCoverManager.getInstance().selectCover(pos);
                        switch(result){
                            case -2:
                                Logger.error(TAG, "decode specific frame failed");
                                break;
                            case -1:
                                Logger.error(TAG, "not inited");
                                break;
                            case 0:
                                Logger.error(TAG, "sdk draw thumb success");
                                break;
                        }
                    }
                } else {
                    synchronized (this) {
                        try {
                            // Woken by requestDecode or stopDecoding; an interrupt is printed and
                            // the loop goes on.
                            wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
