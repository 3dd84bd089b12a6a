/*
 * Chooser settings made with Builder and sent in intents as a Parcelable. The defaults are images
 * only, up to 9 images, 1 video and 9 items in all, with camera, preview, header and multi-select
 * on and no duration or size limit. writeToParcel and CREATOR must keep the same field order,
 * because a parcel is read back strictly in sequence.
 */
package com.ss.android.article.common.exposed.mediachooser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the media chooser opens: what it shows (mediaType: 1 images, 2 videos, 3 both; it is also the
 * chooser's mode), how many items of each kind may be picked, whether several may, whether the camera
 * and preview are offered, and the length and size limits of videos. Passed in intents.
 */
public class MediaChooserConfig implements Parcelable {

    private int mediaType = 1;
    private int maxImageSelectCount = 9;
    private int maxVideoSelectCount = 1;
    private int maxMediaSelectCount = 9;
    private boolean multiSelect = true;
    private boolean showCamera = true;
    private boolean showPreview = true;
    /**
     * Builder has no setter for this, so it stays true unless read back from a parcel as false.
     */
    private boolean showHeader = true;
    /**
     * Long.MAX_VALUE stands for no upper limit; minDuration defaults to 0.
     */
    private long maxDuration = Long.MAX_VALUE;
    private long minDuration;
    private long maxFileSize = Long.MAX_VALUE;

    /**
     * Package-private, so code outside this package gets a config only from Builder or CREATOR.
     */
    MediaChooserConfig() {
    }

    public int getMediaChooserMode() {
        return mediaType;
    }

    public int getMaxImageSelectCount() {
        return maxImageSelectCount;
    }

    public int getMaxVideoSelectCount() {
        return maxVideoSelectCount;
    }

    public int getMaxMediaSelectCount() {
        return maxMediaSelectCount;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public static class Builder {
        /**
         * One config per Builder. build returns it without copying, so repeated builds give the
         * same object, and a setter called after build changes a config already handed out.
         */
        private final MediaChooserConfig config = new MediaChooserConfig();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setMediaType(int type) {
            config.mediaType = type;
            return this;
        }

        public Builder setMaxImageSelectCount(int count) {
            config.maxImageSelectCount = count;
            return this;
        }

        /**
         * setMaxImageCount and setMaxCount are both aliases of setMaxImageSelectCount.
         */
        public Builder setMaxImageCount(int count) {
            return setMaxImageSelectCount(count);
        }

        public Builder setMaxCount(int count) {
            return setMaxImageSelectCount(count);
        }

        /** The most videos that may be picked beside the images (the callers pass 1). */
        public Builder setMaxSize(int count) {
            config.maxVideoSelectCount = count;
            return this;
        }

        /** The most items of the chosen kind: images, videos, or media of both kinds. */
        public Builder setMaxSelectCount(int count) {
            config.maxMediaSelectCount = count;
            // Depends on mediaType at call time, so call setMediaType first. With the default type
            // 1, setMaxSelectCount(3) sets the image limit to 3; a later setMediaType(2) leaves
            // the video limit at 1. Type 3 changes only maxMediaSelectCount.
            if (config.mediaType == 2) {
                config.maxVideoSelectCount = count;
            } else if (config.mediaType == 1) {
                config.maxImageSelectCount = count;
            }
            return this;
        }

        public Builder setMultiSelect(boolean multi) {
            config.multiSelect = multi;
            return this;
        }

        public Builder setShowCamera(boolean show) {
            config.showCamera = show;
            return this;
        }

        public Builder setShowPreview(boolean show) {
            config.showPreview = show;
            return this;
        }

        public Builder setMaxDuration(long ms) {
            config.maxDuration = ms;
            return this;
        }

        public Builder setMinDuration(long ms) {
            config.minDuration = ms;
            return this;
        }

        public Builder setMaxFileSize(long bytes) {
            config.maxFileSize = bytes;
            return this;
        }

        public MediaChooserConfig build() {
            return config;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1/0 ints, and the order here is the order createFromParcel reads
        // in.
        dest.writeInt(mediaType);
        dest.writeInt(maxImageSelectCount);
        dest.writeInt(maxVideoSelectCount);
        dest.writeInt(maxMediaSelectCount);
        dest.writeInt(multiSelect ? 1 : 0);
        dest.writeInt(showCamera ? 1 : 0);
        dest.writeInt(showPreview ? 1 : 0);
        dest.writeInt(showHeader ? 1 : 0);
        dest.writeLong(maxDuration);
        dest.writeLong(minDuration);
        dest.writeLong(maxFileSize);
    }

    public static final Creator<MediaChooserConfig> CREATOR = new Creator<MediaChooserConfig>() {
        @Override
        public MediaChooserConfig createFromParcel(Parcel in) {
            MediaChooserConfig c = new MediaChooserConfig();
            c.mediaType = in.readInt();
            c.maxImageSelectCount = in.readInt();
            c.maxVideoSelectCount = in.readInt();
            c.maxMediaSelectCount = in.readInt();
            // Any nonzero int reads as true.
            c.multiSelect = in.readInt() != 0;
            c.showCamera = in.readInt() != 0;
            c.showPreview = in.readInt() != 0;
            c.showHeader = in.readInt() != 0;
            c.maxDuration = in.readLong();
            c.minDuration = in.readLong();
            c.maxFileSize = in.readLong();
            return c;
        }

        @Override
        public MediaChooserConfig[] newArray(int size) {
            return new MediaChooserConfig[size];
        }
    };
}
