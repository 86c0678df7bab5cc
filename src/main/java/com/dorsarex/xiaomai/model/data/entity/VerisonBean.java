package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app version the server offers: forcedVer and targetVer are version names, link the download
 * page.
 */
public class VerisonBean implements Parcelable {

    private String title;
    private String content;
    private String targetVer;
    private String forcedVer;
    private String link;

    public VerisonBean() {
    }

    protected VerisonBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        targetVer = in.readString();
        forcedVer = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(targetVer);
        dest.writeString(forcedVer);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerisonBean> CREATOR = new Creator<VerisonBean>() {
        @Override
        public VerisonBean createFromParcel(Parcel in) {
            return new VerisonBean(in);
        }

        @Override
        public VerisonBean[] newArray(int size) {
            return new VerisonBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetVer() {
        return targetVer;
    }

    public void setTargetVer(String targetVer) {
        this.targetVer = targetVer;
    }

    public String getForcedVer() {
        return forcedVer;
    }

    public void setForcedVer(String forcedVer) {
        this.forcedVer = forcedVer;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
