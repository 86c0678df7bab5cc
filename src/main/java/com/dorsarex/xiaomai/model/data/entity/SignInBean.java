package com.dorsarex.xiaomai.model.data.entity;

/**
 * The answer to a sign-in task: signed or not, the points it gave, or why it was refused.
 */
public class SignInBean {

    private boolean canSign;
    private String pointsRuleValue;
    private String qualification;

    public boolean isCanSign() {
        return canSign;
    }

    public String getPointsRuleValue() {
        return pointsRuleValue;
    }

    public String getQualification() {
        return qualification;
    }
}
