/*
 * Holds one goods item's detail data as read from JSON by Gson, and carries it between Android
 * components as a Parcelable. Gson fills the fields by their names, and @SerializedName renames a
 * few of the wire keys. The getters and setters only read and write those fields. The Parcel
 * constructor and writeToParcel form a pair that must keep the same field order and types, because
 * a Parcel carries no field names. The store, skus, delivery and goodsLabelOutputList fields come
 * only from JSON; they are never written to or read from a Parcel.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no no-argument constructor; the only constructor reads a Parcel. Gson therefore builds
 * instances without running any constructor, and JSON keys that are absent stay null, 0 or false.
 */
public class GoodsDetailsBean implements Parcelable {

    private String manufacturer;

    /**
     * Filled from the JSON key isCrossBorder, not goodsBizType. Because the field is an int, that
     * key's value must be a number for Gson to read it.
     */
    @SerializedName("isCrossBorder")
    private int goodsBizType;

    /**
     * Plain label strings that travel through the Parcel as a string list, unlike
     * goodsLabelOutputList, whose label objects do not.
     */
    private List<String> goodsLabels;

    /**
     * Filled only from JSON; writeToParcel skips it, so a copy rebuilt from a Parcel has it null.
     */
    private StoreBean store;

    /**
     * Backs two accessor pairs, getPackingList/setPackingList and getPackageList/setPackageList,
     * which read and write this one field. Gson maps it from the key packageList.
     */
    private String packageList;

    private String goodsShortName;

    private String praiseRate;

    private int salesVolume;

    private int pricingMethod;

    private int isTakeOutside;

    private int isInletGoods;

    private String goodsTax;

    private String goodsTaxRate;

    private boolean isFreeMail;

    private boolean isFreeTax;

    private String produceIcon;

    private String deliveryOrigin;

    private String mailPrice;

    private String deliveryTime;

    private int deliveryWay;

    /**
     * Filled only from JSON and left out of the Parcel, so it is null after a Parcel round trip.
     */
    private List<GoodsLabelBean> goodsLabelOutputList;

    private String originalPrice;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getGoodsBizType() {
        return goodsBizType;
    }

    public void setGoodsBizType(int goodsBizType) {
        this.goodsBizType = goodsBizType;
    }

    public List<String> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<String> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String goodsTag;
    private String brandName;
    private String shopId;
    private String saleUnit;

    private String virtualCateIdStr;
    private String virtualFirstCateId;
    private String virtualLastCateId;
    private String virtualCateNameStr;
    private String storeCateId;
    private String storeCateName;

    private String outerId;
    private String chainName;
    private int storageCondition;
    private int goodsType;
    private int sellWay;
    private int salesPerMonth;

    private boolean isPreSale;
    private String expectMakeTime;
    private String preSaleTime;

    private String imageTextDetail;
    private String produceArea;
    /**
     * Each boolean here is read from the JSON key equal to its field name, for example isCod from
     * isCod. Each one travels through the Parcel as a single byte.
     */
    private boolean isCountryInspection;
    private boolean isDirectPurchase;
    private boolean isCod;
    private boolean isNoReasonReturn;
    private boolean isGift;
    private boolean isFragile;
    private boolean isFreeFreight;
    private boolean isFreshFood;
    /**
     * Renamed on the wire: hasForHere fills supportPlace and hasTakeAway fills supportDelivery.
     */
    @SerializedName("hasForHere")
    private boolean supportPlace;
    @SerializedName("hasTakeAway")
    private boolean supportDelivery;
    /**
     * Gson accepts either hasItSelf or hasItself for supportTake; if a response carries both keys,
     * the one parsed later wins.
     */
    @SerializedName(value = "hasItSelf", alternate = "hasItself")
    private boolean supportTake;
    private int shelfLife;

    /**
     * skus and delivery come only from JSON and are not parcelled, so both are null in an instance
     * rebuilt from a Parcel.
     */
    private List<GoodsSkuBean> skus;
    private List<Integer> delivery;
    private List<String> goodsImages;
    private String coverImage;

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

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getVirtualCateIdStr() {
        return virtualCateIdStr;
    }

    public void setVirtualCateIdStr(String virtualCateIdStr) {
        this.virtualCateIdStr = virtualCateIdStr;
    }

    public String getVirtualFirstCateId() {
        return virtualFirstCateId;
    }

    public void setVirtualFirstCateId(String virtualFirstCateId) {
        this.virtualFirstCateId = virtualFirstCateId;
    }

    public String getVirtualLastCateId() {
        return virtualLastCateId;
    }

    public void setVirtualLastCateId(String virtualLastCateId) {
        this.virtualLastCateId = virtualLastCateId;
    }

    public String getVirtualCateNameStr() {
        return virtualCateNameStr;
    }

    public void setVirtualCateNameStr(String virtualCateNameStr) {
        this.virtualCateNameStr = virtualCateNameStr;
    }

    public String getStoreCateId() {
        return storeCateId;
    }

    public void setStoreCateId(String storeCateId) {
        this.storeCateId = storeCateId;
    }

    public String getStoreCateName() {
        return storeCateName;
    }

    public void setStoreCateName(String storeCateName) {
        this.storeCateName = storeCateName;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public int getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(int storageCondition) {
        this.storageCondition = storageCondition;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getSellWay() {
        return sellWay;
    }

    public void setSellWay(int sellWay) {
        this.sellWay = sellWay;
    }

    public int getSalesPerMonth() {
        return salesPerMonth;
    }

    public void setSalesPerMonth(int salesPerMonth) {
        this.salesPerMonth = salesPerMonth;
    }

    /**
     * Returns the same packageList field as getPackageList.
     */
    public String getPackingList() {
        return packageList;
    }

    /**
     * Overwrites packageList, so this setter and setPackageList replace each other's value.
     */
    public void setPackingList(String packingList) {
        this.packageList = packingList;
    }

    public String getImageTextDetail() {
        return imageTextDetail;
    }

    public void setImageTextDetail(String imageTextDetail) {
        this.imageTextDetail = imageTextDetail;
    }

    public String getProduceArea() {
        return produceArea;
    }

    public void setProduceArea(String produceArea) {
        this.produceArea = produceArea;
    }

    public boolean isCountryInspection() {
        return isCountryInspection;
    }

    public void setCountryInspection(boolean countryInspection) {
        isCountryInspection = countryInspection;
    }

    public boolean isDirectPurchase() {
        return isDirectPurchase;
    }

    public void setDirectPurchase(boolean directPurchase) {
        isDirectPurchase = directPurchase;
    }

    public boolean isCod() {
        return isCod;
    }

    public void setCod(boolean cod) {
        isCod = cod;
    }

    public boolean isNoReasonReturn() {
        return isNoReasonReturn;
    }

    public void setNoReasonReturn(boolean noReasonReturn) {
        isNoReasonReturn = noReasonReturn;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public boolean isFragile() {
        return isFragile;
    }

    public void setFragile(boolean fragile) {
        isFragile = fragile;
    }

    public boolean isFreeFreight() {
        return isFreeFreight;
    }

    public void setFreeFreight(boolean freeFreight) {
        isFreeFreight = freeFreight;
    }

    public boolean isFreshFood() {
        return isFreshFood;
    }

    public void setFreshFood(boolean freshFood) {
        isFreshFood = freshFood;
    }

    public boolean isSupportPlace() {
        return supportPlace;
    }

    public void setSupportPlace(boolean supportPlace) {
        this.supportPlace = supportPlace;
    }

    public boolean isSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public boolean isSupportTake() {
        return supportTake;
    }

    public void setSupportTake(boolean supportTake) {
        this.supportTake = supportTake;
    }

    public int getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(int shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(String preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public String getExpectMakeTime() {
        return expectMakeTime;
    }

    public void setExpectMakeTime(String expectMakeTime) {
        this.expectMakeTime = expectMakeTime;
    }

    public List<GoodsSkuBean> getSkus() {
        return skus;
    }

    public void setSkus(List<GoodsSkuBean> skus) {
        this.skus = skus;
    }

    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getPackageList() {
        return packageList;
    }

    public void setPackageList(String packageList) {
        this.packageList = packageList;
    }

    public String getGoodsShortName() {
        return goodsShortName;
    }

    public void setGoodsShortName(String goodsShortName) {
        this.goodsShortName = goodsShortName;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getIsTakeOutside() {
        return isTakeOutside;
    }

    public void setIsTakeOutside(int isTakeOutside) {
        this.isTakeOutside = isTakeOutside;
    }

    public int getIsInletGoods() {
        return isInletGoods;
    }

    public void setIsInletGoods(int isInletGoods) {
        this.isInletGoods = isInletGoods;
    }

    public String getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(String goodsTax) {
        this.goodsTax = goodsTax;
    }

    public String getGoodsTaxRate() {
        return goodsTaxRate;
    }

    public void setGoodsTaxRate(String goodsTaxRate) {
        this.goodsTaxRate = goodsTaxRate;
    }

    public boolean isFreeMail() {
        return isFreeMail;
    }

    public void setFreeMail(boolean freeMail) {
        isFreeMail = freeMail;
    }

    public boolean isFreeTax() {
        return isFreeTax;
    }

    public void setFreeTax(boolean freeTax) {
        isFreeTax = freeTax;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public String getDeliveryOrigin() {
        return deliveryOrigin;
    }

    public void setDeliveryOrigin(String deliveryOrigin) {
        this.deliveryOrigin = deliveryOrigin;
    }

    public String getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(String mailPrice) {
        this.mailPrice = mailPrice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public List<GoodsLabelBean> getGoodsLabelOutputList() {
        return goodsLabelOutputList;
    }

    public void setGoodsLabelOutputList(List<GoodsLabelBean> goodsLabelOutputList) {
        this.goodsLabelOutputList = goodsLabelOutputList;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel is a flat stream,
     * so adding, removing or moving one read without the matching write shifts every later value
     * onto the wrong field. CREATOR calls this constructor.
     */
    protected GoodsDetailsBean(Parcel in) {
        goodsId = in.readString();
        goodsName = in.readString();
        goodsDesc = in.readString();
        goodsTag = in.readString();
        brandName = in.readString();
        shopId = in.readString();
        saleUnit = in.readString();

        virtualCateIdStr = in.readString();
        virtualFirstCateId = in.readString();
        virtualLastCateId = in.readString();
        virtualCateNameStr = in.readString();
        storeCateId = in.readString();
        storeCateName = in.readString();

        outerId = in.readString();
        chainName = in.readString();
        // Each int here must match a writeInt at the same position; reading it as a string instead
        // would misalign the rest of the stream.
        storageCondition = in.readInt();
        goodsType = in.readInt();
        sellWay = in.readInt();
        salesPerMonth = in.readInt();

        packageList = in.readString();
        imageTextDetail = in.readString();
        produceArea = in.readString();
        produceIcon = in.readString();
        // Booleans arrive as bytes written as 1 or 0; any non-zero byte counts as true.
        isCountryInspection = in.readByte() != 0;
        isDirectPurchase = in.readByte() != 0;
        isCod = in.readByte() != 0;
        isNoReasonReturn = in.readByte() != 0;
        isGift = in.readByte() != 0;
        isFragile = in.readByte() != 0;
        isFreeFreight = in.readByte() != 0;
        isFreshFood = in.readByte() != 0;
        isFreeMail = in.readByte()!=0;
        isFreeTax = in.readByte()!=0;
        supportPlace = in.readByte() != 0;
        supportDelivery = in.readByte() != 0;
        supportTake = in.readByte() != 0;
        shelfLife = in.readInt();
        preSaleTime = in.readString();
        isPreSale = in.readByte() != 0;
        expectMakeTime = in.readString();
        // createStringArrayList builds a new list, or returns null when writeStringList was given
        // null, so a null goodsImages stays null after the round trip.
        goodsImages = in.createStringArrayList();
        coverImage = in.readString();

        // This second block follows the fields declared near the top of the class and mirrors the
        // second block in writeToParcel, starting with deliveryWay and originalPrice.
        deliveryWay = in.readInt();
        originalPrice = in.readString();
        goodsShortName = in.readString();
        praiseRate = in.readString();
        salesVolume = in.readInt();
        pricingMethod = in.readInt();
        isTakeOutside = in.readInt();
        isInletGoods = in.readInt();
        goodsLabels = in.createStringArrayList();
        goodsTax = in.readString();
        goodsTaxRate = in.readString();

        deliveryOrigin = in.readString();
        mailPrice = in.readString();
        deliveryTime = in.readString();
        manufacturer = in.readString();
        // Read last because it is written last; any new field must be appended to both methods at
        // the same relative spot.
        goodsBizType = in.readInt();

    }

    /**
     * flags is not consulted. Each field is written with the call whose type matches the read at
     * the same position in the Parcel constructor, for example writeInt for storageCondition
     * paired with readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsDesc);
        dest.writeString(goodsTag);
        dest.writeString(brandName);
        dest.writeString(shopId);
        dest.writeString(saleUnit);

        dest.writeString(virtualCateIdStr);
        dest.writeString(virtualFirstCateId);
        dest.writeString(virtualLastCateId);
        dest.writeString(virtualCateNameStr);
        dest.writeString(storeCateId);
        dest.writeString(storeCateName);

        dest.writeString(outerId);
        dest.writeString(chainName);
        dest.writeInt(storageCondition);
        dest.writeInt(goodsType);
        dest.writeInt(sellWay);
        dest.writeInt(salesPerMonth);
        dest.writeString(packageList);
        dest.writeString(imageTextDetail);
        dest.writeString(produceArea);
        dest.writeString(produceIcon);
        // A boolean takes one byte, 1 for true and 0 for false; the constructor turns it back with
        // != 0.
        dest.writeByte((byte) (isCountryInspection ? 1 : 0));
        dest.writeByte((byte) (isDirectPurchase ? 1 : 0));
        dest.writeByte((byte) (isCod ? 1 : 0));
        dest.writeByte((byte) (isNoReasonReturn ? 1 : 0));
        dest.writeByte((byte) (isGift ? 1 : 0));
        dest.writeByte((byte) (isFragile ? 1 : 0));
        dest.writeByte((byte) (isFreeFreight ? 1 : 0));
        dest.writeByte((byte) (isFreshFood ? 1 : 0));
        dest.writeByte((byte) (isFreeMail ? 1 : 0));
        dest.writeByte((byte) (isFreeTax ? 1 : 0));
        dest.writeByte((byte) (supportPlace ? 1 : 0));
        dest.writeByte((byte) (supportDelivery ? 1 : 0));
        dest.writeByte((byte) (supportTake ? 1 : 0));
        dest.writeInt(shelfLife);
        dest.writeString(preSaleTime);
        dest.writeByte((byte) (isPreSale ? 1 : 0));
        dest.writeString(expectMakeTime);
        // writeStringList also records a null list, which createStringArrayList then returns as
        // null.
        dest.writeStringList(goodsImages);
        dest.writeString(coverImage);

        dest.writeInt(deliveryWay);
        dest.writeString(originalPrice);
        dest.writeString(goodsShortName);
        dest.writeString(praiseRate);
        dest.writeInt(salesVolume);
        dest.writeInt(pricingMethod);
        dest.writeInt(isTakeOutside);
        dest.writeInt(isInletGoods);
        dest.writeStringList(goodsLabels);
        dest.writeString(goodsTax);
        dest.writeString(goodsTaxRate);
        dest.writeString(deliveryOrigin);
        dest.writeString(mailPrice);
        dest.writeString(deliveryTime);

        dest.writeString(manufacturer);
        dest.writeInt(goodsBizType);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this bitmask
     * can flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, for example
     * when a GoodsDetailsBean extra is read from an Intent. createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<GoodsDetailsBean> CREATOR = new Creator<GoodsDetailsBean>() {
        @Override
        public GoodsDetailsBean createFromParcel(Parcel in) {
            return new GoodsDetailsBean(in);
        }

        @Override
        public GoodsDetailsBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the Parcel code then
            // fills it.
            return new GoodsDetailsBean[size];
        }
    };
}
