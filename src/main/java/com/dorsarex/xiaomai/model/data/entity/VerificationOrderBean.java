package com.dorsarex.xiaomai.model.data.entity;

/**
 * Result of checking a flash-buy order against the shop the user is in.
 */
public class VerificationOrderBean {

    private VerificationShopLocation verificationShopLocation;

    public VerificationOrderBean() {
    }

    public VerificationShopLocation getVerificationShopLocation() {
        return verificationShopLocation;
    }

    public void setVerificationShopLocation(VerificationShopLocation verificationShopLocation) {
        this.verificationShopLocation = verificationShopLocation;
    }

    /**
     * The shop the order would be verified at; null when unchanged.
     */
    public static class VerificationShopLocation {

        private ShopBean shop;

        public VerificationShopLocation() {
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }
    }
}
