package com.dorsarex.xiaomai.live.ui.play.gift;

import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;

import java.util.List;

/**
 * The room's gift list, loaded once per room, and the gift the viewer has picked in the gift
 * dialog.
 */
public enum GiftManager {

    MANAGER;

    private List<ResLiveGiftBean> giftList;
    private ResLiveGiftBean selectedGift;

    public List<ResLiveGiftBean> getGiftList() {
        return giftList;
    }

    /** Replacing the list (null clears it) also clears the pick. */
    public void setGiftList(List<ResLiveGiftBean> giftList) {
        this.giftList = giftList;
        this.selectedGift = null;
    }

    public ResLiveGiftBean getSelectedGift() {
        return selectedGift;
    }

    /** Picks a gift from the list; only one is marked selected at a time. */
    public void setSelectedGift(ResLiveGiftBean gift) {
        if (giftList != null) {
            for (ResLiveGiftBean bean : giftList) {
                bean.setSelected(bean == gift);
            }
        }
        this.selectedGift = gift;
    }
}
