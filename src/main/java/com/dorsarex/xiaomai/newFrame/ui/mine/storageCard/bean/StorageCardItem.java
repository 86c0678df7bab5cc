package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;

import java.util.List;

/**
 * One row of the buy-a-value-card page: its item type (the adapters' ItemType values) and the
 * recommend entries of the section it was made from (null for a row without data, such as the
 * hint row).
 */
public class StorageCardItem implements MultiItemEntity {

    private final int itemType;
    private final HomeSectionBean section;
    private final List<HomeRecommendBean> list;

    public StorageCardItem(int itemType, HomeSectionBean section) {
        this.itemType = itemType;
        this.section = section;
        this.list = section == null ? null : section.getRecommendList();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** The section the row was made from; null for a row without data. */
    public HomeSectionBean getSection() {
        return section;
    }

    /** The section's recommend entries. */
    public List<HomeRecommendBean> getList() {
        return list;
    }

    /** The same entries as getList, for callers that cast them themselves. */
    public Object getData() {
        return list;
    }
}
