package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * The "most in" (featured) content page answer: the banners (recommendList), the columns shown as
 * topics, and the recommended contents (RecommendBean: bizType 674 article, 673 recipe).
 */
public class MostInBean {

    private List<RecommendListBean> recommendList;
    private List<ColumnListBean> columnList;
    private List<RecommendBean> contentList;

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public List<RecommendBean> getContentList() {
        return contentList;
    }

    /**
     * A banner entry.
     */
    public static class RecommendListBean {

        private String imgUrl;
        private String title;
        private int bizType; // 674: 文章, 673: 食谱, 其他: 链接
        private int bizId;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getBizType() {
            return bizType;
        }

        public int getBizId() {
            return bizId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
