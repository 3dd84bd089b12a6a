/*
 * Provider for openNativePage. Each call builds an OpenNativePageHandler, which uses the shared
 * Gson to parse JSON into the nested OpenPageBean. OpenPageBean holds the page scheme and can be
 * written to and read from a Parcel.
 */
package com.tt.appbrandimpl.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tt.appbrand.msg.ApiHandler;

public class OpenNativeHandler implements HandlerProvider {
    static final Gson gson = new Gson();

    @Override
    public ApiHandler createHandler(String action, int callId) {
        // The action string is passed both as the handler name and as the JSON that act() parses.
        return new OpenNativePageHandler(this, action, callId, action);
    }

    public class OpenPageBean implements Parcelable {
        public String scheme;

        public OpenPageBean() {

        }

        /**
         * Reads the scheme as the single string that writeToParcel writes.
         */
        protected OpenPageBean(Parcel in) {
            scheme = in.readString();
        }

        /**
         * Each bean carries its own creator, which builds new beans inside this bean's enclosing
         * handler.
         */
        public final Creator<OpenPageBean> CREATOR = new OpenPageBeanCreator(this);

        // enclosing handler, used by the creator to build new beans
        OpenNativeHandler outer() {
            return OpenNativeHandler.this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(scheme);
        }
    }
}
