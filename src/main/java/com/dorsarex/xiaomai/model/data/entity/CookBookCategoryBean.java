package com.dorsarex.xiaomai.model.data.entity;

/**
 * A recipe category of the find page. select marks the category shown.
 */
public class CookBookCategoryBean {

    private int cookbookCategoryId;
    private String name;
    private boolean select;

    public int getCookbookCategoryId() {
        return cookbookCategoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
