package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The panic-buy (flash sale) list and whether a round starts or runs right now.
 */
public class PanicBuyBean implements Serializable {

    private boolean hasBeginAtOnce;
    private boolean hasOngoingAtOnce;
    private List<PanicBuyGoodsBean> proGoodsList;

    public boolean isHasBeginAtOnce() {
        return hasBeginAtOnce;
    }

    public void setHasBeginAtOnce(boolean hasBeginAtOnce) {
        this.hasBeginAtOnce = hasBeginAtOnce;
    }

    public boolean isHasOngoingAtOnce() {
        return hasOngoingAtOnce;
    }

    public void setHasOngoingAtOnce(boolean hasOngoingAtOnce) {
        this.hasOngoingAtOnce = hasOngoingAtOnce;
    }

    public List<PanicBuyGoodsBean> getProGoodsList() {
        return proGoodsList;
    }

    public void setProGoodsList(List<PanicBuyGoodsBean> proGoodsList) {
        this.proGoodsList = proGoodsList;
    }
}
