package com.dorsarex.xiaomai.model.data.entity;

/**
 * A growth task of the member centre.
 */
public class MemberTaskBean {

    private int taskId;
    private int taskType; // 207: 签到
    private String taskName;
    private boolean sign; // 已签到

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public boolean isSign() {
        return sign;
    }
}
