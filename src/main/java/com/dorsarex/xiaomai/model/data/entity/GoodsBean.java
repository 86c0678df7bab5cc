/*
 * Holds one product or SKU record as decoded by Gson from server JSON, and can be passed between
 * screens through Java serialization. Most fields bind to JSON keys of the same name. A few
 * annotated ones rename server keys, such as hasItSelf, hasForHere and hasTakeAway onto the three
 * support flags. Besides server data it carries client-side state that a payload may leave out,
 * namely selection, purchase count and chosen weight, which callers set through the setters. Most
 * prices arrive as strings, but the promotion and weight totals are floats, so callers must parse
 * the strings before doing arithmetic across them.
 */
package com.dorsarex.xiaomai.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the nested store and every element of promotionList. StoreBean
 * and PromotionBean must therefore be serializable too, or writing this object throws
 * NotSerializableException.
 */
public class GoodsBean implements Serializable {
    @SerializedName("goodsId")
    private String goodsId;
    /**
     * Gson reads either skuId or goodsSkuId into this field, so one class decodes payloads that
     * use either name. When serializing, it writes the key skuId.
     */
    @SerializedName(value = "skuId", alternate = "goodsSkuId")
    private String skuId;
    private String skuName;
    private String goodsName;
    /**
     * An int, while goodsId and skuId are strings. A missing key or a JSON null leaves it 0,
     * because Gson does not assign null to a primitive field.
     */
    @SerializedName("shopId")
    private int shopId;
    private String barCode;
    private String coverImage;    //封面图
    /**
     * Stored as a double while buyNum is an int, so comparing the two widens buyNum. With no key
     * the minimum reads as 0.0.
     */
    private double purchaseBegin;       //最小起购
    @SerializedName("store")
    private StoreBean store;
    @SerializedName("hasItSelf")
    private boolean supportDelivery;  //支持配送
    @SerializedName("hasForHere")
    private boolean supportPlace;     //支持堂食
    @SerializedName("hasTakeAway")
    private boolean supportTake;      //支持外卖
    /**
     * Bound to the JSON key isMember, because Gson reads and writes the field itself and not the
     * isMember() or setMember accessors.
     */
    private boolean isMember;;         //是否是会员特权价
    private boolean correctDelivery;        //是否支持同城配送
    /**
     * Client-side state that Gson overwrites only when a payload happens to carry an isSelected
     * key.
     */
    private boolean isSelected;             //默认未选中
    private boolean isCrossBorder;          //是否跨境商品
    private boolean isFreeMail;             //是否包邮
    private boolean isFreeTax;              //是否包税

    /**
     * These four prices are strings, so a null or non-numeric value only surfaces when a caller
     * parses it, for example with Double.parseDouble.
     */
    private String salePrice;       //商品销售价
    private String originalPrice;       //商品原价
    private String memberPrice; //会员特权价

    private String primePrice;        //原价
    private String parentSectionId;  //"部门ID"
    private int storeId;    //"门店id"
    private String pluCode; //门店分类pluCode
    private String storeName;  //组合，新零售，店铺名称
    private String produceIcon;
    private String storeIcon;
    private int goodsType;         //0普通商品,1电子码商品,2电子码券商品
    private int sellWay;

    private String goodsShortName;  //商品简称
    private String shortTitle;
    private String goodsDesc;       //商品描述
    /**
     * Works with pricingMethod and weightTotalPrice, none of which is computed in this class. A
     * caller that changes weightValue must update weightTotalPrice itself to keep them consistent.
     */
    private int weightValue;    //用户时选择重量 单位g
    /**
     * A primitive, so a payload without this key reads as 0, the per-unit case.
     */
    private int pricingMethod;     //定价方式0按单价1按重量
    /**
     * A float, unlike the string price fields, so mixing it with parsed strings also mixes float
     * and double precision.
     */
    private float weightTotalPrice;    //重量总价
    private int goodsStock;
    /**
     * An int flag rather than a boolean, exposed through getIsPreSale and setIsPreSale.
     */
    private int isPreSale;        //是否预售
    private String preSaleTime;    //预售时间
    private String specName;    //规格名称
    private String expectMakeTime;  //预计制作时间
    private String goodsTag;    //商品标签
    private String packingList;    //购物清单

    private String proTag;
    private float proPrice;
    private int proId;
    /**
     * A primitive int, so the null case in the note above arrives as 0, outside the listed codes 1
     * to 8.
     */
    private int proType;        //促销类型，1整单满减，2部分满减，3单品立减，4满折，5满赠，6单品打折，7加价购，8超值换购 null否

    /**
     * This count and proAllStock are stored independently, and nothing here keeps one at or below
     * the other.
     */
    private int proSaleStock;
    private int proAllStock;
    private int needJoinCount;      //必经数量

    private String salesUnit;   //商品的销售单位：如个、瓶、箱等
    private float goodsWeight;   //商品重量
    /**
     * Gson leaves this null when the key is absent. Among the listed codes, 3 has no stated
     * meaning.
     */
    private List<Integer> delivery; //配送方式非空[0门店配送【普通商品】,1快递配送,2到店自提,4门店配送【定时达】,5无忧物流配送【运费平摊】,6无忧物流配送【快递费到付】]
    private int salesPerMonth;  //月销量
    private String storeCateId;  //门店类目id
    private String storeCateName;

    /**
     * The getter returns this same list reference, so changes made through it alter this bean. It
     * stays null when the key is absent.
     */
    private List<PromotionBean> promotionList;

    private int operaType;

    /**
     * 零售数据
     */
    private List<String> skuImageArray;
    /**
     * Nothing in this class derives this text from proType or proPrice. It holds only what the
     * payload or a setter puts there.
     */
    private String discountStr;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * The initializer takes effect because Gson builds instances through the implicit no-argument
     * constructor. A payload without buyNum therefore yields 1 rather than 0, while an explicit
     * value in the JSON, including 0, overrides it.
     */
    private int buyNum = 1;

    public double getPurchaseBegin() {
        return purchaseBegin;
    }

    public void setPurchaseBegin(double purchaseBegin) {
        this.purchaseBegin = purchaseBegin;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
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

    public float getWeightTotalPrice() {
        return weightTotalPrice;
    }

    public void setWeightTotalPrice(float weightTotalPrice) {
        this.weightTotalPrice = weightTotalPrice;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(String parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /**
     * The field is declared after its accessors, which Java allows. As a primitive, a missing key
     * reads as 0, the electronic-store code.
     */
    private int storeType;        //门店类型   0电子门店 1实体门店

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


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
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

    public boolean isSupportPlace() {
        return supportPlace;
    }

    public void setSupportPlace(boolean supportPlace) {
        this.supportPlace = supportPlace;
    }

    public boolean isSupportTake() {
        return supportTake;
    }

    public void setSupportTake(boolean supportTake) {
        this.supportTake = supportTake;
    }

    public boolean isSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public float getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(float goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that edit it change this bean's
     * delivery options.
     */
    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public int getSalesPerMonth() {
        return salesPerMonth;
    }

    public void setSalesPerMonth(int salesPerMonth) {
        this.salesPerMonth = salesPerMonth;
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

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getExpectMakeTime() {
        return expectMakeTime;
    }

    public void setExpectMakeTime(String expectMakeTime) {
        this.expectMakeTime = expectMakeTime;
    }

    public String getGoodsShortName() {
        return goodsShortName;
    }

    public void setGoodsShortName(String goodsShortName) {
        this.goodsShortName = goodsShortName;
    }

    public String getPackingList() {
        return packingList;
    }

    public void setPackingList(String packingList) {
        this.packingList = packingList;
    }

    public String getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(String preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public String getPrimePrice() {
        return primePrice;
    }

    public void setPrimePrice(String primePrice) {
        this.primePrice = primePrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public boolean isCorrectDelivery() {
        return correctDelivery;
    }

    public void setCorrectDelivery(boolean correctDelivery) {
        this.correctDelivery = correctDelivery;
    }

    /**
     * The accessor names drop the "is" prefix from the field name, but Gson still uses the field's
     * own name isSelected as the JSON key.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Accepts any int. No check against purchaseBegin or goodsStock happens here, so callers must
     * enforce those limits before setting a count.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public float getProPrice() {
        return proPrice;
    }

    public void setProPrice(float proPrice) {
        this.proPrice = proPrice;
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

    public int getProSaleStock() {
        return proSaleStock;
    }

    public void setProSaleStock(int proSaleStock) {
        this.proSaleStock = proSaleStock;
    }

    public int getProAllStock() {
        return proAllStock;
    }

    public void setProAllStock(int proAllStock) {
        this.proAllStock = proAllStock;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public boolean isCrossBorder() {
        return isCrossBorder;
    }

    public void setCrossBorder(boolean crossBorder) {
        isCrossBorder = crossBorder;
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

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Null when the payload has no skuImageArray key. The returned list is the stored reference.
     */
    public List<String> getSkuImageArray() {
        return skuImageArray;
    }

    public void setSkuImageArray(List<String> skuImageArray) {
        this.skuImageArray = skuImageArray;
    }
}
