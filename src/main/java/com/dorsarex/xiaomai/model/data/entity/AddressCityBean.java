package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * A province or city of the bundled city list (city.json). A province holds its cities in sub.
 */
public class AddressCityBean {

    private String name;
    private List<AddressCityBean> sub;

    public String getName() {
        return name;
    }

    public List<AddressCityBean> getSub() {
        return sub;
    }
}
