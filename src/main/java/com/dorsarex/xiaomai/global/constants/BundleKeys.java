/*
 * Gathers the string keys and int request codes that screens use when putting data into Intents
 * and Bundles. As interface members they are implicitly public static final. Their compile-time
 * values are inlined into each class that reads them, so a changed value only takes effect once
 * those classes are rebuilt.
 */
package com.dorsarex.xiaomai.global.constants;

/**
 * ***************************************
 * 描    述：统一管理Intent等存放数据时使用的key
 * **************************************
 */
public interface BundleKeys {

    String BUNDLE_DATA = "bundle_data";

    String SHARE_MESSAGE = "shareMessage";
    //游戏状态
    int GAME_STATUS = 0;
    //首页城市
    String HOME_ADDR_DATA = "homeAddrData";
    //等级
    String LEVEL_DATA = "level_data";
    //成长值
    String GROW_VALUE = "grow_value";
    //当前等级
    String CURRENT_LEVEL = "current_level";
//添加地址点击来源 0：首页点击经纬度跳转   1：个人中心选择地址更新地址操作
    String ADDR_FROM_TAG = "addrFromTag";
    /**
     * The int codes in this interface, 98 to 116, are all distinct, so any two of them can be
     * separate case labels in one switch.
     */
    int CODE_98 = 98;
    int CODE_99 = 99;
//新手暗号部分
    String WORLD_STATUS = "world_status";
    //添加地址类型 HOME：家 COMPANY：公司
    String ADDR_TYPE_TAG = "addrTypeTag";
    int CODE_100 = 100;
    int CODE_101 = 101;
//选择地址
    String MAP_TAG = "mapTag";
    //数据
    String DIALOG_PARAM = "dialogParam";
    //区域
    int AREA = 102;
    //公司
    int COMPANY = 103;

    /**
     * Keys are matched by exact text, so the writer and the reader must both use this constant
     * rather than a retyped copy of its value.
     */
    String LOCATION_TO_SEARCH = "locaiontToSearch";
    int CODE_106 = 106;
    int CODE_107 = 107;

    String LOCATION_MAP_DATA = "locaiontMapData";
    int CODE_108 = 108;
    //分类商品
    int CATEGORY_GOODS = 109;

    String TAG_TO_SEARCH = "tagToSearch";

    int CODE_110 = 110;
    //推荐
    int RECOMMEND = 111;
    //关注
    int FOLLOW = 112;
//游戏地址匹配只能下载好
    int GAME_ADDRESS_MATCH = 113;
//商品详情分享
    int GOODS_DETAIL_SHARE = 114;
//我的收藏
    int MY_FAVORITES = 115;
//购物卡分享
    int SHOPPING_CARD_SHARE = 116;
}
