/*
 * Pairs a module name with a show flag for gray-release control; @SerializedName fixes the Gson
 * JSON keys as isShow and moduleName, so renaming the fields leaves the keys unchanged.
 */
package com.dorsarex.xiaomai.model.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 灰度发布控制bean
 */
public class GrayModuleBean {

    @SerializedName("isShow")
    private boolean isShow;
    @SerializedName("moduleName")
    private String moduleName;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
