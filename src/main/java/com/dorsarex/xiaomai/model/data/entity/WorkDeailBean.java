package com.dorsarex.xiaomai.model.data.entity;

/**
 * A work (photo of a cooked recipe) a member shared.
 */
public class WorkDeailBean {

    private String title;
    private String worksImages;
    private String worksContent;
    private String nickName;
    private String photo;

    public String getTitle() {
        return title;
    }

    public String getWorksImages() {
        return worksImages;
    }

    public String getWorksContent() {
        return worksContent;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }
}
