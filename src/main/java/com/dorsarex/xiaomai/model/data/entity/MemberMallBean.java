package com.dorsarex.xiaomai.model.data.entity;

/**
 * An entry of the member mall goods list. The present code only passes these on (to the VIP
 * presenter's groupMallGoods), so no fields are read here yet.
 */
public class MemberMallBean {
}
