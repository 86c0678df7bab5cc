package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * The level steps built from the member levels, and the hint how much growth value the next
 * level still needs.
 */
public class LevelStepDataBean {

    private String msg;
    private List<StepBean> steps;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<StepBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepBean> steps) {
        this.steps = steps;
    }
}
