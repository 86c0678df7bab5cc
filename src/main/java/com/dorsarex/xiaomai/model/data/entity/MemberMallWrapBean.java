package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * The member mall answer.
 */
public class MemberMallWrapBean {

    private List<MemberMallBean> memberGoodsList;

    public List<MemberMallBean> getMemberGoodsList() {
        return memberGoodsList;
    }
}
