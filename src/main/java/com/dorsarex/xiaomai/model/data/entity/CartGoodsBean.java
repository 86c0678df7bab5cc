package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A goods line in the cart or in an order. Equal lines have the same store, goods and sku. Lines
 * sort by their selected promotion, so the goods of one promotion stand together: promotions by
 * id, then the lines with no promotion; the sort is stable, so lines keep their order within a
 * group.
 */
public class CartGoodsBean implements Parcelable, Comparable<CartGoodsBean> {

    private String storeId;
    private String storeName;
    private int storeType;
    private int shopId;
    private String goodsId;
    private String skuId;
    private String goodsName;
    private String shortTitle;
    private String goodsCover;
    private String goodsTag;
    private String specDesc;
    private String saleUnit;
    private String pluCode;
    private String produceIcon;
    private String discountStr;
    private int goodsType;
    private int buyNum = 1;    // a new line holds one piece
    private int goodsStock;
    private int canBuy;    // 1 can buy, 203/204 cannot
    private String goodsPrice;
    private float goodsPrimePrice;
    private String goodsTotalPrice;
    private String goodsTotalProPrice;
    private float goodsTotalSrcPrice;
    private float goodsTax;
    private String goodsTaxRate;
    private String mailPrice;
    private String addPrice;
    private int pricingMethod;    // 391 priced by weight
    private int weightValue;    // grams
    private int proId;
    private int proType;
    private String proName;
    private int androidProType;
    private int useDiscountCode;
    private List<Integer> delivery;
    private List<String> goodsLabels;
    private List<PromotionBean> promotionList;
    private PromotionBean selectedPromotionBean;
    private boolean selected = true;    // a new line is checked
    private boolean editSelected;
    private boolean addPriceGoods;
    private boolean member;
    private boolean noReasonReturn;
    private boolean crossBorder;
    private boolean freeMail;
    private boolean freeTax;
    private boolean gift;
    private boolean deliveryLighting;
    private boolean showStockLessTips;
    private boolean usePro;

    public CartGoodsBean() {
    }

    protected CartGoodsBean(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        storeType = in.readInt();
        shopId = in.readInt();
        goodsId = in.readString();
        skuId = in.readString();
        goodsName = in.readString();
        shortTitle = in.readString();
        goodsCover = in.readString();
        goodsTag = in.readString();
        specDesc = in.readString();
        saleUnit = in.readString();
        pluCode = in.readString();
        produceIcon = in.readString();
        discountStr = in.readString();
        goodsType = in.readInt();
        buyNum = in.readInt();
        goodsStock = in.readInt();
        canBuy = in.readInt();
        goodsPrice = in.readString();
        goodsPrimePrice = in.readFloat();
        goodsTotalPrice = in.readString();
        goodsTotalProPrice = in.readString();
        goodsTotalSrcPrice = in.readFloat();
        goodsTax = in.readFloat();
        goodsTaxRate = in.readString();
        mailPrice = in.readString();
        addPrice = in.readString();
        pricingMethod = in.readInt();
        weightValue = in.readInt();
        proId = in.readInt();
        proType = in.readInt();
        proName = in.readString();
        androidProType = in.readInt();
        useDiscountCode = in.readInt();
        delivery = (List<Integer>) in.readValue(CartGoodsBean.class.getClassLoader());
        goodsLabels = in.createStringArrayList();
        promotionList = in.createTypedArrayList(PromotionBean.CREATOR);
        selectedPromotionBean = in.readParcelable(PromotionBean.class.getClassLoader());
        selected = in.readByte() != 0;
        editSelected = in.readByte() != 0;
        addPriceGoods = in.readByte() != 0;
        member = in.readByte() != 0;
        noReasonReturn = in.readByte() != 0;
        crossBorder = in.readByte() != 0;
        freeMail = in.readByte() != 0;
        freeTax = in.readByte() != 0;
        gift = in.readByte() != 0;
        deliveryLighting = in.readByte() != 0;
        showStockLessTips = in.readByte() != 0;
        usePro = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeInt(storeType);
        dest.writeInt(shopId);
        dest.writeString(goodsId);
        dest.writeString(skuId);
        dest.writeString(goodsName);
        dest.writeString(shortTitle);
        dest.writeString(goodsCover);
        dest.writeString(goodsTag);
        dest.writeString(specDesc);
        dest.writeString(saleUnit);
        dest.writeString(pluCode);
        dest.writeString(produceIcon);
        dest.writeString(discountStr);
        dest.writeInt(goodsType);
        dest.writeInt(buyNum);
        dest.writeInt(goodsStock);
        dest.writeInt(canBuy);
        dest.writeString(goodsPrice);
        dest.writeFloat(goodsPrimePrice);
        dest.writeString(goodsTotalPrice);
        dest.writeString(goodsTotalProPrice);
        dest.writeFloat(goodsTotalSrcPrice);
        dest.writeFloat(goodsTax);
        dest.writeString(goodsTaxRate);
        dest.writeString(mailPrice);
        dest.writeString(addPrice);
        dest.writeInt(pricingMethod);
        dest.writeInt(weightValue);
        dest.writeInt(proId);
        dest.writeInt(proType);
        dest.writeString(proName);
        dest.writeInt(androidProType);
        dest.writeInt(useDiscountCode);
        dest.writeValue(delivery);
        dest.writeStringList(goodsLabels);
        dest.writeTypedList(promotionList);
        dest.writeParcelable(selectedPromotionBean, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (editSelected ? 1 : 0));
        dest.writeByte((byte) (addPriceGoods ? 1 : 0));
        dest.writeByte((byte) (member ? 1 : 0));
        dest.writeByte((byte) (noReasonReturn ? 1 : 0));
        dest.writeByte((byte) (crossBorder ? 1 : 0));
        dest.writeByte((byte) (freeMail ? 1 : 0));
        dest.writeByte((byte) (freeTax ? 1 : 0));
        dest.writeByte((byte) (gift ? 1 : 0));
        dest.writeByte((byte) (deliveryLighting ? 1 : 0));
        dest.writeByte((byte) (showStockLessTips ? 1 : 0));
        dest.writeByte((byte) (usePro ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartGoodsBean> CREATOR = new Creator<CartGoodsBean>() {
        @Override
        public CartGoodsBean createFromParcel(Parcel in) {
            return new CartGoodsBean(in);
        }

        @Override
        public CartGoodsBean[] newArray(int size) {
            return new CartGoodsBean[size];
        }
    };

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

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(float goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getGoodsTotalProPrice() {
        return goodsTotalProPrice;
    }

    public void setGoodsTotalProPrice(String goodsTotalProPrice) {
        this.goodsTotalProPrice = goodsTotalProPrice;
    }

    public float getGoodsTotalSrcPrice() {
        return goodsTotalSrcPrice;
    }

    public void setGoodsTotalSrcPrice(float goodsTotalSrcPrice) {
        this.goodsTotalSrcPrice = goodsTotalSrcPrice;
    }

    public float getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(float goodsTax) {
        this.goodsTax = goodsTax;
    }

    public String getGoodsTaxRate() {
        return goodsTaxRate;
    }

    public void setGoodsTaxRate(String goodsTaxRate) {
        this.goodsTaxRate = goodsTaxRate;
    }

    public String getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(String mailPrice) {
        this.mailPrice = mailPrice;
    }

    public String getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getAndroidProType() {
        return androidProType;
    }

    public void setAndroidProType(int androidProType) {
        this.androidProType = androidProType;
    }

    public int getUseDiscountCode() {
        return useDiscountCode;
    }

    public void setUseDiscountCode(int useDiscountCode) {
        this.useDiscountCode = useDiscountCode;
    }

    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public List<String> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<String> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public PromotionBean getSelectedPromotionBean() {
        return selectedPromotionBean;
    }

    public void setSelectedPromotionBean(PromotionBean selectedPromotionBean) {
        this.selectedPromotionBean = selectedPromotionBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditSelected() {
        return editSelected;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }

    public boolean isAddPriceGoods() {
        return addPriceGoods;
    }

    public void setAddPriceGoods(boolean addPriceGoods) {
        this.addPriceGoods = addPriceGoods;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isNoReasonReturn() {
        return noReasonReturn;
    }

    public void setNoReasonReturn(boolean noReasonReturn) {
        this.noReasonReturn = noReasonReturn;
    }

    public boolean isCrossBorder() {
        return crossBorder;
    }

    public void setCrossBorder(boolean crossBorder) {
        this.crossBorder = crossBorder;
    }

    public boolean isFreeMail() {
        return freeMail;
    }

    public void setFreeMail(boolean freeMail) {
        this.freeMail = freeMail;
    }

    public boolean isFreeTax() {
        return freeTax;
    }

    public void setFreeTax(boolean freeTax) {
        this.freeTax = freeTax;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isDeliveryLighting() {
        return deliveryLighting;
    }

    public void setDeliveryLighting(boolean deliveryLighting) {
        this.deliveryLighting = deliveryLighting;
    }

    public boolean isShowStockLessTips() {
        return showStockLessTips;
    }

    public void setShowStockLessTips(boolean showStockLessTips) {
        this.showStockLessTips = showStockLessTips;
    }

    public boolean isUsePro() {
        return usePro;
    }

    public void setUsePro(boolean usePro) {
        this.usePro = usePro;
    }

    @Override
    public int compareTo(CartGoodsBean other) {
        int a = selectedPromotionBean == null ? 0 : selectedPromotionBean.getProId();
        int b = other.selectedPromotionBean == null ? 0 : other.selectedPromotionBean.getProId();
        if (a == b) return 0;
        if (a == 0) return 1;
        if (b == 0) return -1;
        return a < b ? -1 : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CartGoodsBean)) return false;
        CartGoodsBean that = (CartGoodsBean) o;
        return storeType == that.storeType && same(storeId, that.storeId)
                && same(goodsId, that.goodsId) && same(skuId, that.skuId);
    }

    @Override
    public int hashCode() {
        int h = storeId == null ? 0 : storeId.hashCode();
        h = 31 * h + storeType;
        h = 31 * h + (goodsId == null ? 0 : goodsId.hashCode());
        return 31 * h + (skuId == null ? 0 : skuId.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Takes a promotion id given as text; empty or non-numeric text means no promotion (0). */
    public void setProId(String proId) {
        this.proId = parseId(proId);
    }

    /** Takes a shop id given as text; empty or non-numeric text gives 0. */
    public void setShopId(String shopId) {
        this.shopId = parseId(shopId);
    }

    private static int parseId(String id) {
        if (id == null || id.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
