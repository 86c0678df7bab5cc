/*
 * Carries one app event as a type from the nested enum plus an untyped payload. create() returns a
 * fresh message, and each setter returns the same instance so calls chain. For example,
 * EventMsg.create().setType(PAY_SUCCEED) is the form the Alipay payer posts on the EventBus.
 */
package com.dorsarex.xiaomai.global.common;

/**
 * ***************************************
 * 描    述：标准的事件模型
 * **************************************
 */
public class EventMsg {
    /**
     * Starts as EMPTY, so a message built without setType never carries a null type.
     */
    public EventType type = EventType.EMPTY;
    public Object payload;

    public static EventMsg create() {
        return new EventMsg();
    }

    /**
     * Stores the reference as given, so a reader must cast it back to whatever type the sender
     * used.
     */
    public EventMsg setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public EventMsg setType(EventType type) {
        this.type = type;
        return this;
    }

    public enum EventType {
        HOME_COLOR_BG, //home页颜色变换
        HOME_SITE,        //home页顶部位置显示
        HOME_BANNER_STATE,    //home页状态变化，给banner传递状态用不同的点
        EMPTY, LOGIN, CART_CHANGED, LOGOUT, REFRESH_ORDER_STATUS, REFRESH_MEMBER_INFO, REFRESH_COMMENT_DATA, REFRESH_ORDER_DATA,REFRESH_ORDERINFO,
        PAY_SUCCEED, PAY_FAILED, PAY_CANCELED, LOCATION_CHANGED, LOCATION_CHANGED_UPDATE, SHOP_CHANGED, REFRESH_COLUMN, REFRESH_GASTRONOME, REFRESH_RECIPE_COMMENT, REFRESH_ARTICLE, SAVE_PIC_SUCCESS, SAVE_PIC_FAILED, FINISH_SCAN, SAVE_ID_CARD_SUCCESS, FLASH_ORDER_INPUT_CHECK_ERROR, GRAY_MODULE_CONFIG_CHANGED, GET_LIVE_ROOM_INFO_SUCCESS,QUIT_LIVE_ROOM, ATTENTION_SUCESS,CANCLE_ATTENTION, GIFT_SELECT_CHANGE,SEND_GIFT,PANIC_BUY_TIME_OUT,FLASH_ORDER_CREATED,GO_TO_VIP_CODE_VIE,CANCLE_ORDER_REFUND,
        REFUND_INFO_GET_SUCESS,UPLOAD_LOGISTICS_SUCESS,CNCLE_ORDER_SUCESS,
        HOME_O2O_PANIC_TIME_COUNT_DOWN_END,HOME_WORLD_PANIC_TIME_COUNT_DOWN_END,HOME_GET_STORE_DATA_SUCESS,GET_MEMBER_BMI_SUCESS,HEARDERCOLOR_ONE,HEARDERCOLOR_TOW //首页顶部点击三个类型之后的颜色   O2O全球提货券

    }
}
