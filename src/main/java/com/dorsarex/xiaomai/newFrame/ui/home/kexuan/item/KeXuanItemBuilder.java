/*
 * Turns home sections into a flat list of KeXuanItem rows, in input order, picking the row types
 * from each section's type. Sections whose type is not handled, or whose content is empty, add no
 * rows. For every goods list that produces rows, AllHarborMapper.fillExtendObjects is called on
 * the recommend list in place. The 1637 case also writes an H5 URL onto its section.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item;

import android.text.TextUtils;

import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.adapter.New_KeXuanAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;

import java.util.ArrayList;
import java.util.List;

public class KeXuanItemBuilder {

    /**
     * Null or empty input returns a new empty list, never null.
     */
    public static List<KeXuanItem> buildItems(List<HomeSectionBean> datas) {
        ArrayList<KeXuanItem> items = new ArrayList<>();
        if (datas == null || datas.isEmpty())
            return items;

        for (HomeSectionBean otherBean : datas) {
            // There is no default case: other section types add nothing here but are still checked
            // by the scramble-buy test below.
            switch (otherBean.getSectionType()) {
                case 25:
                    if (otherBean.getRecommendList() != null && !otherBean.getRecommendList().isEmpty()) {
                        // Banner and top-category rows each take the whole recommend list as one
                        // item's data.
                        items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.KEXUAN_BANNER, otherBean.getRecommendList()));
                    }
                    break;
                case 27:
                    if (otherBean.getRecommendList() != null && otherBean.getRecommendList().size() > 0) {
                        items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.TOP_CATEGORY, otherBean.getRecommendList()));
                    }
                    break;
                case 28:
                    if (otherBean.getRecommendList() != null && otherBean.getRecommendList().size() > 0) {
                        // One title row carrying the section, then one row per goods; for example,
                        // 3 goods give 4 rows.
                        items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.KEXUAN_MODULE_TITLE, otherBean));
                        for (HomeRecommendBean goods : otherBean.getRecommendList()) {
                            items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.TOP_GOODS_LIST, goods));
                        }

                        //填充其他拓展属性数据
                        AllHarborMapper.fillExtendObjects(otherBean.getRecommendList());
                    }
                    break;
                case 1637:
                    // Needs at least two children: child 0 supplies the H5 link and child 1
                    // supplies the goods.
                    if (otherBean.getChildren() != null && otherBean.getChildren().size() > 1) {
                        //获取h5跳转Url
                        HomeSectionBean h5Section = otherBean.getChildren().get(0);
                        if (h5Section.getRecommendList() != null && !h5Section.getRecommendList().isEmpty()) {
                            // The URL is stored on the parent even when child 1 has no goods and
                            // no rows are added.
                            otherBean.setH5Url(h5Section.getRecommendList().get(0).getLinkUrl());
                        }
                        //展示商品
                        HomeSectionBean goodsSection = otherBean.getChildren().get(1);
                        if (goodsSection.getRecommendList() != null && !goodsSection.getRecommendList().isEmpty()) {
                            // Both the title row and the list row carry the parent section, not
                            // the goods child.
                            items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.STAR_GOODS_TITLE, otherBean));
                            items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.STAR_GOODS_LIST, otherBean));
                            //填充其他拓展属性数据，直接使用children
                            AllHarborMapper.fillExtendObjects(goodsSection.getRecommendList());
                        }
                    }
                    break;
                case 1638:
                    // countSubGoods is called only after the null check, because it loops over
                    // getChildren() directly. So a title is added only if at least one child will
                    // add goods rows.
                    if (otherBean.getChildren() != null && otherBean.getChildren().size() > 0
                            && countSubGoods(otherBean) > 0) {
                        items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.KEXUAN_MODULE_TITLE, otherBean));
                        for (HomeSectionBean child : otherBean.getChildren()) {
                            if (child.getChildren() != null && child.getChildren().size() > 1) {
                                HomeSectionBean goodsSection = child.getChildren().get(1);
                                if (goodsSection.getRecommendList() != null && !goodsSection.getRecommendList().isEmpty()) {
                                    // Each qualifying child adds a cover row and a list row. For
                                    // example, child A with 2 goods and child B with one child
                                    // give: title, A cover, A list.
                                    items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.OEM_GOODS_COVER, child));
                                    items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.OEM_GOODS_LIST, child));
                                    //填充其他拓展属性数据，直接使用children
                                    AllHarborMapper.fillExtendObjects(goodsSection.getRecommendList());
                                }
                            }
                        }
                    }
                    break;
                case 1639:
                    // Same pattern as type 28, using recommend-goods row types.
                    if (otherBean.getRecommendList() != null && otherBean.getRecommendList().size() > 0) {
                        items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS_TITLE, otherBean));
                        for (HomeRecommendBean ol : otherBean.getRecommendList()) {
                            items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS, ol));
                        }

                        //填充其他拓展属性数据
                        AllHarborMapper.fillExtendObjects(otherBean.getRecommendList());
                    }
                    break;
            }

            // Runs after the switch for every section. A type 27 section with contentJson adds a
            // scramble-buy row after its category row, and type 1636 adds only this row.
            if ((otherBean.getSectionType() == 27
                    || otherBean.getSectionType() == 1636)
                    && !TextUtils.isEmpty(otherBean.getContentJson())) {
                items.add(new KeXuanItem(New_KeXuanAdapter.ItemType.KEXUAN_SCRAMBLE_BUY, otherBean));
            }
        }
        return items;
    }

    /**
     * Adds up the sizes of the recommend lists at child index 1 of every child that has two or
     * more children. For example, lists of 2 and 3 give 5.
     */
    private static int countSubGoods(HomeSectionBean bean) {
        int count = 0;
        for (HomeSectionBean child : bean.getChildren()) {
            if (child.getChildren() != null && child.getChildren().size() > 1) {
                if (child.getChildren().get(1).getRecommendList() != null &&
                        child.getChildren().get(1).getRecommendList().size() > 0) {
                    count += child.getChildren().get(1).getRecommendList().size();
                }
            }
        }
        return count;
    }
}
