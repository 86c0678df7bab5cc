package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.util;

import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter.New_StorageBuyCardAdapter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the buy-a-value-card page's sections into its rows. The page's sections come in page
 * order: the first is the title picture, the second the cards (a banner with one page per card),
 * the third the recommended coupons. Sections with no entries are left out, and the page always
 * ends with the hint row (buy, phone, service).
 */
public class StorageCardConverter {

    private static final int[] TYPES_BY_ORDER = {
            New_StorageBuyCardAdapter.ItemType.PIC_TITLE.getType(),
            New_StorageBuyCardAdapter.ItemType.CARD_LIST.getType(),
            New_StorageBuyCardAdapter.ItemType.CARD_COUPON.getType(),
    };

    private StorageCardConverter() {
    }

    public static List<StorageCardItem> convertCards(List<HomeSectionBean> sections) {
        List<StorageCardItem> items = new ArrayList<>();
        if (sections != null) {
            int index = 0;
            for (HomeSectionBean section : sections) {
                if (index >= TYPES_BY_ORDER.length) {
                    break;
                }
                if (section == null || section.getRecommendList() == null || section.getRecommendList().isEmpty()) {
                    index++;
                    continue;
                }
                items.add(new StorageCardItem(TYPES_BY_ORDER[index], section));
                index++;
            }
        }
        items.add(new StorageCardItem(New_StorageBuyCardAdapter.ItemType.CARD_HINT.getType(), null));
        return items;
    }
}
