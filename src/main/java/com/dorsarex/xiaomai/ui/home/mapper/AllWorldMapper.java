/*
 * Turns home sections into typed rows for a second adapter, in the same way as AllHarborMapper but
 * with its own set of section types. buildWorldItems goes through the sections in order and skips
 * those with nothing to show. It puts a search row first when any row was produced. Goods parsing
 * goes through AllHarborMapper.fillExtendObjects, so the shown beans carry parsed extend objects.
 */
package com.dorsarex.xiaomai.ui.home.mapper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.ui.home.allworld.adapter.AllWorldAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.AllWorldItem;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AllWorldMapper {

    /**
     * Returns a new list in section order; a null or empty section list gives an empty list with
     * no search row.
     */
    public static List<AllWorldItem> buildWorldItems(List<HomeSectionBean> sectionList, String searchName) {

        long start = System.currentTimeMillis();

        ArrayList<AllWorldItem> list = new ArrayList<>();
        if (sectionList != null && !sectionList.isEmpty()) {
            for (HomeSectionBean sectionBean : sectionList) {
                switch (sectionBean.getSectionType()) {
                    case 25:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().isEmpty()) {
                            continue;
                        }
                        list.add(new AllWorldItem(AllWorldAdapter.ItemType.BANNER, sectionBean.getRecommendList()));
                        break;
                    case 27:
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        list.add(new AllWorldItem(AllWorldAdapter.ItemType.TOP_CATEGORY, sectionBean.getRecommendList()));
                        break;
                    // Sections of types 1067 and 1068 are kept only when their content JSON is
                    // non-empty, and the row carries the whole section.
                    case 1067: //限时抢购
                        if (!TextUtils.isEmpty(sectionBean.getContentJson())) {
                            list.add(new AllWorldItem(AllWorldAdapter.ItemType.SCRAMBLE_BUY, sectionBean));
                        }
                        break;
                    case 1068: //拼团
                        if (!TextUtils.isEmpty(sectionBean.getContentJson())) {
                            list.add(new AllWorldItem(AllWorldAdapter.ItemType.GROUP_BUY, sectionBean));
                        }
                        break;
                    case 1069: // 专题
                        // As in AllHarborMapper, a section with no goods in any child's second
                        // sub-section adds no title.
                        if (sectionBean.getChildren() == null || sectionBean.getChildren().size() <= 0 ||
                                countSubGoods(sectionBean) <= 0) {
                            continue;
                        }
                        list.add(new AllWorldItem(AllWorldAdapter.ItemType.WORLD_MODULE_TITLE, sectionBean));
                        for (HomeSectionBean bean : sectionBean.getChildren()) {
                            if (bean.getChildren() == null || bean.getChildren().size() <= 1) {
                                continue;
                            }
                            HomeSectionBean secondSub = bean.getChildren().get(1);
                            if (secondSub.getRecommendList() == null || secondSub.getRecommendList().isEmpty()) {
                                continue;
                            }
                            // Every kept child's background colour is set to null here, so no
                            // colour is carried from one child to the next.
                            bean.setSectionBgcolor(null);
                            secondSub.getSectionBgcolor();
                            list.add(new AllWorldItem(AllWorldAdapter.ItemType.SUBJECT_TITLE, bean));
                            list.add(new AllWorldItem(AllWorldAdapter.ItemType.SUBJECT_GOODS_LIST, bean));
                            // Parses the child's goods and stores them on the beans that the
                            // SUBJECT_GOODS_LIST row reaches through the child.
                            AllHarborMapper.fillExtendObjects(secondSub.getRecommendList());
                        }
                        break;
                    case 148: // 券
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            // Position 0 becomes ADVERTISEMENT_MAX and the rest become
                            // ADVERTISEMENT_MIN. Because indexOf uses equals, a later bean equal
                            // to the first also gets MAX.
                            if (sectionBean.getRecommendList().indexOf(bean) == 0) {
                                list.add(new AllWorldItem(AllWorldAdapter.ItemType.ADVERTISEMENT_MAX, bean));
                            } else {
                                list.add(new AllWorldItem(AllWorldAdapter.ItemType.ADVERTISEMENT_MIN, bean));
                            }
                        }
                        break;
                    case 149: // 券
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            list.add(new AllWorldItem(AllWorldAdapter.ItemType.ADVERTISEMENT_MID, bean));
                        }
                        break;
                    case 152: // 商品列表
                        if (sectionBean.getRecommendList() == null || sectionBean.getRecommendList().size() <= 0) {
                            continue;
                        }
                        // The title row comes before the goods rows, and the goods are parsed
                        // after the rows are added.
                        list.add(new AllWorldItem(AllWorldAdapter.ItemType.WORLD_MODULE_TITLE, sectionBean));
                        for (HomeRecommendBean bean : sectionBean.getRecommendList()) {
                            list.add(new AllWorldItem(AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS, bean));
                        }
                        AllHarborMapper.fillExtendObjects(sectionBean.getRecommendList());
                        break;
                    default:
                        break;
                }
            }
        }

        // The search row goes in only when other rows exist.
        if (list.size() > 0) {
            list.add(0, new AllWorldItem(AllWorldAdapter.ItemType.SEARCH, searchName));
        }
        // Unlike AllHarborMapper, this log runs after the search row is inserted, so its time
        // includes that step.
        Logger.d((Object) ("AllHarborMapper map Home DataList cost time =" + (System.currentTimeMillis() - start)));

        return list;
    }

    /**
     * Adds up the goods counts of each child's second sub-section. For example, children with 2
     * and 4 goods give 6. Children with fewer than two sub-sections count 0.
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
     * These helpers parse a JSON array string into a typed list, using TypeToken to keep the
     * generic element type.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyGoods(String jsonString) {
        return GsonProvider.getGson().fromJson(jsonString, new TypeToken<List<PanicBuyGoodsBean>>() {}.getType());
    }

    private static List<LimitGroupGoodsBean> parseLimitGroupGoods(String jsonString) {
        return GsonProvider.getGson().fromJson(jsonString, new TypeToken<List<LimitGroupGoodsBean>>() {}.getType());
    }
}
