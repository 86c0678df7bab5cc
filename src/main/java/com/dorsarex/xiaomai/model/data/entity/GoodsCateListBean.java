package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a goods category: its sub-categories, banners and goods.
 */
public class GoodsCateListBean implements Serializable {

    private List<GoodsCategoryBean> cateList;
    private List<BannerListBean> bannerList;
    private List<GoodsStoreBean> goodsList;

    public List<GoodsCategoryBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<GoodsCategoryBean> cateList) {
        this.cateList = cateList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<GoodsStoreBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsStoreBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class BannerListBean implements Serializable {
        private String image;
        private String href;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
