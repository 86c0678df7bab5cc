/*
 * Flattens a ClassifyBean into the adapter's item list. A supermarket title comes first, followed
 * by one tile per market category, then a store title followed by one store tile per food
 * category. A section, title included, is left out when its list is null or empty, so a bean with
 * neither list yields an empty list. data itself must be non-null.
 */
package com.dorsarex.xiaomai.ui.classify.builder;

import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.model.data.entity.ClassifyCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;
import com.dorsarex.xiaomai.ui.classify.model.ClassifyItem;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListBuilder {

    public static List<ClassifyItem> build(ClassifyBean data) {
        // For example, 2 market categories and 1 food category give the types 3, 2, 2, 0, 1.
        ArrayList<ClassifyItem> items = new ArrayList<>();

        List<ClassifyCategoryBean> goodsItems = data.getMarketCateList();
        if (goodsItems != null && !goodsItems.isEmpty()) {
            // Title rows carry no data; their holders ignore it.
            items.add(new ClassifyItem(ClassifyAdapter.TypeConfig.SUPERMARKET_MODULE_TITLE.type, null));

            for (int i = 0; i < goodsItems.size(); i++) {
                items.add(new ClassifyItem(ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM.type, goodsItems.get(i)));
            }
        }

        List<ClassifyCategoryBean> storeItems = data.getFoodsCateList();
        if (storeItems != null && !storeItems.isEmpty()) {
            items.add(new ClassifyItem(ClassifyAdapter.TypeConfig.STORE_MODULE_TITLE.type, null));

            for (ClassifyCategoryBean categoryBean : storeItems) {
                // Each food category is copied into a StoreBean (cover to icon, plus id and name)
                // with a fixed store type, so it binds through StoreHolder.
                StoreBean storeBean = new StoreBean();
                storeBean.setStoreIcon(categoryBean.getCateCover());
                storeBean.setStoreId(categoryBean.getCateId());
                storeBean.setStoreName(categoryBean.getCateName());
                storeBean.setStoreType(63);
                items.add(new ClassifyItem(ClassifyAdapter.TypeConfig.STORE_ITEM.type, storeBean));
            }
        }


        return items;
    }

}
