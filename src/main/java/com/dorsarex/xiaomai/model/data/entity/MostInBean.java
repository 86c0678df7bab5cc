package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * The "most in" (featured) content page answer.
 */
public class MostInBean {

    private List<RecommendListBean> recommendList;

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    /**
     * A banner entry.
     */
    public static class RecommendListBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
