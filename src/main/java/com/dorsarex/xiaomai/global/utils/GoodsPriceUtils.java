package com.dorsarex.xiaomai.global.utils;

import android.text.TextUtils;

import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;

/**
 * Price display rules for goods beans.
 * <p>
 * The price a buyer pays is the bean's sale price. A struck-through price (prime or original
 * price) is shown only when it is positive and differs from the sale price; every such getter
 * returns 0 otherwise, and callers hide the view on 0. Prices are read through
 * {@link PriceUtils}, so null or unparsable text counts as 0. Units read "/unit", or "" when the
 * bean has no unit.
 */
public class GoodsPriceUtils {

    private GoodsPriceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** The price the buyer pays. */
    public static float getSalePrice(GoodsBean goods) {
        return goods == null ? 0 : PriceUtils.toFloat(goods.getSalePrice());
    }

    /** Same as {@link #getSalePrice(GoodsBean)}. */
    public static float getPrice(GoodsBean goods) {
        return getSalePrice(goods);
    }

    /** Same as {@link #getSalePrice(GoodsBean)}. */
    public static float getGoodsPrice(GoodsBean goods) {
        return getSalePrice(goods);
    }

    /** Same as {@link #getSalePrice(GoodsBean)}. */
    public static float getDisplayPrice(GoodsBean goods) {
        return getSalePrice(goods);
    }

    /** The prime price (原价) when it is worth striking through, else 0. */
    public static float getPrimePrice(GoodsBean goods) {
        return goods == null ? 0 : strikePrice(goods.getPrimePrice(), goods);
    }

    /** The original price when it is worth striking through, else 0. */
    public static float getOriginalPrice(GoodsBean goods) {
        return goods == null ? 0 : strikePrice(goods.getOriginalPrice(), goods);
    }

    /**
     * The price to strike through next to the sale price: the prime price, or the original price
     * when there is no prime price to show; 0 when there is neither.
     */
    public static float getOriginPrice(GoodsBean goods) {
        float prime = getPrimePrice(goods);
        return prime != 0 ? prime : getOriginalPrice(goods);
    }

    /** Same as {@link #getOriginPrice(GoodsBean)}. */
    public static float getLinePrice(GoodsBean goods) {
        return getOriginPrice(goods);
    }

    /** Same as {@link #getOriginPrice(GoodsBean)}. */
    public static float getSpecPrice(GoodsBean goods) {
        return getOriginPrice(goods);
    }

    private static float strikePrice(String price, GoodsBean goods) {
        float value = PriceUtils.toFloat(price);
        if (value <= 0 || value == getSalePrice(goods)) {
            return 0;
        }
        return value;
    }

    /** "/unit" for the goods' sales unit. */
    public static String getUnit(GoodsBean goods) {
        return goods == null ? "" : unitSuffix(goods.getSalesUnit());
    }

    /** Same as {@link #getUnit(GoodsBean)}. */
    public static String getUnitText(GoodsBean goods) {
        return getUnit(goods);
    }

    /** The goods' spec name when it has one, else its unit as {@link #getUnit(GoodsBean)}. */
    public static String getGoodsUnit(GoodsBean goods) {
        if (goods != null && !TextUtils.isEmpty(goods.getSpecName())) {
            return goods.getSpecName();
        }
        return getUnit(goods);
    }

    /** "/unit" for a cart or order line. */
    public static String getPriceUnit(CartGoodsBean goods) {
        return goods == null ? "" : unitSuffix(goods.getSaleUnit());
    }

    /** "/unit" for goods details. */
    public static String getPriceUnit(GoodsDetailsBean goods) {
        return goods == null ? "" : unitSuffix(goods.getSaleUnit());
    }

    /** "/unit" for a panic-buy goods. */
    public static String getPriceUnit(PanicBuyGoodsBean goods) {
        return goods == null ? "" : unitSuffix(goods.getSalesUnit());
    }

    /** Same as {@link #getPriceUnit(GoodsDetailsBean)}. */
    public static String getUnitSuffix(GoodsDetailsBean goods) {
        return getPriceUnit(goods);
    }

    private static String unitSuffix(String unit) {
        return TextUtils.isEmpty(unit) ? "" : "/" + unit;
    }

    /** A cart line can be bought: the server allows it (canBuy 1) and it is in stock. */
    public static boolean isAvailable(CartGoodsBean goods) {
        return goods != null && goods.getCanBuy() == 1 && goods.getGoodsStock() > 0;
    }

    /**
     * The same cart line: same store, goods and sku, and both or neither bought as add-price
     * goods.
     */
    public static boolean isSameGoods(CartGoodsBean a, CartGoodsBean b) {
        if (a == null || b == null) {
            return a == b;
        }
        return TextUtils.equals(a.getStoreId(), b.getStoreId())
                && TextUtils.equals(a.getGoodsId(), b.getGoodsId())
                && TextUtils.equals(a.getSkuId(), b.getSkuId())
                && a.isAddPriceGoods() == b.isAddPriceGoods();
    }

    /** Equal text, where null and "" count as the same. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a == null ? "" : a, b == null ? "" : b);
    }
}
