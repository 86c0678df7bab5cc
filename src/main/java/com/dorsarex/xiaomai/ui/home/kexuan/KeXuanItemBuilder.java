/*
 * Flattens the sections of one home screen into the ordered list of KeXuanItem rows the adapter
 * shows. buildItems walks the sections in order and, by section type, emits zero or more rows per
 * section, some holding the whole section and some holding a single recommendation. It also passes
 * each recommendation list it shows to AllHarborMapper.fillExtendObjects. A search row carrying
 * the keyword goes first, but only when some section produced a row, and countSecondChildGoods
 * decides whether the nested goods module has anything to show.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import android.text.TextUtils;

import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.ui.home.kexuan.adapter.KeXuanAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;

import java.util.ArrayList;
import java.util.List;

public class KeXuanItemBuilder {

    /**
     * Returns a new list on every call, and null or empty sections give an empty list with no
     * search row. A section whose type matches no case adds nothing, and rows keep the order of
     * the sections they come from.
     */
    public static List<KeXuanItem> buildItems(List<HomeSectionBean> sections, String keyword) {
        List<KeXuanItem> items = new ArrayList<>();
        if (sections == null || sections.isEmpty()) {
            return items;
        }
        for (HomeSectionBean section : sections) {
            switch (section.getSectionType()) {
                case 25://首页轮播banner
                    if (section.getRecommendList() != null && !section.getRecommendList().isEmpty()) {
                        items.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_BANNER, section.getRecommendList()));
                    }
                    break;
                case 27: // 分类
                    if (section.getRecommendList() != null && section.getRecommendList().size() > 0) {
                        items.add(new KeXuanItem(KeXuanAdapter.ItemType.TOP_CATEGORY, section.getRecommendList()));
                    }
                    // 不 break，继续检查抢购内容
                case 1636: // 抢购模块
                    // Reached both for type 1636 and, by fall-through, for type 27, so a category
                    // section with a non-empty contentJson yields a category row followed by a
                    // scramble-buy row.
                    if (!TextUtils.isEmpty(section.getContentJson())){
                        items.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_SCRAMBLE_BUY, section));
                    }
                    break;
                case 28://榜单
                    if (section.getRecommendList() != null && section.getRecommendList().size() > 0) {
                        // One title row holding the section, then one row per recommendation, so
                        // three recommendations give four rows in this order.
                        items.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_MODULE_TITLE, section));
                        for (HomeRecommendBean bean : section.getRecommendList()) {
                            items.add(new KeXuanItem(KeXuanAdapter.ItemType.TOP_GOODS_LIST, bean));
                        }
                        AllHarborMapper.fillExtendObjects(section.getRecommendList());
                    }
                    break;
                case 1637://明星单品
                    // At least two children are needed: the first only supplies the link and the
                    // second supplies the goods. The H5 url is set from child 0 even when child 1
                    // is empty and no rows are added.
                    if (section.getChildren() != null && section.getChildren().size() > 1) {
                        HomeSectionBean bean = section.getChildren().get(0);
                        if (bean.getRecommendList() != null && !bean.getRecommendList().isEmpty()) {
                            section.setH5Url(bean.getRecommendList().get(0).getLinkUrl());
                        }
                        HomeSectionBean bean1 = section.getChildren().get(1);
                        if (bean1.getRecommendList() != null && !bean1.getRecommendList().isEmpty()) {
                            items.add(new KeXuanItem(KeXuanAdapter.ItemType.STAR_GOODS_TITLE, section));
                            items.add(new KeXuanItem(KeXuanAdapter.ItemType.STAR_GOODS_LIST, section));
                            AllHarborMapper.fillExtendObjects(bean1.getRecommendList());
                        }
                    }
                    break;
                case 1638://OEM好货
                    // The title is only added when countSecondChildGoods totals more than zero, so
                    // a module with no goods at all gets no lone title. For example, child A whose
                    // second child holds 3 goods and child B with a single child give a count of 3
                    // and the rows title, A cover, A list, while B is skipped.
                    if (section.getChildren() != null && section.getChildren().size() > 0 && countSecondChildGoods(section) > 0) {
                        items.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_MODULE_TITLE, section));
                        for (HomeSectionBean bean : section.getChildren()) {
                            if (bean.getChildren() != null && bean.getChildren().size() > 1) {
                                HomeSectionBean bean2 = bean.getChildren().get(1);
                                if (bean2.getRecommendList() != null && !bean2.getRecommendList().isEmpty()) {
                                    items.add(new KeXuanItem(KeXuanAdapter.ItemType.OEM_GOODS_COVER, bean));
                                    items.add(new KeXuanItem(KeXuanAdapter.ItemType.OEM_GOODS_LIST, bean));
                                    AllHarborMapper.fillExtendObjects(bean2.getRecommendList());
                                }
                            }
                        }
                    }
                    break;
                case 1639://推荐商品
                    if (section.getRecommendList() != null && section.getRecommendList().size() > 0) {
                        items.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS_TITLE, section));
                        for (HomeRecommendBean bean : section.getRecommendList()) {
                            items.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS, bean));
                        }
                        AllHarborMapper.fillExtendObjects(section.getRecommendList());
                    }
                    break;
            }
        }
        if (items.size() > 0) {
            // Inserted at index 0 after the loop so the search row sits first. A page that
            // produced no rows stays empty, without a search row.
            items.add(0, new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_SEARCH, keyword));
        }
        return items;
    }

    /**
     * Sums the recommendation counts of each child's second child (index 1), and children with
     * fewer than two children or an empty list add nothing. Callers must check first that
     * getChildren() is non-null, because the loop dereferences it.
     */
    private static int countSecondChildGoods(HomeSectionBean section) {
        int count = 0;
        for (HomeSectionBean bean : section.getChildren()) {
            if (bean.getChildren() != null && bean.getChildren().size() > 1 && bean.getChildren().get(1).getRecommendList() != null && bean.getChildren().get(1).getRecommendList().size() > 0) {
                count += bean.getChildren().get(1).getRecommendList().size();
            }
        }
        return count;
    }

}
