package com.dorsarex.xiaomai.wxapi;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one share carries: the card (title, description, link, cover, mini-program path or a ready
 * picture), the targets the share menu offers, and the goods/store details reported with it.
 * Several setters name the same field in the forms the screens use (link/url, desc/content/description,
 * xcxUrl/miniProgramPath, imgUrl/imageUrl, type/clickEventId/sourceType).
 */
public class ShareMessage implements Parcelable {
    private String title;
    private String description;
    /** Empty for a share without a link (a picture): the share dialog builds on it. */
    private String url = "";
    private String imageUrl;
    private String miniProgramPath;
    private String shareCode;
    private String goodsId;
    private String goodsName;
    private String goodsCategory;
    private String goodsSubCategory;
    private String goodsBrand;
    private String skuId;
    private String goodsType;
    private String shopId;
    private String shopName;
    private String storeId;
    private String storeName;
    private String primePrice;
    private String salePrice;
    private String activityId;
    private String activityName;
    private String activityType;
    private String promotionId;
    private String promotionName;
    private String promotionType;
    private String extraInfo;
    private String extraTag;
    private String extraRemark;
    private String extra1;
    private String extra2;
    private String extra3;
    private String categoryId;
    private String categoryName;
    private String contentId;
    private String count;
    private String sceneName;
    private String shareType;
    private String shareSource;
    private String shareTarget;
    private String shareChannel;
    private String shareUrl;
    private int thumbResId;
    private int sourceType;
    private int storeType;
    private int shareRecordId;
    private Bitmap picture;
    private ShareParameter[] shareParameters;

    public ShareMessage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getGoodsSubCategory() {
        return goodsSubCategory;
    }

    public void setGoodsSubCategory(String goodsSubCategory) {
        this.goodsSubCategory = goodsSubCategory;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPrimePrice() {
        return primePrice;
    }

    public void setPrimePrice(String primePrice) {
        this.primePrice = primePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public String getExtraRemark() {
        return extraRemark;
    }

    public void setExtraRemark(String extraRemark) {
        this.extraRemark = extraRemark;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareSource() {
        return shareSource;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public void setThumbResId(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getShareRecordId() {
        return shareRecordId;
    }

    public void setShareRecordId(int shareRecordId) {
        this.shareRecordId = shareRecordId;
    }

    public void setContent(String value) {
        this.description = value;
    }

    public void setDesc(String value) {
        this.description = value;
    }

    public void setText(String value) {
        this.description = value;
    }

    public void setLink(String value) {
        this.url = value;
    }

    public void setLinkUrl(String value) {
        this.url = value;
    }

    public void setWebUrl(String value) {
        this.url = value;
    }

    public void setImgUrl(String value) {
        this.imageUrl = value;
    }

    public void setXcxUrl(String value) {
        this.miniProgramPath = value;
    }

    public void setPath(String value) {
        this.miniProgramPath = value;
    }

    public void setWeixinShareCode(String value) {
        this.shareCode = value;
    }

    public void setShopTitle(String value) {
        this.shopName = value;
    }

    public void setTrackGoodsId(String value) {
        this.goodsId = value;
    }

    public void setTrackGoodsName(String value) {
        this.goodsName = value;
    }

    public void setTrackStoreId(String value) {
        this.storeId = value;
    }

    public void setTrackStoreName(String value) {
        this.storeName = value;
    }

    public void setTrackPrimePrice(String value) {
        this.primePrice = value;
    }

    public void setTrackSalePrice(String value) {
        this.salePrice = value;
    }

    public void setTrackCategoryId(String value) {
        this.categoryId = value;
    }

    public void setTrackCategoryName(String value) {
        this.categoryName = value;
    }

    public void setTrackSource(String value) {
        this.shareSource = value;
    }

    public void setType(int value) {
        this.sourceType = value;
    }

    public void setClickEventId(int value) {
        this.sourceType = value;
    }

    public void setTrackStoreType(int value) {
        this.storeType = value;
    }

    /** The cover shown on the card: the image url, as no separate thumbnail is set. */
    public String getThumbUrl() {
        return imageUrl;
    }

    /** The price reported with a goods share: the sale price. */
    public String getGoodsPrice() {
        return salePrice;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setBitmap(Bitmap bitmap) {
        this.picture = bitmap;
    }

    public ShareParameter[] getShareParameters() {
        return shareParameters;
    }

    public void setShareParameters(ShareParameter[] shareParameters) {
        this.shareParameters = shareParameters;
    }

    protected ShareMessage(Parcel in) {
        title = in.readString();
        description = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        miniProgramPath = in.readString();
        shareCode = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        goodsCategory = in.readString();
        goodsSubCategory = in.readString();
        goodsBrand = in.readString();
        skuId = in.readString();
        goodsType = in.readString();
        shopId = in.readString();
        shopName = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        primePrice = in.readString();
        salePrice = in.readString();
        activityId = in.readString();
        activityName = in.readString();
        activityType = in.readString();
        promotionId = in.readString();
        promotionName = in.readString();
        promotionType = in.readString();
        extraInfo = in.readString();
        extraTag = in.readString();
        extraRemark = in.readString();
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        contentId = in.readString();
        count = in.readString();
        sceneName = in.readString();
        shareType = in.readString();
        shareSource = in.readString();
        shareTarget = in.readString();
        shareChannel = in.readString();
        shareUrl = in.readString();
        thumbResId = in.readInt();
        sourceType = in.readInt();
        storeType = in.readInt();
        shareRecordId = in.readInt();
        picture = in.readParcelable(Bitmap.class.getClassLoader());
        shareParameters = in.createTypedArray(ShareParameter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(miniProgramPath);
        dest.writeString(shareCode);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsCategory);
        dest.writeString(goodsSubCategory);
        dest.writeString(goodsBrand);
        dest.writeString(skuId);
        dest.writeString(goodsType);
        dest.writeString(shopId);
        dest.writeString(shopName);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(primePrice);
        dest.writeString(salePrice);
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeString(activityType);
        dest.writeString(promotionId);
        dest.writeString(promotionName);
        dest.writeString(promotionType);
        dest.writeString(extraInfo);
        dest.writeString(extraTag);
        dest.writeString(extraRemark);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(contentId);
        dest.writeString(count);
        dest.writeString(sceneName);
        dest.writeString(shareType);
        dest.writeString(shareSource);
        dest.writeString(shareTarget);
        dest.writeString(shareChannel);
        dest.writeString(shareUrl);
        dest.writeInt(thumbResId);
        dest.writeInt(sourceType);
        dest.writeInt(storeType);
        dest.writeInt(shareRecordId);
        dest.writeParcelable(picture, flags);
        dest.writeTypedArray(shareParameters, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };
}
