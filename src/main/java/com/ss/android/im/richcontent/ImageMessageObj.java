/*
 * Holds an image message's URL, pixel size and local file path, and carries it between components
 * as a Parcelable or as JSON text. create reads only the image bounds from a local file, so no
 * bitmap is allocated. There are two JSON forms: one with url, width and height, and a fuller one
 * that also records the local path. The parcel writer and the parcel constructor must keep the
 * same field order. index is written to neither the parcel nor the JSON, so it does not survive
 * either round trip.
 */
package com.ss.android.im.richcontent;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessageObj implements Parcelable {
        public String url;
        public int width;
        public int height;
        public int index;
        public String localFilePath;

        @Nullable
        public static ImageMessageObj create(String filePath){
                if(!TextUtils.isEmpty(filePath)){
                    BitmapFactory.Options options =   new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath,options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    return new ImageMessageObj(filePath,width,height,filePath);
                }
                return null;
            }

        public ImageMessageObj(String url , int width , int height,String localFilePath){
                this.url = url;
                this.width = width;
                this.height = height;
                this.localFilePath = localFilePath;
            }
        /**
         * Reads in the order writeToParcel writes: url, localFilePath, width, height. Changing one
         * side without the other misreads every field after the change.
         */
        protected ImageMessageObj(Parcel in) {
                url = in.readString();
                localFilePath = in.readString();
                width = in.readInt();
                height = in.readInt();
            }
        /**
         * Builds, for example, {"url":"...","width":300,"height":200} without the local path, and
         * returns null if building the JSON fails.
         */
        public String toExtString(){
                JSONObject object = new JSONObject();
                try {
                        object.put("url",this.url);
                        object.put("width",this.width);
                        object.put("height",this.height);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }

                String extInDb = object.toString();
                return extInDb;
            }

        /**
         * Same keys as toExtString plus localFilePath. A null path is simply left out, because
         * JSONObject.put with a null value removes the key.
         */
        public String toExtStringInDB(){
                JSONObject object = new JSONObject();
                try {
                        object.put("url",this.url);
                        object.put("width",this.width);
                        object.put("height",this.height);
                        object.put("localFilePath",this.localFilePath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }

                String extInDb = object.toString();
                return extInDb;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(localFilePath);
                dest.writeInt(width);
                dest.writeInt(height);
            }

        /**
         * Parcelable factory. createFromParcel delegates to the Parcel constructor, so the read
         * order lives there.
         */
        public static final Creator<ImageMessageObj> CREATOR = new Creator<ImageMessageObj>() {
                @Override
                public ImageMessageObj createFromParcel(Parcel in) {
                        return new ImageMessageObj(in);
                    }

                    @Override
                    public ImageMessageObj[] newArray(int size) {
                        return new ImageMessageObj[size];
                    }
            };
    }
