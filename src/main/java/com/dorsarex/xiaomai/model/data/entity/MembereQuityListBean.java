package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Member equities (activities) of the current and of the next level.
 */
public class MembereQuityListBean {

    private List<LevelListBean> currentLevelList;
    private List<LevelListBean> nextLevelList;

    public List<LevelListBean> getCurrentLevelList() {
        return currentLevelList;
    }

    public List<LevelListBean> getNextLevelList() {
        return nextLevelList;
    }

    /**
     * One equity entry; pages of these travel in fragment arguments.
     */
    public static class LevelListBean implements Serializable {

        private int levelSort; // 排序
        private String equityName; // 权益名称

        public int getLevelSort() {
            return levelSort;
        }

        public String getEquityName() {
            return equityName;
        }
    }

    /**
     * Orders entries by levelSort, smallest first.
     */
    public static class SortByLevelSort implements Comparator<LevelListBean> {

        @Override
        public int compare(LevelListBean o1, LevelListBean o2) {
            return Integer.compare(o1.getLevelSort(), o2.getLevelSort());
        }
    }
}
