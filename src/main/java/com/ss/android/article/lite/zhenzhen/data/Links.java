/*
 * Carries the link spans for a piece of recommendation text: a list of LinksBean entries, each
 * with a link string, a start, a length and a type code. Both types implement Parcelable. Links
 * writes its list with writeList and reads it back into a fresh ArrayList using LinksBean's class
 * loader, and each LinksBean writes and reads its four fields in one fixed order.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐人带link的文本数据解析
 * */
public class Links implements Parcelable {
    
    private List<LinksBean> links;

    public Links(){}

    protected Links(Parcel in) {
        // Starts from a new list because readList adds elements into the list it is given and
        // cannot accept null.
        links = new ArrayList<>();
        in.readList(links, LinksBean.class.getClassLoader());
    }

    public static final Creator<Links> CREATOR = new Creator<Links>() {
        @Override
        public Links createFromParcel(Parcel in) {
            return new Links(in);
        }

        @Override
        public Links[] newArray(int size) {
            return new Links[size];
        }
    };

    public List<LinksBean> getLinks() {
        return links;
    }

    public void setLinks(List<LinksBean> links) {
        this.links = links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element together with its class, so every LinksBean is written
        // through its own writeToParcel and is read back through its CREATOR.
        dest.writeList(links);
    }

    /**
     * One span entry; its values are stored as received and are not checked against any text.
     */
    public static class LinksBean implements Parcelable {
        /**
         * link :
         * length : 0
         * type : 0
         * start : 0
         */

        private String link;
        private int length;//长度
        private int type;//0-内链接、1-带蓝色的文字
        private int start;//开始

        /**
         * Leaves link null and length, type and start at 0.
         */
        public LinksBean(){

        }

        /**
         * Reads link, length, type and start in the order that writeToParcel writes them; a change
         * to one method must be made to the other.
         */
        protected LinksBean(Parcel in) {
            link = in.readString();
            length = in.readInt();
            type = in.readInt();
            start = in.readInt();
        }

        public static final Creator<LinksBean> CREATOR = new Creator<LinksBean>() {
            @Override
            public LinksBean createFromParcel(Parcel in) {
                return new LinksBean(in);
            }

            @Override
            public LinksBean[] newArray(int size) {
                return new LinksBean[size];
            }
        };

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(link);
            dest.writeInt(length);
            dest.writeInt(type);
            dest.writeInt(start);
        }
    }
}
