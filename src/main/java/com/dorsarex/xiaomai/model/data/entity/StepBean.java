package com.dorsarex.xiaomai.model.data.entity;

import android.graphics.drawable.Drawable;

/**
 * One step of a step view.
 */
public class StepBean {

    private String name;
    private int state;    // 1 done, 0 current, -1 not reached
    private float schedule;    // progress towards the next step, 0..1
    private Drawable drawable;

    public StepBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getSchedule() {
        return schedule;
    }

    public void setSchedule(float schedule) {
        this.schedule = schedule;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
