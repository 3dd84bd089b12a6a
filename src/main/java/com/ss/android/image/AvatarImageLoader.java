package com.ss.android.image;

import com.bytedance.frameworks.baselib.network.http.util.TaskInfo;
import com.ss.android.image.loader.ImageLoader;

/**
 * The image loader of avatars and icons in lists (see {@link ImageLoader}): a placeholder, a size to
 * scale pictures down to, round (a circle) or with round corners. The task and the image source its
 * callers pass stand for the original's download bookkeeping and are not needed here; the size spec
 * and icon config of the callers are kept as given.
 */
public class AvatarImageLoader extends ImageLoader {

    private final TaskInfo taskInfo;
    private final Object imageSource;
    private final Object sizeSpec;
    private boolean autoRoundCorner;

    public AvatarImageLoader(int placeholderId, TaskInfo taskInfo, Object imageSource, int imageSize,
                             boolean circle, Object sizeSpec) {
        super(placeholderId, imageSize);
        this.taskInfo = taskInfo;
        this.imageSource = imageSource;
        this.sizeSpec = sizeSpec;
        this.circle = circle;
    }

    /** Scaled to imageSize; shown displaySize big, with round corners of cornerRadius if roundCorner. */
    public AvatarImageLoader(int placeholderId, TaskInfo taskInfo, Object imageSource, int imageSize,
                             boolean circle, int displaySize, boolean roundCorner, int cornerRadius, int borderWidth) {
        super(placeholderId, imageSize);
        this.taskInfo = taskInfo;
        this.imageSource = imageSource;
        this.sizeSpec = null;
        this.circle = circle;
        this.roundCorner = roundCorner;
        this.cornerRadius = cornerRadius;
    }

    /** Shows avatars as circles (the user's setting), or as they are. */
    public void setAutoRoundCorner(boolean round) {
        this.autoRoundCorner = round;
        this.circle = round || circle;
    }

    public boolean isAutoRoundCorner() {
        return autoRoundCorner;
    }

    public Object getSizeSpec() {
        return sizeSpec;
    }
}
