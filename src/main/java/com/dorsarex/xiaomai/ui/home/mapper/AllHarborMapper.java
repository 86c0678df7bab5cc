/*
 * Turns a list of home-page sections into a flat list of typed rows for a multi-type adapter, and
 * converts recommendation entries into goods or cookbook objects. buildItems walks the sections in
 * order and picks the row types from each section type. It skips sections that have nothing to
 * show and puts a search row first whenever anything was produced. isSectionListEmpty repeats the
 * same emptiness checks without building rows. fillExtendObjects parses each recommendation's
 * extend JSON once and stores the result back on the bean, and toGoods and toCookBook reuse it on
 * later calls.
 */
package com.dorsarex.xiaomai.ui.home.mapper;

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
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own; everything it changes lives on the
 * beans passed in.
 */
public class AllHarborMapper {

    /**
     * Returns a new list whose row order follows the section order. A section can add a module
     * title, one row per recommendation, or one row holding the whole list. Beans are passed by
     * reference, so any row payload that is a bean sees later changes made to it. When no section
     * qualifies, the result is empty and has no search row.
     */
    public static List<TypedItem> buildItems(List<HomeSectionBean> sectionList, String searchName) {
        long start = System.currentTimeMillis();
        ArrayList<TypedItem> list = new ArrayList<>();
        // A null or empty section list falls straight through and yields an empty list.
        if (sectionList != null && !sectionList.isEmpty()) {
            for (HomeSectionBean sectionBean : sectionList) {
                // Section types with no case reach default and add nothing. In the guarded cases,
                // continue and break both move on to the next section; continue only skips the
                // row-adding code.
                switch (sectionBean.getSectionType()) {
                    case 25:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().isEmpty()) {
                            continue;
                        }
                        list.add(new TypedItem(AllHarborAdapter.ItemType.TOP_BANNER.getType(), sectionBean.getRecommendList()));
                        break;
                    case 26:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        list.add(new TypedItem(AllHarborAdapter.ItemType.TOP_NEWS.getType(), sectionBean));
                        addSpacer(list);
                        break;
                    case 27:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        list.add(new TypedItem(AllHarborAdapter.ItemType.TOP_CATEGORY.getType(), sectionBean.getRecommendList()));
                        break;
                    case 28:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        // The module title is added before the section's item rows, so the adapter
                        // shows the header above them.
                        addModuleTitle(list, sectionBean);
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            list.add(new TypedItem(AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType(), bean));
                        }
                        // Runs after the rows are added, but each row holds the same bean, so
                        // those rows see the parsed extend object once this returns.
                        fillExtendObjects(sectionBean.getRecommendList());
                        addSpacer(list);
                        break;
                    case 1751:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        list.add(new TypedItem(AllHarborAdapter.ItemType.SHOP_BABY_SPACE.getType(), sectionBean.getRecommendList()));
                        addSpacer(list);
                        break;


                    case 147:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            list.add(new TypedItem(AllHarborAdapter.ItemType.DINE_WAY.getType(), bean));
                        }
                        addSpacer(list);
                        break;
                    case 146:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        list.add(new TypedItem(AllHarborAdapter.ItemType.NEW_USER_COUPON.getType(), sectionBean.getRecommendList()));
                        addSpacer(list);
                        break;
                    case 151:
                        // countSubGoods must be above zero, so a section whose children hold no
                        // goods in their second sub-section adds no title. This stops an empty
                        // header from being shown.
                        if (sectionBean.getChildren() == null || sectionBean.getChildren().size() <= 0 || countSubGoods(sectionBean) <= 0) {
                            continue;
                        }
                        addModuleTitle(list, sectionBean);
                        // Carries the second sub-section's background colour from one kept child
                        // to the next kept child.
                        String bgColor = null;
                        for (HomeSectionBean bean : sectionBean.getChildren()) {
                            // A child needs at least two sub-sections, because index 1 holds the
                            // goods list. Null children and shorter children are skipped and do
                            // not move the colour on.
                            if (bean == null || bean.getChildren() == null || bean.getChildren().size() <= 1) {
                                continue;
                            }
                            HomeSectionBean secondSub = bean.getChildren().get(1);
                            if (secondSub.getRecommendList() == null || secondSub.getRecommendList().isEmpty()) {
                                continue;
                            }
                            // For kept children A, B and C whose second sub-sections have colours
                            // a, b and c, A gets null, B gets a and C gets b.
                            bean.setSectionBgcolor(bgColor);
                            bgColor = secondSub.getSectionBgcolor();
                            list.add(new TypedItem(AllHarborAdapter.ItemType.SUBJECT_GOODS_TITLE.getType(), bean));
                            list.add(new TypedItem(AllHarborAdapter.ItemType.SUBJECT_GOODS_LIST.getType(), bean));
                            fillExtendObjects(secondSub.getRecommendList());
                        }
                        break;

                    case 148:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        addModuleTitle(list, sectionBean);
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            // Only position 0 gets the MAX row; for three beans the output is one
                            // MAX then two MIN. indexOf compares with equals, so a later bean
                            // equal to the first also gets MAX.
                            if (sectionBean.getRecommendList().indexOf(bean) == 0) {
                                list.add(new TypedItem(AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType(), bean));
                            } else {
                                list.add(new TypedItem(AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType(), bean));
                            }
                        }
                        addSpacer(list);
                        break;
                    case 149:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        addModuleTitle(list, sectionBean);
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            list.add(new TypedItem(AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType(), bean));
                        }
                        addSpacer(list);
                        break;
                    case 152:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        addModuleTitle(list, sectionBean);
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            list.add(new TypedItem(AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType(), bean));
                        }
                        fillExtendObjects(sectionBean.getRecommendList());
                        break;
                    case 750:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        addModuleTitle(list, sectionBean);
                        list.add(new TypedItem(AllHarborAdapter.ItemType.KITCHEN_RECIPE_LIST.getType(),
                                sectionBean.getRecommendList()));
                        fillExtendObjects(sectionBean.getRecommendList());
                        addSpacer(list);
                        break;
                    case 150:
                        // Only the first child's recommendation list is checked and used; any
                        // other children add nothing.
                        if (sectionBean.getChildren() == null || sectionBean.getChildren().size() <= 0 ||
                                sectionBean.getChildren().get(0).getRecommendList() == null ||
                                sectionBean.getChildren().get(0).getRecommendList().size() <= 0) {
                            continue;
                        }
                        addModuleTitle(list, sectionBean);
                        list.add(new TypedItem(AllHarborAdapter.ItemType.IMPORT_GOODS_LIST.getType(),
                                sectionBean.getChildren().get(0).getRecommendList()));
                        fillExtendObjects(sectionBean.getChildren().get(0).getRecommendList());
                        addSpacer(list);
                        break;
                    case 1227:
                        // Added with no emptiness check, so a section of this type always yields a
                        // row, even when every other section is empty.
                        list.add(new TypedItem(AllHarborAdapter.ItemType.SCRAMBLE_TRADE.getType(), sectionBean));
                        break;

                    default:
                        break;
                }
            }
        }

        // The logged time does not include inserting the search row below.
        Logger.d((Object) ("AllHarborMapper map Home DataList cost time =" + (System.currentTimeMillis() - start)));
        if (list.size() > 0) {
            // The search row goes in at index 0 only when at least one other row exists, so an
            // empty result stays empty.
            list.add(0, new TypedItem(AllHarborAdapter.ItemType.TOP_SEARCH.getType(), searchName));
        }
        return list;
    }

    /**
     * Adds up the goods counts of the second sub-section of each child. For example, children with
     * 3 and 0 goods give 3. Children with fewer than two sub-sections count 0. A null child is not
     * checked here and would throw.
     */
    private static int countSubGoods(HomeSectionBean sectionBean) {
        int goodsTotal = 0;
        for (HomeSectionBean bean : sectionBean.getChildren()) {
            if (bean.getChildren() == null || bean.getChildren().size() <= 1 || bean.getChildren().get(1).getRecommendList() == null
                    || bean.getChildren().get(1).getRecommendList().size() <= 0) {
                continue;
            }
            goodsTotal += bean.getChildren().get(1).getRecommendList().size();
        }
        return goodsTotal;
    }

    /**
     * Returns false at the first section that buildItems would turn into content, and true when
     * none would. Unknown section types never count.
     */
    public static boolean isSectionListEmpty(List<HomeSectionBean> sectionList) {
        if (sectionList == null || sectionList.isEmpty()) {
            return true;
        } else {
            for (HomeSectionBean sectionBean : sectionList) {
                switch (sectionBean.getSectionType()) {
                    case 25:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().isEmpty()) {
                            continue;
                        }
                        return false;

                    case 26:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 27:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        // Any non-empty list returns false on its first element, so the loop body
                        // runs at most once.
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            return false;
                        }
                        continue;

                    case 28:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 1751:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 147:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 146:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 151:
                        if (sectionBean.getChildren() == null || sectionBean.getChildren().size() <= 0 || countSubGoods(sectionBean) <= 0) {
                            continue;
                        }
                        return false;
                    case 148:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 149:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 152:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;
                    case 150:
                        if (sectionBean.getChildren() == null || sectionBean.getChildren().size() <= 0 ||
                                sectionBean.getChildren().get(0).getRecommendList() == null ||
                                sectionBean.getChildren().get(0).getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;

                    case 750:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        return false;

                    case 1227:
                        // Unlike buildItems, this type only counts as content when its content
                        // JSON is non-empty.
                        if (!TextUtils.isEmpty(sectionBean.getContentJson())) {
                            return false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached only when the list was null or empty, or when every section failed its check.
        return true;
    }

    /**
     * Business type 673 becomes a cookbook, and every other type becomes goods with an empty
     * parent section id.
     */
    private static void fillExtendObject(HomeRecommendBean bean) {
        if (bean.getBizType() == 673) {
            bean.setExtendObject(toCookBook(bean));
        } else {
            bean.setExtendObject(toGoods(bean, ""));
        }
    }

    /**
     * Stores the parsed object on each bean, so later toGoods or toCookBook calls return it
     * without parsing the JSON again. Null or empty lists do nothing.
     */
    public static void fillExtendObjects(List<HomeRecommendBean> recommendList) {
        if (recommendList != null && !recommendList.isEmpty()) {
            for (HomeRecommendBean bean : recommendList) {
                fillExtendObject(bean);
            }
        }
    }

    /**
     * The title row carries the whole section bean, so the adapter can read its title fields.
     */
    private static void addModuleTitle(ArrayList<TypedItem> list, HomeSectionBean sectionBean) {
        list.add(new TypedItem(AllHarborAdapter.ItemType.MODULE_TITLE.getType(), sectionBean));
    }

    private static void addSpacer(ArrayList<TypedItem> list) {
        // Adds nothing at present.
    }

    /**
     * 列表数据转换
     *
     * @param list homeRecommendBeans
     */
    @NonNull
    public static List<GoodsBean> toGoodsList(List<HomeRecommendBean> list, String sectionId) {
        // Always returns a new list, never null; null or empty input gives an empty list.
        List<GoodsBean> goodsList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return goodsList;
        }

        for (HomeRecommendBean bean : list) {
            goodsList.add(toGoods(bean, sectionId));
        }
        return goodsList;
    }

    /**
     * 商品数据转换
     *
     * @param bean homeRecommendBean
     */
    @NonNull
    public static GoodsBean toGoods(HomeRecommendBean bean, String sectionId) {
        GoodsBean goods;
        // A bean already filled by fillExtendObjects returns its stored GoodsBean unchanged, so
        // the section id passed in is not applied on this path.
        if (bean.getExtendObject() != null && bean.getExtendObject() instanceof GoodsBean) {
            return (GoodsBean) bean.getExtendObject();
        } else {
            // Gson fills the goods from the extend JSON; the steps below then override parts of it
            // with values from the recommendation.
            goods = GsonProvider.getGson().fromJson(bean.getExtendJson(), GoodsBean.class);
            // The first promotion in the list supplies the promotion id and type, and any later
            // promotions are ignored.
            if (goods.getPromotionList() != null && !goods.getPromotionList().isEmpty()) {
                goods.setProId(goods.getPromotionList().get(0).getProId());
                goods.setProType(goods.getPromotionList().get(0).getProType());
            }
            if (!TextUtils.isEmpty(bean.getBizExtend())) {  // 商品标签
                goods.setProTag(bean.getBizExtend());
            }
            if (!TextUtils.isEmpty(bean.getRecommendTitle())) {  // 商品名称
                goods.setGoodsName(bean.getRecommendTitle());
            }
            if (!TextUtils.isEmpty(bean.getDescrible())) {  // 商品描述
                goods.setGoodsTag(bean.getDescrible());
            }
            try {
                // Parses the same JSON again with org.json to build a StoreBean from its store
                // fields, since those fields are not read into the goods object here.
                JSONObject jsonObject = new JSONObject(bean.getExtendJson());
                StoreBean storeBean = new StoreBean();
                storeBean.setStoreId(jsonObject.optString("storeId"));
                storeBean.setStoreType(jsonObject.optInt("storeType"));
                storeBean.setStoreName(jsonObject.optString("storeName"));
                // The store type read from JSON is always replaced. For example, goods with store
                // type 0 and goods type 2 give a store type of 2.
                if (goods.getStoreType() != 0) {
                    storeBean.setStoreType(goods.getStoreType());
                } else {
                    storeBean.setStoreType(goods.getGoodsType());
                }
                goods.setStore(storeBean);
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    goods.setCoverImage(bean.getImgUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached only on the parse path, so only newly parsed goods get this parent section id.
        goods.setParentSectionId(sectionId);
        return goods;
    }

    /**
     * 菜谱数据转换
     *
     * @param bean homeRecommendBean
     */
    @NonNull
    public static HomeCookBookBean toCookBook(HomeRecommendBean bean) {
        HomeCookBookBean cookBook;
        // Reuses a stored extend object instead of parsing the JSON again.
        if (bean.getExtendObject() != null && bean.getExtendObject() instanceof CookBookBean) {
            cookBook = (HomeCookBookBean) bean.getExtendObject();
        } else {
            Gson gson = GsonProvider.getGson();
            cookBook = gson.fromJson(bean.getExtendJson(), HomeCookBookBean.class);
            // The material is a JSON string nested inside the cookbook JSON, so it needs a second
            // Gson parse.
            CookBookDetailBean.MaterialBean material = gson.fromJson(
                    cookBook.getCookbookMaterialJson(),
                    CookBookDetailBean.MaterialBean.class);
            cookBook.setCookBookMaterial(material);

            // 以推荐数据为准
            cookBook.setTitle(bean.getRecommendTitle());
            // The cover image is replaced only by a non-empty URL, while the title above is always
            // replaced, even by null.
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                cookBook.setImageCover(bean.getImgUrl());
            }
        }
        return cookBook;
    }

    /**
     * 数据转换
     *
     * @param list homeRecommendBeans
     */
    @NonNull
    public static List<HomeCookBookBean> toCookBookList(List<HomeRecommendBean> list) {
        // Always returns a new list, never null; each entry comes from toCookBook, so stored
        // extend objects are reused.
        List<HomeCookBookBean> goodsList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return goodsList;
        }

        for (HomeRecommendBean bean : list) {
            goodsList.add(toCookBook(bean));
        }
        return goodsList;
    }
}
