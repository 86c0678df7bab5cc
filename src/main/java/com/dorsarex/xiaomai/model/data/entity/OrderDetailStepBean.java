/*
 * Carries a list of step beans together with two text fields, with plain getters and setters and
 * no logic; the list reference is stored and returned as given, and all three fields start null.
 */
package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

public class OrderDetailStepBean {

    private List<StepBean> stepBeans;
    private String upLineMsg;
    private String lastNodeStr;

    public List<StepBean> getStepBeans() {
        return stepBeans;
    }

    public void setStepBeans(List<StepBean> stepBeans) {
        this.stepBeans = stepBeans;
    }

    public String getUpLineMsg() {
        return upLineMsg;
    }

    public void setUpLineMsg(String upLineMsg) {
        this.upLineMsg = upLineMsg;
    }

    public String getLastNodeStr() {
        return lastNodeStr;
    }

    public void setLastNodeStr(String lastNodeStr) {
        this.lastNodeStr = lastNodeStr;
    }
}
