package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One module of an article or recipe detail; moduleType is its row type (642 text, 643/644
 * picture, 645 video, 646 blank, 647-649 one to three goods per row, 695 step).
 */
public class ModularListBean implements MultiItemEntity, Serializable {

    private int moduleType;
    private String text;
    private String describe;
    private String imgUrl;
    private String url;
    private String linkAddress;
    private int moduleGoodsCount;
    private List<GoodsStoreBean> moduleGoodsList;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public int getModuleGoodsCount() {
        return moduleGoodsCount;
    }

    public void setModuleGoodsCount(int moduleGoodsCount) {
        this.moduleGoodsCount = moduleGoodsCount;
    }

    public List<GoodsStoreBean> getModuleGoodsList() {
        return moduleGoodsList;
    }

    public void setModuleGoodsList(List<GoodsStoreBean> moduleGoodsList) {
        this.moduleGoodsList = moduleGoodsList;
    }

    @Override
    public int getItemType() {
        return moduleType;
    }
}
