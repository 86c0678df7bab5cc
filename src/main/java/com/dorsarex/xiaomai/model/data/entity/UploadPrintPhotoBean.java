package com.dorsarex.xiaomai.model.data.entity;

/**
 * An uploaded photo for printing.
 */
public class UploadPrintPhotoBean {

    private String url;

    public UploadPrintPhotoBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
