package com.dorsarex.xiaomai.newFrame.model.response;

/**
 * Answer of invite/shareShortLinkGb: the title and count the group-buy share message shows.
 */
public class ShopInfoBean {

    private String title;

    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
