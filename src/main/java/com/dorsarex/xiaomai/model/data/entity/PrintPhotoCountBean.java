package com.dorsarex.xiaomai.model.data.entity;

/**
 * How many photos may be printed and how many already were.
 */
public class PrintPhotoCountBean {

    private int allCounts;
    private int alreadyCounts;

    public PrintPhotoCountBean() {
    }

    public int getAllCounts() {
        return allCounts;
    }

    public void setAllCounts(int allCounts) {
        this.allCounts = allCounts;
    }

    public int getAlreadyCounts() {
        return alreadyCounts;
    }

    public void setAlreadyCounts(int alreadyCounts) {
        this.alreadyCounts = alreadyCounts;
    }
}
