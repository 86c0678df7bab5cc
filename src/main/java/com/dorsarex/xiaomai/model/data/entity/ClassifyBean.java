package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The classify page: the market and the food categories.
 */
public class ClassifyBean implements Serializable {

    private List<ClassifyCategoryBean> marketCateList;
    private List<ClassifyCategoryBean> foodsCateList;

    public List<ClassifyCategoryBean> getMarketCateList() {
        return marketCateList;
    }

    public void setMarketCateList(List<ClassifyCategoryBean> marketCateList) {
        this.marketCateList = marketCateList;
    }

    public List<ClassifyCategoryBean> getFoodsCateList() {
        return foodsCateList;
    }

    public void setFoodsCateList(List<ClassifyCategoryBean> foodsCateList) {
        this.foodsCateList = foodsCateList;
    }
}
