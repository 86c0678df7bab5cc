package com.dorsarex.xiaomai.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarex.xiaomai.global.config2.ShareConfig;

/**
 * One target of a share: the platform (WEIXIN, WEIXIN_CIRCLE, SINA) and the form shared there
 * (web page, mini program, picture; null means a web page).
 */
public class ShareParameter implements Parcelable {

    private final ShareConfig media;
    private final ShareConfig config;

    public ShareParameter(ShareConfig media) {
        this(media, null);
    }

    public ShareParameter(ShareConfig media, ShareConfig config) {
        this.media = media;
        this.config = config;
    }

    public ShareConfig getMedia() {
        return media;
    }

    public ShareConfig getConfig() {
        return config;
    }

    protected ShareParameter(Parcel in) {
        media = in.readParcelable(ShareConfig.class.getClassLoader());
        config = in.readParcelable(ShareConfig.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(media, flags);
        dest.writeParcelable(config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareParameter> CREATOR = new Creator<ShareParameter>() {
        @Override
        public ShareParameter createFromParcel(Parcel in) {
            return new ShareParameter(in);
        }

        @Override
        public ShareParameter[] newArray(int size) {
            return new ShareParameter[size];
        }
    };
}
