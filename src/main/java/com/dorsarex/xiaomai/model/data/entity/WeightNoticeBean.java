package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The notice shown for goods priced by weight: a title and its lines. Callers read the public
 * fields. It travels in Intents as a Parcelable.
 */
public class WeightNoticeBean implements Parcelable {

    public String title;
    public List<WeightNoticeContentItem> contentList;

    public WeightNoticeBean() {
    }

    protected WeightNoticeBean(Parcel in) {
        title = in.readString();
        contentList = in.createTypedArrayList(WeightNoticeContentItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(contentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeightNoticeBean> CREATOR = new Creator<WeightNoticeBean>() {
        @Override
        public WeightNoticeBean createFromParcel(Parcel in) {
            return new WeightNoticeBean(in);
        }

        @Override
        public WeightNoticeBean[] newArray(int size) {
            return new WeightNoticeBean[size];
        }
    };

    /**
     * One line of the notice.
     */
    public static class WeightNoticeContentItem implements Parcelable {

        private String content;

        public WeightNoticeContentItem() {
        }

        protected WeightNoticeContentItem(Parcel in) {
            content = in.readString();
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WeightNoticeContentItem> CREATOR = new Creator<WeightNoticeContentItem>() {
            @Override
            public WeightNoticeContentItem createFromParcel(Parcel in) {
                return new WeightNoticeContentItem(in);
            }

            @Override
            public WeightNoticeContentItem[] newArray(int size) {
                return new WeightNoticeContentItem[size];
            }
        };
    }
}
