package cn.udesk.muchat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the customer status update: whose status it is and whether pushes are switched off.
 */
public class StatusBean {

    @SerializedName("customer_euid")
    private String customerEuid;

    @SerializedName("push_switch")
    private boolean pushSwitch;

    public String getCustomerEuid() {
        return customerEuid;
    }

    public void setCustomerEuid(String customerEuid) {
        this.customerEuid = customerEuid;
    }

    public boolean isPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(boolean pushSwitch) {
        this.pushSwitch = pushSwitch;
    }
}
