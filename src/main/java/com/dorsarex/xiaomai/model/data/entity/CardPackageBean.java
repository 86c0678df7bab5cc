package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The member's value cards (card package). Parceled so the card picker dialog can take it as an
 * argument.
 */
public class CardPackageBean implements Parcelable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public CardPackageBean() {
    }

    protected CardPackageBean(Parcel in) {
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public static final Creator<CardPackageBean> CREATOR = new Creator<CardPackageBean>() {
        @Override
        public CardPackageBean createFromParcel(Parcel source) {
            return new CardPackageBean(source);
        }

        @Override
        public CardPackageBean[] newArray(int size) {
            return new CardPackageBean[size];
        }
    };

    /**
     * One value card, values kept as the server's text (the newer screens read amounts in fen and
     * the end time as a millisecond timestamp).
     */
    public static class ListBean implements Parcelable {

        private String valueCardCode;
        private String valueCardName;
        private String valueCardImage;
        private String valueCardDenomination; // 面值, 分
        private String valueCardBalance; // 余额, 分
        private String valueCardEndTime;
        private String goodsDesc;
        private long skuId;
        private String rangeJson; // 可用范围, JSON
        private boolean select; // 选卡弹窗中是否选中

        public String getValueCardCode() {
            return valueCardCode;
        }

        public String getValueCardName() {
            return valueCardName;
        }

        public String getValueCardImage() {
            return valueCardImage;
        }

        public String getValueCardDenomination() {
            return valueCardDenomination;
        }

        public String getValueCardBalance() {
            return valueCardBalance;
        }

        public String getValueCardEndTime() {
            return valueCardEndTime;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public long getSkuId() {
            return skuId;
        }

        public String getRangeJson() {
            return rangeJson;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.valueCardCode = in.readString();
            this.valueCardName = in.readString();
            this.valueCardImage = in.readString();
            this.valueCardDenomination = in.readString();
            this.valueCardBalance = in.readString();
            this.valueCardEndTime = in.readString();
            this.goodsDesc = in.readString();
            this.skuId = in.readLong();
            this.rangeJson = in.readString();
            this.select = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.valueCardCode);
            dest.writeString(this.valueCardName);
            dest.writeString(this.valueCardImage);
            dest.writeString(this.valueCardDenomination);
            dest.writeString(this.valueCardBalance);
            dest.writeString(this.valueCardEndTime);
            dest.writeString(this.goodsDesc);
            dest.writeLong(this.skuId);
            dest.writeString(this.rangeJson);
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
