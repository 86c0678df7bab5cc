/*
 * Enum of share targets that can be passed through Android Parcels. Only the ordinal is written,
 * and CREATOR restores a constant by indexing values(). mValue never goes into the parcel, so
 * reordering or inserting constants changes what a parcelled value decodes to.
 */
package com.dorsarex.xiaomai.global.config2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方分享类型配置（parcelable化，用于分享传递）
 */
public enum ShareConfig implements Parcelable{

    SINA(1), WEIXIN(2), WEIXIN_CIRCLE(3), WEB(11), UMMIN(12), PICTURE(13);

    private int mValue;

    ShareConfig(int value){mValue = value;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入序号，与CREATOR中按序号读取相对应
        dest.writeInt(ordinal());
    }

    public final static Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {

        @Override
        public ShareConfig[] newArray(int size) {
            return newShareConfigArray(size);
        }

        @Override
        public ShareConfig createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public ShareConfig readFromParcel(Parcel in) {
            // An int outside 0 to 5 makes the values() index throw ArrayIndexOutOfBoundsException.
            return ShareConfig.values()[in.readInt()];
        }

        public ShareConfig[] newShareConfigArray(int size) {
            return new ShareConfig[size];
        }
    };

}
