package com.dorsarex.xiaomai.model.data.entity;

/**
 * Request body for buying a value card.
 */
public class CardGoodsInfoBean {

    private VirtualGoodsInfoBean virtualGoodsInfo;
    private int channel;
    private String memberId;
    private String token;
    private String payAmount; // 分
    private int payType;
    private Integer shopId;
    private int invoiceContentType;
    private int invoiceType;
    private int invoicePaperOrElectronic;
    private String invoiceNo;
    private String invoiceTitle;

    public void setVirtualGoodsInfo(VirtualGoodsInfoBean virtualGoodsInfo) {
        this.virtualGoodsInfo = virtualGoodsInfo;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoicePaperOrElectronic(int invoicePaperOrElectronic) {
        this.invoicePaperOrElectronic = invoicePaperOrElectronic;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public static class VirtualGoodsInfoBean {

        private int goodsId;
        private int goodsSkuId;
        private int num;
        private int packAmount;
        private int proId;
        private int proType;

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsSkuId(int goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPackAmount(int packAmount) {
            this.packAmount = packAmount;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }
    }
}
