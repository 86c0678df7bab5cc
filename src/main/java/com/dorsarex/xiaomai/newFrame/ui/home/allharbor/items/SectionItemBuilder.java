/*
 * Flattens the home page's section beans, in their given order, into AllharborItem rows for
 * New_AllharborAdapter. The row type is picked by each section's numeric type, and unknown types
 * and sections without recommendations are dropped. isEmptySections repeats the same content
 * checks to tell whether anything would show. Recommendation entries carry goods or cook book
 * JSON: fillExtendObjects parses each once and stores the result on the entry, and toGoods and
 * toCookBook return that stored object before parsing again. Most goods modules put a MODULE_TITLE
 * row ahead of their goods rows.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookDetailBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeCookBookBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_AllharborAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页展示的区块构建类
 */
public class SectionItemBuilder {

    /**
     * Returns a new list that is never null; a null or empty input gives an empty list. The data
     * attached to a row depends on its type: the whole section, its recommend list, a single
     * recommend entry or a child section, so the adapter must read each type's data to match.
     * Parsing through fillExtendObjects happens here, during building, and mutates the input
     * beans.
     */
    public static List<AllharborItem> buildSectionItems(List<HomeSectionBean> homeSectionBeans) {
        System.currentTimeMillis();
        ArrayList<AllharborItem> allharborItems = new ArrayList<>();
        if (homeSectionBeans != null && !homeSectionBeans.isEmpty()) {
            for (HomeSectionBean homeSectionBean : homeSectionBeans) {
                // Any section type not listed reaches default and adds no row.
                switch (homeSectionBean.getSectionType()) {
                    case 25:
                        // The banner takes the whole recommend list as one row rather than one row
                        // per entry.
                        if (homeSectionBean.getRecommendList() != null && !homeSectionBean.getRecommendList().isEmpty()) {
                            // 顶部Banner
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.TOP_BANNER, homeSectionBean.getRecommendList()));
                        }
                        break;
                    case 26:
                        // News gets the section bean itself as row data, not its recommend list.
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 新闻通知
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.TOP_NEWS, homeSectionBean));

                            addDivider(allharborItems);
                        }
                        break;
                    case 27:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 顶部分类
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.TOP_CATEGORY, homeSectionBean.getRecommendList()));
                        }
                        break;
                    case 28:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 热销商品
                            addModuleTitle(allharborItems, homeSectionBean);
                            // Each entry gets its own row after the single title row, so each
                            // product is its own grid cell with the span set by HOT_GOODS_ITEM.
                            for (HomeRecommendBean homeRecommendBean : homeSectionBean.getRecommendList()) {
                                allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.HOT_GOODS_ITEM, homeRecommendBean));
                            }
                            // Caches the parsed object on each entry, so a later toGoods call with
                            // an empty parent section id returns it without parsing the JSON again.
                            fillExtendObjects(homeSectionBean.getRecommendList());
                            addDivider(allharborItems);
                        }
                        break;
                    case 148:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 券包商品推荐
                            addModuleTitle(allharborItems, homeSectionBean);
                            for (HomeRecommendBean homeRecommendBean : homeSectionBean.getRecommendList()) {
                                // indexOf compares with equals, so the large cell goes to the
                                // first entry and to any later entry equal to it. For [a, b, c]
                                // that gives a MAX and both b and c MIN. indexOf also rescans the
                                // list for every entry.
                                if (homeSectionBean.getRecommendList().indexOf(homeRecommendBean) == 0) {
                                    allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MAX, homeRecommendBean));
                                } else {
                                    allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MIN, homeRecommendBean));
                                }
                            }
                            addDivider(allharborItems);
                        }
                        break;
                    // Same shape as type 148, but every entry uses the medium cell.
                    case 149:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 券包商品推荐
                            addModuleTitle(allharborItems, homeSectionBean);
                            for (HomeRecommendBean homeRecommendBean : homeSectionBean.getRecommendList()) {
                                allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MID, homeRecommendBean));
                            }
                            addDivider(allharborItems);
                        }
                        break;
                    case 152:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 热销商品推荐
                            addModuleTitle(allharborItems, homeSectionBean);
                            for (HomeRecommendBean homeRecommendBean : homeSectionBean.getRecommendList()) {
                                allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.RECOMMEND_GOODS_ITEM, homeRecommendBean));
                            }
                            fillExtendObjects(homeSectionBean.getRecommendList());
                        }
                        break;
                    case 151:
                        // 专区商品标题
                        if (homeSectionBean.getChildren() != null && homeSectionBean.getChildren().size() > 0
                                && countChildRecommends(homeSectionBean) > 0) {
                            addModuleTitle(allharborItems, homeSectionBean);
                            String prevSectionBgcolor = null;
                            for (HomeSectionBean child : homeSectionBean.getChildren()) {
                                // Only children that have at least two children of their own are
                                // used; that second child holds the goods shown for the zone.
                                if (child != null && child.getChildren() != null && child.getChildren().size() > 1) {
                                    HomeSectionBean childChild = child.getChildren().get(1);
                                    if (childChild.getRecommendList() == null || childChild.getRecommendList().isEmpty()) {
                                        // A skipped child leaves prevSectionBgcolor unchanged, so
                                        // the colour chain below links only the children that
                                        // produce rows.
                                        continue;
                                    }
                                    // Each kept child takes the background colour of the previous
                                    // kept child's goods list, and the first one gets null. With
                                    // kept children A, B, C whose second-child colours are a, b,
                                    // c, A gets null, B gets a and C gets b. This overwrites the
                                    // child's own colour in the input bean.
                                    child.setSectionBgcolor(prevSectionBgcolor);
                                    prevSectionBgcolor = childChild.getSectionBgcolor();
                                    // The title row and the list row share the same child bean as
                                    // data.
                                    allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.SUBJECT_GOODS_TITLE, child));
                                    allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.SUBJECT_GOODS_LIST, child));
                                    fillExtendObjects(childChild.getRecommendList());
                                }
                            }
                        }
                        break;
                    case 150:
                        if (homeSectionBean.getChildren() != null && homeSectionBean.getChildren().size() > 0
                                && homeSectionBean.getChildren().get(0).getRecommendList() != null
                                && homeSectionBean.getChildren().get(0).getRecommendList().size() > 0) {
                            addModuleTitle(allharborItems, homeSectionBean);
                            // Only the first child's recommend list is shown, as a single row; any
                            // other children are ignored.
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.IMPORT_GOODS_LIST, homeSectionBean.getChildren().get(0).getRecommendList()));
                            fillExtendObjects(homeSectionBean.getChildren().get(0).getRecommendList());
                            addDivider(allharborItems);
                        }
                        break;
                    case 750:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 厨房食谱
                            addModuleTitle(allharborItems, homeSectionBean);
                            // Recipes form one row holding the whole list. fillExtendObjects then
                            // parses each entry as a cook book when its biz type is 673 and as
                            // goods otherwise.
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.KITCHEN_RECIPE_LIST, homeSectionBean.getRecommendList()));
                            fillExtendObjects(homeSectionBean.getRecommendList());

                            addDivider(allharborItems);
                        }
                        break;
                    case 1227:
                        // 抢购
                        allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.SCRAMBLE_TRADE, homeSectionBean));
                        break;
                    case 146:
                        // 新人专享优惠券
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.NEW_USER_COUPON, homeSectionBean.getRecommendList()));
                            addDivider(allharborItems);
                        }
                        break;
                    case 1751:
                        // 宝宝空间
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.SHOP_BABY_SPACE, homeSectionBean.getRecommendList()));
                            addDivider(allharborItems);
                        }
                        break;
                    case 1831:
                        // 本地生活
                        allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.O2O_JOINT, homeSectionBean));
                        break;
                    case 147:
                        // 用餐方式
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            for (HomeRecommendBean homeRecommendBean : homeSectionBean.getRecommendList()) {
                                // One row per entry, with no title row.
                                allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.DINE_WAY, homeRecommendBean));
                            }
                            addDivider(allharborItems);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return allharborItems;
    }

    /**
     * Returns false as soon as one section would show content, and true for a null or empty list
     * or when none would. For [type 25 with an empty list, type 999] it returns true; adding a
     * type 28 section with one entry makes it false. The checks match buildSectionItems except for
     * type 1227, which here also needs non-empty content JSON.
     */
    public static boolean isEmptySections(List<HomeSectionBean> homeSectionBeans) {
        if (homeSectionBeans != null && !homeSectionBeans.isEmpty()) {
            for (HomeSectionBean homeSectionBean : homeSectionBeans) {
                switch (homeSectionBean.getSectionType()) {
                    case 25:
                        if (homeSectionBean.getRecommendList() != null && !homeSectionBean.getRecommendList().isEmpty()) {
                            // 顶部Banner
                            return false;
                        }
                        break;
                    case 26:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 27:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 顶部分类
                            for (HomeRecommendBean homeRecommendBean : homeSectionBean.getRecommendList()) {
                                return false;
                            }
                        }
                        break;
                    case 28:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 热销商品
                            return false;
                        }
                        break;
                    case 148:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 券包商品推荐
                            return false;
                        }
                        break;
                    case 149:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 券包商品推荐
                            return false;
                        }
                        break;
                    case 152:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 热销商品推荐
                            return false;
                        }
                        break;
                    case 151:
                        // 专区商品标题
                        if (homeSectionBean.getChildren() != null && homeSectionBean.getChildren().size() > 0
                                && countChildRecommends(homeSectionBean) > 0) {
                            return false;
                        }
                        break;
                    case 150:
                        // 重点商品
                        if (homeSectionBean.getChildren() != null && homeSectionBean.getChildren().size() > 0
                                && homeSectionBean.getChildren().get(0).getRecommendList() != null
                                && homeSectionBean.getChildren().get(0).getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 750:
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            // 厨房食谱
                            return false;
                        }
                        break;
                    case 1227:
                        if (!TextUtils.isEmpty(homeSectionBean.getContentJson())) {
                            // 抢购
                            return false;
                        }
                        break;
                    case 146:
                        // 新人专享优惠券
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 147:
                        // 用餐方式
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 1751:
                        // 宝宝空间
                        if (homeSectionBean.getRecommendList() != null && homeSectionBean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 1831:
                        // 本地生活
                        return false;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    /**
     * 计算子专区商品数量
     *
     * @param homeSectionBean 专区实体信息
     * @return 子专区商品数
     */
    private static int countChildRecommends(HomeSectionBean homeSectionBean) {
        // Sums the sizes of each child's second-child recommend list; a child with fewer than two
        // children, or with a null list there, adds 0. Children whose lists hold 3, 0 and 2
        // entries give 5. getChildren must be non-null, which both callers check first.
        int count = 0;
        for (HomeSectionBean child : homeSectionBean.getChildren()) {
            if (child.getChildren() != null && child.getChildren().size() > 1
                    && child.getChildren().get(1).getRecommendList() != null
                    && child.getChildren().get(1).getRecommendList().size() > 0) {
                count += child.getChildren().get(1).getRecommendList().size();
            }
        }
        return count;
    }

    private static void fillExtendObject(HomeRecommendBean homeRecommendBean) {
        // biz type 673 carries a cook book, everything else a goods entry
        if (homeRecommendBean.getBizType() == 673) {
            // toCookBook returns a cook book already stored on the entry, so filling the same
            // entries again does not parse them again.
            homeRecommendBean.setExtendObject(toCookBook(homeRecommendBean));
        } else {
            // The empty parent section id lets toGoods return an already stored GoodsBean; a
            // freshly parsed bean is stored with an empty parent section id.
            homeRecommendBean.setExtendObject(toGoods(homeRecommendBean, ""));
        }
    }

    /**
     * Mutates each entry in place; a null or empty list does nothing.
     */
    public static void fillExtendObjects(List<HomeRecommendBean> homeRecommendBeans) {
        if (homeRecommendBeans != null && !homeRecommendBeans.isEmpty()) {
            for (HomeRecommendBean homeRecommendBean : homeRecommendBeans) {
                fillExtendObject(homeRecommendBean);
            }
        }
    }

    private static void addModuleTitle(ArrayList<AllharborItem> allharborItems, HomeSectionBean homeSectionBean) {
        allharborItems.add(new AllharborItem(New_AllharborAdapter.ItemType.MODULE_TITLE, homeSectionBean));
    }

    private static void addDivider(ArrayList<AllharborItem> allharborItems) {
        // no divider item is added
    }

    @NonNull
    public static List<GoodsBean> toGoodsList(List<HomeRecommendBean> homeRecommendBeans, String parentSectionId) {
        List<GoodsBean> goodsBeans = new ArrayList<>();
        if (homeRecommendBeans != null && !homeRecommendBeans.isEmpty()) {
            for (HomeRecommendBean homeRecommendBean : homeRecommendBeans) {
                goodsBeans.add(toGoods(homeRecommendBean, parentSectionId));
            }
            return goodsBeans;
        }
        return goodsBeans;
    }

    @NonNull
    public static GoodsBean toGoods(HomeRecommendBean homeRecommendBean, String parentSectionId) {
        if (TextUtils.isEmpty(parentSectionId) && homeRecommendBean.getExtendObject() != null && homeRecommendBean.getExtendObject() instanceof GoodsBean) {
            return (GoodsBean) homeRecommendBean.getExtendObject();
        }
        // The extend JSON must hold a goods object, because Gson yields null for null or empty
        // input.
        GoodsBean goodsBean = GsonProvider.getGson().fromJson(homeRecommendBean.getExtendJson(), GoodsBean.class);
        // The first promotion supplies the top-level promotion id and type; for promotions [P1,
        // P2] the bean gets P1's values.
        if (goodsBean.getPromotionList() != null && !goodsBean.getPromotionList().isEmpty()) {
            goodsBean.setProId(goodsBean.getPromotionList().get(0).getProId());
            goodsBean.setProType(goodsBean.getPromotionList().get(0).getProType());
        }
        // Entry fields replace parsed ones only when non-empty: biz extend becomes the promotion
        // tag, the recommend title becomes the goods name and describle becomes the goods tag.
        if (!TextUtils.isEmpty(homeRecommendBean.getBizExtend())) {
            goodsBean.setProTag(homeRecommendBean.getBizExtend());
        }
        if (!TextUtils.isEmpty(homeRecommendBean.getRecommendTitle())) {
            goodsBean.setGoodsName(homeRecommendBean.getRecommendTitle());
        }
        if (!TextUtils.isEmpty(homeRecommendBean.getDescrible())) {
            goodsBean.setGoodsTag(homeRecommendBean.getDescrible());
        }
        try {
            // The same JSON is read again with org.json to build a StoreBean from the flat
            // storeId, storeType and storeName fields.
            JSONObject jsonObject = new JSONObject(homeRecommendBean.getExtendJson());
            StoreBean storeBean = new StoreBean();
            storeBean.setStoreId(jsonObject.optString("storeId"));
            storeBean.setStoreType(jsonObject.optInt("storeType"));
            storeBean.setStoreName(jsonObject.optString("storeName"));
            // The store type read from JSON is always replaced: by the goods' store type if it is
            // non-zero, otherwise by its goods type. With storeType 0 and goodsType 2 the store
            // gets type 2.
            if (goodsBean.getStoreType() != 0) {
                storeBean.setStoreType(goodsBean.getStoreType());
            } else {
                storeBean.setStoreType(goodsBean.getGoodsType());
            }
            goodsBean.setStore(storeBean);

            // This step is inside the try, so a JSON error leaves both the store and the cover
            // image unset, yet the bean is still returned.
            if (!TextUtils.isEmpty(homeRecommendBean.getImgUrl())) {
                goodsBean.setCoverImage(homeRecommendBean.getImgUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set on every freshly built bean, including when the id is empty.
        goodsBean.setParentSectionId(parentSectionId);
        return goodsBean;
    }

    @NonNull
    public static HomeCookBookBean toCookBook(HomeRecommendBean homeRecommendBean) {
        if (homeRecommendBean.getExtendObject() != null && homeRecommendBean.getExtendObject() instanceof CookBookBean) {
            return (HomeCookBookBean) homeRecommendBean.getExtendObject();
        }
        Gson gson = GsonProvider.getGson();
        HomeCookBookBean cookBookBean = gson.fromJson(homeRecommendBean.getExtendJson(), HomeCookBookBean.class);
        // The material list is itself a JSON string inside the cook book and is parsed separately.
        cookBookBean.setCookBookMaterial(gson.fromJson(
                cookBookBean.getCookbookMaterialJson(),
                CookBookDetailBean.MaterialBean.class));
        // The title is always replaced by the recommend title, even when that is empty, whereas
        // the image is replaced only by a non-empty URL.
        cookBookBean.setTitle(homeRecommendBean.getRecommendTitle());
        if (!TextUtils.isEmpty(homeRecommendBean.getImgUrl())) {
            cookBookBean.setImageCover(homeRecommendBean.getImgUrl());
        }
        return cookBookBean;
    }

    @NonNull
    public static List<HomeCookBookBean> toCookBookList(List<HomeRecommendBean> homeRecommendBeans) {
        List<HomeCookBookBean> homeCookBookBeans = new ArrayList<>();
        if (homeRecommendBeans != null && !homeRecommendBeans.isEmpty()) {
            for (HomeRecommendBean homeRecommendBean : homeRecommendBeans) {
                homeCookBookBeans.add(toCookBook(homeRecommendBean));
            }
            return homeCookBookBeans;
        }
        return homeCookBookBeans;
    }
}
