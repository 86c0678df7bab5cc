package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A recipe as a home section shows it: the cookbook plus its cooking time and materials.
 */
public class HomeCookBookBean extends CookBookBean {

    private String introduce;
    private CookingTime cookingTime;
    private String cookbookMaterialJson;    // the materials as a JSON string of its own
    private CookBookDetailBean.MaterialBean cookBookMaterial;    // cookbookMaterialJson parsed

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public CookingTime getCookingTime() {
        return cookingTime;
    }

    public void setCookingTime(CookingTime cookingTime) {
        this.cookingTime = cookingTime;
    }

    public String getCookbookMaterialJson() {
        return cookbookMaterialJson;
    }

    public void setCookbookMaterialJson(String cookbookMaterialJson) {
        this.cookbookMaterialJson = cookbookMaterialJson;
    }

    public CookBookDetailBean.MaterialBean getCookBookMaterial() {
        return cookBookMaterial;
    }

    public void setCookBookMaterial(CookBookDetailBean.MaterialBean cookBookMaterial) {
        this.cookBookMaterial = cookBookMaterial;
    }

    public static class CookingTime implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
