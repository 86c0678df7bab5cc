package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.BuyValueCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the old buy-a-value-card page (BuyValueCardAdapter).
 */
public class StorageCardSections {

    private StorageCardSections() {
    }

    public static class StorageCardMapper {

        private StorageCardMapper() {
        }

        /**
         * The first section with entries is the title picture; each later one is a card row.
         */
        public static List<StorageCardItem> toSections(List<HomeSectionBean> sections) {
            List<StorageCardItem> items = new ArrayList<>();
            if (sections == null) {
                return items;
            }
            for (HomeSectionBean section : sections) {
                if (section == null || section.getRecommendList() == null || section.getRecommendList().isEmpty()) {
                    continue;
                }
                int type = items.isEmpty() ? BuyValueCardAdapter.ItemType.PIC_TITLE.getType()
                        : BuyValueCardAdapter.ItemType.CARD_LIST.getType();
                items.add(new StorageCardItem(type, section));
            }
            return items;
        }
    }
}
