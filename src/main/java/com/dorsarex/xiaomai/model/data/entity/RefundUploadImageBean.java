package com.dorsarex.xiaomai.model.data.entity;

/**
 * One uploaded refund picture.
 */
public class RefundUploadImageBean {

    private String fileName;

    public RefundUploadImageBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
