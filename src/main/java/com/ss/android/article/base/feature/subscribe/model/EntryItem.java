/*
 * Models one subscribable entry, which is filled from server JSON by extractFields or read back
 * from a Parcel, and shared per id through the synchronized cache behind obtain. The subscribed
 * flag is valid only for the generation of a static counter it was set in. clearAllSubscribeFlag
 * raises that counter, so every existing item reports unsubscribed until setSubscribed is called
 * on it again. Equality, hashCode and the cache all key on the id alone.
 */
package com.ss.android.article.base.feature.subscribe.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.utility.collection.CacheMap;
import com.ss.android.article.common.share.model.IShareId;
import com.ss.android.common.ApiThread;
import com.ss.android.newmedia.BaseAppData;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 订阅条目中的对象
 * 
 */
public class EntryItem implements Parcelable, IShareId {
    public static final int TYPE_PGC_MEDIA = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_CITY = 3;
    public static final int TYPE_TOPIC = 4;
    public static final int TYPE_WAP = 5;

    // 递增后，之前设置的订阅状态全部失效
    private static AtomicInteger sSubTagGlobal = new AtomicInteger();

    /**
     * Invalidates every item's subscribed state without touching the items: an item set at tag 0
     * reads false from isSubscribed once this raises the tag to 1.
     */
    public static void clearAllSubscribeFlag() {
        sSubTagGlobal.incrementAndGet();
    }

    /**
     * The placeholder is not put into the cache, so obtain for the same id still returns a
     * different instance.
     */
    public static EntryItem getFake(long itemId) {
        return new EntryItem(itemId, true);
    }

    /**
     * On a miss, creates an item with empty fields and caches it; synchronized so two threads
     * asking for a new id get the same object.
     */
    public static synchronized EntryItem obtain(long itemId) {
        EntryItem item = sEntryMapCache.get(itemId);
        if (item == null) {
            item = new EntryItem(itemId, false);
            sEntryMapCache.put(itemId, item);
        }
        return item;
    }

    /**
     * Lookup only: returns null when the id is not cached and never creates an item.
     */
    public static synchronized EntryItem optObtain(long itemId) {
        return sEntryMapCache.get(itemId);
    }

    public final long mId;
    public int mType;
    public String mName;
    public String mDescription;
    public String mIconUrl;
    public String mShareUrl;// 分享url
    public int mSubscribeCount;
    private boolean mSubscribed;
    public String mLabel;
    public int mLabelStyle;
    public boolean mShowNewTip;
    public long mUserId;
    public String mWapUrl;
    public long mGroupId;
    /**
     * -1 means no position; extractFields also falls back to -1 when the JSON has no index.
     */
    public int mPosition = -1;
    public transient boolean mIsLoading = false;
    /**
     * Snapshot of sSubTagGlobal taken when the flag was last set. It is not parcelled, so an item
     * read from a Parcel takes the current global tag.
     */
    private transient int mSubTag = 0;

    /**
     * True only for items from getFake; it is not parcelled, so items read from a Parcel are never
     * id-only.
     */
    private transient boolean mIdOnly = false;

    private EntryItem(long id, boolean idOnly) {
        mId = id;
        mSubTag = sSubTagGlobal.get();
        mIdOnly = idOnly;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in
     * only one of the two misreads every later field.
     */
    protected EntryItem(Parcel in) {
        mId = in.readLong();
        mType = in.readInt();
        mName = in.readString();
        mDescription = in.readString();
        mIconUrl = in.readString();
        mSubscribeCount = in.readInt();
        mSubscribed = in.readByte() != 0;
        mSubTag = sSubTagGlobal.get();
        mShowNewTip = in.readByte() != 0;
        mWapUrl = in.readString();
        mGroupId = in.readLong();
        mPosition = in.readInt();
        mShareUrl = in.readString();
        mLabelStyle = in.readInt();
        mLabel = in.readString();
        mUserId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EntryItem other = (EntryItem) obj;
        // Only mId is compared, so two items with the same id but different names or flags are
        // equal.
        if (mId != other.mId)
            return false;
        return true;
    }

    /**
     * A null object leaves the item unchanged; a missing key resets its field to the opt default
     * (0, false, empty string, or -1 for index) instead of keeping the old value.
     */
    public void extractFields(JSONObject data) {
        if (data != null) {
            mType = data.optInt("type");
            mName = data.optString("name");
            mDescription = data.optString("description");
            mIconUrl = data.optString("icon");
            mSubscribeCount = data.optInt("subscribe_count");
            // Goes through setSubscribed so the flag is stamped with the current global tag.
            setSubscribed(ApiThread.optBoolean(data, "is_subscribed", false));
            mShowNewTip = ApiThread.optBoolean(data, "tip_new", false);
            mGroupId = data.optLong("group_id");
            mWapUrl = data.optString("url");
            mPosition = data.optInt("index", -1);
            mLabel = data.optString("label");
            mLabelStyle = data.optInt("label_style");
            mShareUrl = data.optString("share_url");
            mUserId = data.optLong("user_id");
        }
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getShareUrl() {
        return mShareUrl;
    }

    @Override
    public int getUseImage4QQShare() {
        return BaseAppData.getInstance().getQQShareImageMode();
    }

    public long getUserId() {
        return mUserId;
    }

    @Override
    public String getUtmCampaign() {
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into an int by xoring its high and low halves; for mId = 1 the
        // result is 31 * 1 + 1 = 32.
        result = prime * result + (int) (mId ^ (mId >>> 32));
        return result;
    }

    public boolean isIdOnly() {
        return mIdOnly;
    }

    public boolean isSubscribed() {
        // A true flag set before the last clearAllSubscribeFlag has a stale tag and so reads as
        // false.
        return mSubscribed && mSubTag == sSubTagGlobal.get();
    }

    public void setSubscribed(boolean subscribed) {
        mSubscribed = subscribed;
        // Re-stamping makes the new value count in the current generation, including a false that
        // replaces a stale true.
        if (mSubTag != sSubTagGlobal.get()) {
            mSubTag = sSubTagGlobal.get();
        }
    }

    @Override
    public String toString() {
        return "EntryItem [mId=" + mId + ", mType=" + mType + ", mName=" + mName + ", mDescription="
                + mDescription + ", mIconUrl=" + mIconUrl + ", mSubscribeCount=" + mSubscribeCount
                + ", mSubscribed=" + mSubscribed + ", mShowNewTip=" + mShowNewTip + ", mPosition="
                + mPosition + ", mIsLoading=" + mIsLoading + ", mLabelStyle=" + mLabelStyle
                + ", mLabel=" + mLabel + ", mUserId=" + mUserId + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mType);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mIconUrl);
        dest.writeInt(mSubscribeCount);
        // Writes the effective state, so a flag invalidated by clearAllSubscribeFlag is parcelled
        // as false.
        dest.writeByte((byte) (isSubscribed() ? 1 : 0));
        dest.writeByte((byte) (mShowNewTip ? 1 : 0));
        dest.writeString(mWapUrl);
        dest.writeLong(mGroupId);
        dest.writeInt(mPosition);
        dest.writeString(mShareUrl);
        dest.writeInt(mLabelStyle);
        dest.writeString(mLabel);
        dest.writeLong(mUserId);
    }

    public static final Creator<EntryItem> CREATOR = new EntryItemCreator();
    private static CacheMap<Long, EntryItem> sEntryMapCache = new CacheMap<Long, EntryItem>();
}
