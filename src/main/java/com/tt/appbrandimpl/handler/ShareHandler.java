/*
 * Provider for shareAction. Each call builds a ShareActionHandler, which uses the shared Gson to
 * parse JSON into the nested ShareBean holding the share request. ShareBean can also be written to
 * and read from a Parcel, and each bean holds a ShareBeanCreator tied to this provider.
 */
package com.tt.appbrandimpl.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tt.appbrand.msg.ApiHandler;

public class ShareHandler implements HandlerProvider {
    static final Gson gson = new Gson();

    @Override
    public ApiHandler createHandler(String action, int callId) {
        // The action string serves both as the handler name and as the JSON that act() parses.
        return new ShareActionHandler(this, action, callId, action);
    }

    /**
     * Gson fills these fields by name from the request JSON, and ShareActionHandler reads them
     * through the getters.
     */
    public class ShareBean implements Parcelable {
        private int shareType;
        /**
         * 分享title
         */
        private String title;
        /**
         * 分享内容
         */
        private String desc;
        /**
         * 内容url
         */
        private String webUrl;
        /**
         * 分享缩略图
         */
        private String iconUrl;

        /**
         * Chooses the result route in ShareActionHandler.act(): 0 and 1 wait for a broadcast,
         * while 2 and 3 wait for an activity result.
         */
        private int sharePlatform;

        public ShareBean() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: shareType, title, desc,
         * webUrl, iconUrl, sharePlatform. Changing one side without the other shifts every later
         * field.
         */
        protected ShareBean(Parcel in) {
            shareType = in.readInt();
            title = in.readString();
            desc = in.readString();
            webUrl = in.readString();
            iconUrl = in.readString();
            sharePlatform = in.readInt();
        }

        /**
         * Each bean carries its own creator, bound to this bean, so the beans it creates share the
         * same enclosing ShareHandler.
         */
        public final Creator<ShareBean> CREATOR = new ShareBeanCreator(this);

        // enclosing handler, used by the creator to build new beans
        ShareHandler outer() {
            return ShareHandler.this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getSharePlatform() {
            return sharePlatform;
        }

        public int getShareType() {
            return shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSharePlatform(int sharePlatform) {
            this.sharePlatform = sharePlatform;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        /**
         * The write order must match the order of reads in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(shareType);
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(webUrl);
            dest.writeString(iconUrl);
            dest.writeInt(sharePlatform);
        }
    }
}
