/*
 * Carries one SKU of a goods detail (identifiers, prices, stock, size, images, promotions and the
 * coupons attached to it), with the inner Coupons class describing each coupon batch. Both classes
 * only hold fields: each getter returns its field and each setter stores its argument, with no
 * validation, conversion or derived values. Numeric fields start at 0, booleans at false and
 * references, lists included, at null until a setter runs. Prices and counts mix types: salePrice,
 * minPrice and commentCount are text while primePrice is a float, so callers must convert before
 * comparing them.
 */
package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * 商品详情规格列表bean
 */
public class GoodsSkuBean {

    /**
     * An int code rather than a boolean; this class gives its values no meaning and never reads
     * it.
     */
    private int isCanSale;
    private String skuId;                       //sku ID
    private String goodsId;                     //SPU ID
    private String skuName;                     //sku名称
    private String specName;                    //规格名称
    private String carton;                      //默认单位
    /**
     * Text, unlike primePrice, so a caller computing a discount parses salePrice and minPrice
     * itself; null or non-numeric text reaches that parsing untouched.
     */
    private String salePrice;                   //售价
    private String minPrice;                    // 促销最低价
    private float primePrice;                  //原价
    private String uniqueSerialNumber;          //唯一序列号。
    /**
     * The accessors are isDefault and setDefault, so JavaBean introspection reports the property
     * as default, not isDefault.
     */
    private boolean isDefault;                  //是否默认 true 是，false 否
    private float goodsWeight;                 //商品重量
    /**
     * Separate from stock below; setting one never changes the other, so code reading goodsStock
     * does not see a value written to stock.
     */
    private int goodsStock;                     //当前库存
    private List<String> goodsImages;          //图片列表
    private int shopId;                         //自营店ID
    private int storeId;                        //所属门店ID
    private String storeName;                   //所属门店名称
    private String chainName;                   //门店连锁名称
    private String salesUnit;                   //销售单位
    private String packingList;                 //包装规格
    /**
     * Length, width, height and volume are stored independently: setting them to 2, 3 and 4 leaves
     * volume at whatever was last set, not 24.
     */
    private int length;                         //长
    private int width;                          //宽
    private int height;                         //高
    private int volume;                         //体积
    private int serviceCount;                   //属性服务
    private int salesVolume;                    //销量
    private int stock;                          //确认订单页面的商品库存
    private int isGift;                         //1 是 赠品  0
    private int isCollect;                      //是否收藏
    private List<String> skuImages;             //规格主图
    private List<PromotionBean> promotionList;  //促销服务
    private String commentCount;                //评论数
    /**
     * The only double field; goodsWeight and primePrice are float, so arithmetic mixing them
     * widens to double.
     */
    private double purchaseBegin;               //散装秤 起购
    private String proId;                        //活动ID
    private int proType;                        //类型
    private String goodsTax;                    //税费为%
    /**
     * Exposed as isMember and setMember, the same boolean accessor naming as isDefault.
     */
    private boolean isMember;                   //会员
    /**
     * Null until setCoupons runs; the elements are the inner Coupons type declared below.
     */
    private List<Coupons> coupons;

    public double getPurchaseBegin() {
        return purchaseBegin;
    }

    public void setPurchaseBegin(double purchaseBegin) {
        this.purchaseBegin = purchaseBegin;
    }

    public int getIsCanSale() {
        return isCanSale;
    }

    public void setIsCanSale(int isCanSale) {
        this.isCanSale = isCanSale;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getCarton() {
        return carton;
    }

    public void setCarton(String carton) {
        this.carton = carton;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public float getPrimePrice() {
        return primePrice;
    }

    public void setPrimePrice(float primePrice) {
        this.primePrice = primePrice;
    }

    public String getUniqueSerialNumber() {
        return uniqueSerialNumber;
    }

    public void setUniqueSerialNumber(String uniqueSerialNumber) {
        this.uniqueSerialNumber = uniqueSerialNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Assigns the field directly; the parameter is named aDefault because default is a Java
     * keyword.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public float getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(float goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * images too.
     */
    public List<String> getGoodsImages() {
        return goodsImages;
    }

    /**
     * Keeps the caller's reference without copying; later changes to that list show through
     * getGoodsImages.
     */
    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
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

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getPackingList() {
        return packingList;
    }

    public void setPackingList(String packingList) {
        this.packingList = packingList;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Kept apart from goodsImages; neither getter falls back to the other when one is null.
     */
    public List<String> getSkuImages() {
        return skuImages;
    }

    public void setSkuImages(List<String> skuImages) {
        this.skuImages = skuImages;
    }

    /**
     * Returns the stored list itself, null until setPromotionList runs.
     */
    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(String goodsTax) {
        this.goodsTax = goodsTax;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * Coupons is an inner class, not static, so each instance holds a reference to a GoodsSkuBean,
     * and code outside this class must create one with an expression such as sku.new Coupons().
     */
    public List<Coupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupons> coupons) {
        this.coupons = coupons;
    }

    /**
     * Returns the stored text as is; nothing here compares it with salePrice, so it may be null or
     * even higher.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 优惠券
     */
    public class Coupons {

        /**
         * PKID
         */
        private int batch_id;
        /**
         * 是否测试券
         */
        private boolean is_test;
        /**
         * 批次名称
         */
        private String batch_desc;
        /**
         * 模板类型
         */
        private int template_type;
        /**
         * 模版店铺
         */
        private String template_shop;
        /**
         * 模板商品
         */
        private String template_goods;
        /**
         * 模板规则
         */
        private String template_rule;
        /**
         * 领取类型
         */
        private int draw_time_type;
        /**
         * 领取开始时间
         */
        private long draw_begin_time;
        /**
         * 领取结束时间
         */
        private long draw_end_time;
        /**
         * 批次数量
         */
        private int batch_issue_count;
        /**
         * 领取数量
         */
        private int draw_everybody_count;
        /**
         * 批次领取数量
         */
        private int batch_grant_count;
        /**
         * 已领取数量
         */
        private int batch_draw_count;
        /**
         * 发放状态
         */
        private int grant_status;
        /**
         * 发放类型
         */
        private int grant_type;
        /**
         * 发放对象
         */
        private String grant_obj;
        /**
         * 是否发布消息
         */
        private boolean grant_message_publish;
        /**
         * 额外优惠券发放码
         */
        private int grant_additional_grant;
        /**
         * 额外优惠券发放数量
         */
        private int grant_additional_count;
        /**
         * 发放动作ID
         */
        private int grant_id;
        /**
         * 批次类型
         */
        private int batch_type;
        /**
         * 创建时间
         */
        private long create_time;
        /**
         * 需要自定义
         */
        private boolean isGet;

        /**
         * Times in Coupons are raw long values with no unit or time-zone handling in this class;
         * create_time, draw_begin_time and draw_end_time come back exactly as set.
         */
        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getBatch_id() {
            return batch_id;
        }

        public void setBatch_id(int batch_id) {
            this.batch_id = batch_id;
        }

        /**
         * Nothing checks that draw_begin_time is before draw_end_time; a batch set with begin 200
         * and end 100 is kept that way.
         */
        public long getDraw_begin_time() {
            return draw_begin_time;
        }

        public void setDraw_begin_time(long draw_begin_time) {
            this.draw_begin_time = draw_begin_time;
        }

        /**
         * batch_issue_count, batch_grant_count and batch_draw_count are separate counters; setting
         * one neither adjusts the others nor caps batch_draw_count at the issue count.
         */
        public int getBatch_grant_count() {
            return batch_grant_count;
        }

        public void setBatch_grant_count(int batch_grant_count) {
            this.batch_grant_count = batch_grant_count;
        }

        public String getTemplate_rule() {
            return template_rule;
        }

        public void setTemplate_rule(String template_rule) {
            this.template_rule = template_rule;
        }

        public int getGrant_status() {
            return grant_status;
        }

        public void setGrant_status(int grant_status) {
            this.grant_status = grant_status;
        }

        public String getBatch_desc() {
            return batch_desc;
        }

        public void setBatch_desc(String batch_desc) {
            this.batch_desc = batch_desc;
        }

        public int getDraw_everybody_count() {
            return draw_everybody_count;
        }

        public void setDraw_everybody_count(int draw_everybody_count) {
            this.draw_everybody_count = draw_everybody_count;
        }

        public int getGrant_additional_grant() {
            return grant_additional_grant;
        }

        public void setGrant_additional_grant(int grant_additional_grant) {
            this.grant_additional_grant = grant_additional_grant;
        }

        public int getBatch_draw_count() {
            return batch_draw_count;
        }

        public void setBatch_draw_count(int batch_draw_count) {
            this.batch_draw_count = batch_draw_count;
        }

        public int getBatch_issue_count() {
            return batch_issue_count;
        }

        public void setBatch_issue_count(int batch_issue_count) {
            this.batch_issue_count = batch_issue_count;
        }

        public int getGrant_additional_count() {
            return grant_additional_count;
        }

        public void setGrant_additional_count(int grant_additional_count) {
            this.grant_additional_count = grant_additional_count;
        }

        public boolean isGrant_message_publish() {
            return grant_message_publish;
        }

        public void setGrant_message_publish(boolean grant_message_publish) {
            this.grant_message_publish = grant_message_publish;
        }

        public int getGrant_type() {
            return grant_type;
        }

        public void setGrant_type(int grant_type) {
            this.grant_type = grant_type;
        }

        public int getGrant_id() {
            return grant_id;
        }

        public void setGrant_id(int grant_id) {
            this.grant_id = grant_id;
        }

        public String getTemplate_goods() {
            return template_goods;
        }

        public void setTemplate_goods(String template_goods) {
            this.template_goods = template_goods;
        }

        public long getDraw_end_time() {
            return draw_end_time;
        }

        public void setDraw_end_time(long draw_end_time) {
            this.draw_end_time = draw_end_time;
        }

        public int getDraw_time_type() {
            return draw_time_type;
        }

        public void setDraw_time_type(int draw_time_type) {
            this.draw_time_type = draw_time_type;
        }

        public int getBatch_type() {
            return batch_type;
        }

        public void setBatch_type(int batch_type) {
            this.batch_type = batch_type;
        }

        public int getTemplate_type() {
            return template_type;
        }

        public void setTemplate_type(int template_type) {
            this.template_type = template_type;
        }

        public String getGrant_obj() {
            return grant_obj;
        }

        public void setGrant_obj(String grant_obj) {
            this.grant_obj = grant_obj;
        }

        /**
         * Named isIs_test because the field is is_test and the boolean getter pattern adds a
         * second is.
         */
        public boolean isIs_test() {
            return is_test;
        }

        public void setIs_test(boolean is_test) {
            this.is_test = is_test;
        }

        public String getTemplate_shop() {
            return template_shop;
        }

        public void setTemplate_shop(String template_shop) {
            this.template_shop = template_shop;
        }

        /**
         * isGet and setGet make the bean property name get; the field starts false for each new
         * coupon and changes only through setGet.
         */
        public boolean isGet() {
            return isGet;
        }

        public void setGet(boolean get) {
            isGet = get;
        }
    }
}
