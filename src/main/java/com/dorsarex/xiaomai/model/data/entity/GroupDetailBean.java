/*
 * Describes one group-buy session: shipping address, goods and SKU, prices as text, join counts,
 * remaining time, labels and the members who have joined, each member held in the static nested
 * MemberListBean. Both classes are Parcelable; each writeToParcel writes fields in a fixed
 * sequence and the matching Parcel constructor reads them back in that sequence, so the two must
 * be edited together. The member list is written with writeList and rebuilt through
 * MemberListBean's CREATOR, found via the class loader passed to readList.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拼团详情实体类
 */
public class GroupDetailBean implements Parcelable {

    /**
     * Ids such as goodsId, skuId and proId are ints here, while GoodsSkuBean keeps them as text,
     * so values moving between the two need converting. Prices and groupDateTime are text, and
     * surplusTime is an int with no unit stated in this class.
     */
    private String addressInfo;    private String addressPhone;    private String addressUser;    private String coverImage;    private int gbId;    private int gbStatus;    private int goodsId;    private String goodsPrice;    private String goodsPrimePrice;    private String groupDateTime;    private int isGroupHead;    private int needJoinCount;    private int oddJoinCount;    private String produceIcon;    private int salesVolume;    private int shopId;    private int skuId;    private String skuName;    private int storeId;    private int proId;    private int surplusTime;    private List<String> goodsLabel;    private List<MemberListBean> memberList;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    public String getAddressUser() {
        return addressUser;
    }

    public void setAddressUser(String addressUser) {
        this.addressUser = addressUser;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getGbId() {
        return gbId;
    }

    public void setGbId(int gbId) {
        this.gbId = gbId;
    }

    public int getGbStatus() {
        return gbStatus;
    }

    public void setGbStatus(int gbStatus) {
        this.gbStatus = gbStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(String goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public String getGroupDateTime() {
        return groupDateTime;
    }

    public void setGroupDateTime(String groupDateTime) {
        this.groupDateTime = groupDateTime;
    }

    public int getIsGroupHead() {
        return isGroupHead;
    }

    public void setIsGroupHead(int isGroupHead) {
        this.isGroupHead = isGroupHead;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public int getOddJoinCount() {
        return oddJoinCount;
    }

    public void setOddJoinCount(int oddJoinCount) {
        this.oddJoinCount = oddJoinCount;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    /**
     * When the bean is built from a Parcel this is always a non-null list; with the no-argument
     * constructor it stays null until setMemberList runs.
     */
    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressInfo);
        dest.writeString(this.addressPhone);
        dest.writeString(this.addressUser);
        dest.writeString(this.coverImage);
        dest.writeInt(this.gbId);
        dest.writeInt(this.gbStatus);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsPrimePrice);
        dest.writeString(this.groupDateTime);
        dest.writeInt(this.isGroupHead);
        dest.writeInt(this.needJoinCount);
        dest.writeInt(this.oddJoinCount);
        dest.writeString(this.produceIcon);
        dest.writeInt(this.salesVolume);
        dest.writeInt(this.shopId);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.storeId);
        dest.writeInt(this.proId);
        dest.writeInt(this.surplusTime);
        // Pairs with createStringArrayList in the constructor, which returns null for a null list
        // and a new list otherwise.
        dest.writeStringList(this.goodsLabel);
        // Each member goes through writeValue, which records its class name followed by its own
        // writeToParcel output.
        dest.writeList(this.memberList);
    }

    /**
     * Leaves every field at 0 or null, for beans filled through setters instead of a Parcel.
     */
    public GroupDetailBean() {
    }

    protected GroupDetailBean(Parcel in) {
        this.addressInfo = in.readString();
        this.addressPhone = in.readString();
        this.addressUser = in.readString();
        this.coverImage = in.readString();
        this.gbId = in.readInt();
        this.gbStatus = in.readInt();
        this.goodsId = in.readInt();
        this.goodsPrice = in.readString();
        this.goodsPrimePrice = in.readString();
        this.groupDateTime = in.readString();
        this.isGroupHead = in.readInt();
        this.needJoinCount = in.readInt();
        this.oddJoinCount = in.readInt();
        this.produceIcon = in.readString();
        this.salesVolume = in.readInt();
        this.shopId = in.readInt();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.storeId = in.readInt();
        this.proId = in.readInt();
        this.surplusTime = in.readInt();
        this.goodsLabel = in.createStringArrayList();
        // The list is created before readList because readList appends into an existing list; a
        // memberList that was null when written therefore comes back empty, not null.
        this.memberList = new ArrayList<>();
        // The class loader lets the Parcel find MemberListBean and its CREATOR for each element.
        in.readList(this.memberList, MemberListBean.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild instances; newArray supplies
     * typed arrays when beans are read as an array.
     */
    public static final Creator<GroupDetailBean> CREATOR = new Creator<GroupDetailBean>() {
        @Override
        public GroupDetailBean createFromParcel(Parcel source) {
            return new GroupDetailBean(source);
        }

        @Override
        public GroupDetailBean[] newArray(int size) {
            return new GroupDetailBean[size];
        }
    };

    /**
     * Static, so members can be created without a GroupDetailBean, unlike GoodsSkuBean.Coupons;
     * its four fields are plain text with no parsing.
     */
    public static class MemberListBean implements Parcelable {
        private String joinDateTime;        private String memberName;        private String memberPhoto;        private String memberTel;

        public String getJoinDateTime() {
            return joinDateTime;
        }

        public void setJoinDateTime(String joinDateTime) {
            this.joinDateTime = joinDateTime;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public String getMemberTel() {
            return memberTel;
        }

        public void setMemberTel(String memberTel) {
            this.memberTel = memberTel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order; the Parcel constructor below reads them in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.joinDateTime);
            dest.writeString(this.memberName);
            dest.writeString(this.memberPhoto);
            dest.writeString(this.memberTel);
        }

        public MemberListBean() {
        }

        protected MemberListBean(Parcel in) {
            this.joinDateTime = in.readString();
            this.memberName = in.readString();
            this.memberPhoto = in.readString();
            this.memberTel = in.readString();
        }

        /**
         * Used by the outer readList to rebuild each member from its parcel data.
         */
        public static final Parcelable.Creator<MemberListBean> CREATOR = new Parcelable.Creator<MemberListBean>() {
            @Override
            public MemberListBean createFromParcel(Parcel source) {
                return new MemberListBean(source);
            }

            @Override
            public MemberListBean[] newArray(int size) {
                return new MemberListBean[size];
            }
        };
    }
}
