package com.dorsarex.xiaomai.model.data.entity;

/**
 * One entry of the service grid on the mine page.
 */
public class MineServiceItemBean {

    private String name;
    private int icon; // drawable resource
    private int serviceType;

    public MineServiceItemBean(String name, int icon, int serviceType) {
        this.name = name;
        this.icon = icon;
        this.serviceType = serviceType;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getServiceType() {
        return serviceType;
    }
}
