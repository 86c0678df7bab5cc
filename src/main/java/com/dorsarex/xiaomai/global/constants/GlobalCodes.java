/*
 * Collects int and string constants shared across the app: request and action codes, status and
 * flag values, list-refresh modes and payment type strings. As interface fields they are
 * implicitly public static final. Being compile-time constants, they are copied into each class
 * that uses them, so changing a value requires rebuilding those classes. Many names share one
 * number (for example 0, 1 and 1122). Such names cannot be separate case labels in one switch, and
 * an int on its own cannot tell them apart.
 */
package com.dorsarex.xiaomai.global.constants;

/**
 * ***************************************
 * 描    述：通用的code，qiang注意；弱注意command code
 * **************************************
 */
public interface GlobalCodes {

    /**
     * Names in the CODE_n form carry only their number; CODE_10 has the same value as
     * DELIVERY_COUPON_DEDUCTION further down, so a check against either matches both.
     */
    int CODE_10 = 10;
    int CODE_40 = 40;
    /**
     * CODE_0 shares 0 with PAYMENT_0, STATUS_0, REGISTER, GET_BANNER and others, so comparing an
     * int against any of them gives the same result.
     */
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;
    int CODE_24 = 24;
    int CODE_172 = 172;
    int CODE_173 = 173;
    int CODE_1111 = 1111;
    int CODE_1655 = 1655;

    int CODE_1066 = 1066;
    int CODE_1635 = 1635;
    //获取店铺分类列表
    int GET_SHOP_CATEGORY_LIST = 1399;


    //搜索点击分类
    int SEARCH_CLICK_CATEGORY = 1437;
    //首页点击城市转盘部分
    int HOME_CLICK_CITY = 102;

    //下单扫描订单二维码或者条形码标识标识
    int ORDER_SCAN_CODE = 103;
    //下单切换列表标识标识
    int ORDER_SWITCH_LIST = 104;
    //下单切换网格标识标识
    int ORDER_SWITCH_GRID = 105;
    //备注
    int REMARK = 106;
    //地图一键定位
    int MAP_LOCATE = 107;
    //搜索地址
    int SEARCH_ADDRESS = 108;
    //选择自提地址
    int SELECT_PICKUP_ADDRESS = 25;
    //编辑地址
    int EDIT_ADDRESS = 26;

    //弹出地址选择界面
    int SHOW_ADDRESS_PICKER = 27;
    //地图搜索界面
    int MAP_SEARCH = 174;
    //微信登录
    int WECHAT_LOGIN = 1867;
    //发现接口
    int DISCOVER = 1751;
    //地址变化通知
    int ADDRESS_CHANGED_NOTICE = 1831;
    //是否已认证（完善个人信息）
    int IS_VERIFIED = 146;
    //1.为已认证2.为未认证（需要上传身份证照片）3.审核中
    int VERIFY_STATUS = 147;
    //我的现金券
    int MY_CASH_COUPON = 148;

    int CODE_149 = 149;
    //任务中心
    int TASK_CENTER = 150;
    //个人信息
    int PERSONAL_INFO = 28;
    //卡包数量接口
    int CARD_BAG_COUNT = 151;
    //个人中心概要接口
    int USER_CENTER_SUMMARY = 152;
    //提货卡二维码分享
    int PICKUP_CARD_QR_SHARE = 750;
    //根据状态,获取提货卡列表
    int PICKUP_CARD_LIST_BY_STATUS = 1067;
    //获取用户可领用和可领取提货卡
    int USER_RECEIVABLE_PICKUP_CARDS = 1068;
    //领取提货券
    int RECEIVE_PICKUP_COUPON = 1069;
    //获取最新配送地址
    int LATEST_DELIVERY_ADDRESS = 1227;
    //根据商品id获取提货卡列表
    int PICKUP_CARD_LIST_BY_GOODS = 1603;
int CODE_1636 = 1636;

    int CODE_1637 = 1637;


    int CODE_1638 = 1638;

    int CODE_1639 = 1639;

    //---------
    int IDENTITY_NOT_LOGGED_IN = 20; //未登录身份
    /**
     * The logged-in identity is 1 and the logged-out one is 20, so an int field left at Java's
     * default of 0 matches neither identity.
     */
    int IDENTITY_LOGGED_IN = 1; //登录身份
    //是否从登陆界面跳转到注册界面
    int FROM_LOGIN_TO_REGISTER = 218;

    //---------VERSION CHECK---------
    //这里得到的int码也是扫码的二维码类型码
    //商品分享
    int SHARE_GOODS = 17;
    //店铺分享
    int SHARE_SHOP = 18;


    //---------MAP MODULE---------
    int CODE_19 = 19;
    /**
     * GlobalCodes.CODE_100 is a separate field from BundleKeys.CODE_100, even though both hold
     * 100; each use resolves through the interface it names.
     */
    int CODE_100 = 100;

    int CODE_114 = 114;
    //添加卡包
    int ADD_CARD_BAG = 673;
    //提货卡领取
    int PICKUP_CARD_RECEIVE = 674;
    //商品详情
    int GOODS_DETAIL = 672;
    //个人中心订单
    int USER_CENTER_ORDERS = 879;
    //提货券详情
    int PICKUP_COUPON_DETAIL = 1752;
    //静态数据
    int STATIC_DATA_62 = 62;
    int STATIC_DATA_63 = 63;
    int STATIC_DATA_64 = 64;
    /**
     * CODE_62 and CODE_63 repeat STATIC_DATA_62 and STATIC_DATA_63, and STATIC_DATA_64 equals
     * SHARE_FOOD, so these pairs cannot be told apart by value.
     */
    int CODE_62 = 62;
    int CODE_63 = 63;
    //可用的独立红包
    int AVAILABLE_RED_PACKETS = 380;
    //优惠券信息查询
    int COUPON_INFO_QUERY = 382;
    int CODE_383 = 383;


    //商品评论列表刷新
    int REFRESH_GOODS_COMMENTS = 751;
    //资讯
    int NEWS = 840;
    //生活说
    int LIFE_TALK = 1037;
    //爱购
    int LOVE_BUY = 1122;
    int CODE_1123 = 1123;
//收货人
    int CONSIGNEE_INFO = 1178;
    //我的优惠券列表
    int MY_COUPON_LIST = 1634;

    int CODE_33 = 33;
    int CODE_34 = 34;

    int CODE_35 = 35;
    //提货券购买
    int PICKUP_COUPON_BUY = 496;
    int CODE_497 = 497;
    int CODE_498 = 498;
    int CODE_499 = 499;
    /**
     * PAYMENT_0 and PAYMENT_1 are ints, while PAY_TYPE_0, PAY_TYPE_1 and PAY_TYPE_WECHAT below are
     * strings, and an Integer never equals a String under equals, so compare with the kind that
     * matches the data.
     */
    int PAYMENT_0 = 0;
    int CODE_495 = 495;
    int PAYMENT_1 = 1;
    //选择支付方式
    int SELECT_PAY_METHOD = 2;
    //积分可用状态
    int POINTS_AVAILABLE_STATE = 3;
    String PAY_TYPE_0 = "0";
    String PAY_TYPE_1 = "1";
    //微信支付

    String PAY_TYPE_WECHAT = "2";
    int DIALOG_ACTION_0 = 0;
    //弹窗-取消
    int DIALOG_CANCEL = 1;
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
    int STATUS_4 = 4;
    int STATUS_5 = 5;
    /**
     * STATUS_NONE is -1, outside the 0 to 5 range of STATUS_0 to STATUS_5, so it marks the absence
     * of a status without clashing with any of them.
     */
    int STATUS_NONE = -1;
    //获取banner
    int GET_BANNER = 0;
    int BANNER_TYPE_1 = 1;
    //等于下拉刷新
    int REFRESH_PULL_DOWN = 0;


    int CODE_79 = 79;
    int CODE_80 = 80;
    //等于上拉刷新
    int REFRESH_PULL_UP = 0;
    //删除地址
    int ADDRESS_ACTION_DELETE = 1;
    //编辑地址
    int ADDRESS_ACTION_EDIT = 2;
    //等于下拉刷新
    int LIST_PULL_DOWN = 0;
    //等于上拉刷新
    int LIST_PULL_UP = 1;
    //跳转到支付
    int GO_TO_PAY = 2;
    //运费列表
    int FREIGHT_LIST = 3;
    //获取建议
    int GET_SUGGESTIONS = 236;
    //提交建议
    int SUBMIT_SUGGESTION = 237;
    //建议的设备类型
    int SUGGESTION_DEVICE_TYPE = 238;
    //验证验证码(注册与找回密码)
    int VERIFY_SMS_CODE = 728;
    //注册
    int REGISTER = 0;
    //找回密码
    int FIND_PASSWORD = 1;
    //修改支付密码
    int CHANGE_PAY_PASSWORD = 2;
    //忘记支付密码
    int FORGET_PAY_PASSWORD = 0;
    //修改支付密码
    int MODIFY_PAY_PASSWORD = 1;
    //实名认证
    int REAL_NAME_AUTH = 2;
    //处理对新功能介绍弹窗的操作
    int NEW_FEATURE_DIALOG = 0;
    //国内订单（本地订单）详情
    int LOCAL_ORDER_DETAIL = 109;
    //国际订单（全球购订单）详情
    int GLOBAL_ORDER_DETAIL = 110;
    //店铺商品列表
    int SHOP_GOODS_LIST = 111;
    //商品分类列表
    int GOODS_CATEGORY_LIST = 112;
    //商品搜索列表
    int GOODS_SEARCH_LIST = 113;
    //收货人
    int CONSIGNEE = 540;

    int CODE_1022 = 1022;
    int CODE_1023 = 1023;
    int CODE_1024 = 1024;
    /**
     * OPTION_, INDEX_, KIND_, MODE_ and LEVEL_ sets each start at 0 and rise by one, so they line
     * up with zero-based positions; POSITION_1 to POSITION_4 start at 1 instead.
     */
    int OPTION_0 = 0;
    int OPTION_1 = 1;
    int OPTION_2 = 2;
    int INDEX_0 = 0;
    int INDEX_1 = 1;
    int INDEX_2 = 2;
    int INDEX_3 = 3;
    int INDEX_4 = 4;
    int CODE_266 = 266;
    int CODE_267 = 267;
    int CODE_268 = 268;
    int CODE_269 = 269;
    int CODE_1351 = 1351;
    int CODE_206 = 206;
    int CODE_207 = 207;
    int CODE_208 = 208;
    int CODE_209 = 209;
    int CODE_210 = 210;
    int CODE_211 = 211;
    int CODE_284 = 284;
    int CODE_285 = 285;
    int CODE_286 = 286;
    int CODE_287 = 287;

    int CODE_727 = 727;
    //零元购区域列表
    int ZERO_BUY_AREA_LIST = 706;
    //提货券详情
    int PICKUP_VOUCHER_DETAIL = 762;
    //提货卡的id
    int PICKUP_CARD_ID = 763;
    //提货卡校验验证码和获取订单ID
    int PICKUP_CARD_VERIFY_CODE = 753;
    int CODE_754 = 754;
    //浏览记录
    int BROWSE_HISTORY = 681;
    //提货券可用支付列表
    int PICKUP_COUPON_PAY_LIST = 617;
    //跳转到订单详情
    int GO_TO_ORDER_DETAIL = 796;
    //提货卡领取记录接口
    int PICKUP_CARD_RECEIVE_RECORDS = 797;
    //提货券领取列表
    int PICKUP_COUPON_RECEIVE_LIST = 841;
    /**
     * CODE_201, CODE_202 and CODE_204 sit among PICKUP_CARD_RECEIVE_TRAFFIC (200) and
     * TRAFFIC_CARD_INFO (203), so every value from 200 to 204 is already taken.
     */
    int CODE_202 = 202;
    //领取到的流量
    int RECEIVED_DATA_TRAFFIC = 842;
    //流量提货卡领取状态
    int TRAFFIC_CARD_RECEIVE_STATUS = 843;
    int CODE_201 = 201;
    //流量提货卡信息
    int TRAFFIC_CARD_INFO = 203;
    //提货卡领取流量
    int PICKUP_CARD_RECEIVE_TRAFFIC = 200;
    int CODE_204 = 204;
    //资讯新增店铺推荐接口
    int NEWS_SHOP_RECOMMEND = 1662;
    //商户秘钥
    int MERCHANT_KEY = 0;
    //获取配送时间
    int GET_DELIVERY_TIME = 7;
    //判断是否可以使用配送券
    int CAN_USE_DELIVERY_COUPON = 8;
    //拥有可用配送券列表
    int AVAILABLE_DELIVERY_COUPONS = 9;
    //配送券抵扣钱数
    int DELIVERY_COUPON_DEDUCTION = 10;
//    次日达是否可用
    int NEXT_DAY_AVAILABLE = 13;
    //立即派送
    int DELIVER_NOW = 6;
    //是否当月
    int IS_CURRENT_MONTH = 288;
    //次月
    int NEXT_MONTH = 289;
    /**
     * CODE_1178 equals CONSIGNEE_INFO, so a check against one also matches the other.
     */
    int CODE_998 = 998;
    int CODE_999 = 999;
    int CODE_1178 = 1178;
    int CODE_491 = 491;
    //联系建议
    int CONTACT_SUGGESTION = 1640;
    //数码列表
    int DIGITAL_LIST = 1821;
    //电商渠道列表
    int ECOMMERCE_CHANNEL_LIST = 364;
    int CODE_365 = 365;
    //电商渠道列表
    String CHANNEL_TANG = "tang";
    /**
     * Channel names are strings. Literals are interned, but values built at runtime, such as from
     * parsed data, are separate objects, so compare them with equals rather than ==.
     */
    String CHANNEL_QU = "qu";
    String CHANNEL_SONG = "song";
    int FLAG_YES = 1;
    int FLAG_NO = 0;
    //首页全球已下单用户列表
    int HOME_GLOBAL_ORDERED_USERS = 0;
    int HOME_ORDERED_USERS_1 = 1;
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;


    int CODE_1479 = 1479;
    /**
     * STATE_ON/STATE_OFF use the same 1 and 0 as FLAG_YES/FLAG_NO, so either pair can test the
     * same stored value.
     */
    int STATE_ON = 1;
    int STATE_OFF = 0;
    int CODE_602 = 602;
    int CODE_603 = 603;
    int CODE_726 = 726;


    int KIND_0 = 0;
    int KIND_1 = 1;
    int KIND_2 = 2;
    int CODE_1153 = 1153;
    int CODE_1152 = 1152;
    int CODE_1154 = 1154;
    int CODE_1148 = 1148;
    int CODE_1149 = 1149;
    int CODE_1150 = 1150;
    int CODE_167 = 167;
    int CODE_169 = 169;
    int CODE_170 = 170;
    int CODE_441 = 441;
    int CODE_442 = 442;
    int CODE_443 = 443;
    int CODE_444 = 444;
    int CODE_115 = 115;
    int CODE_1194 = 1194;
    int VALUE_2 = 2;
    int CODE_1707 = 1707;

    int CODE_1182 = 1182;

    int CODE_1184 = 1184;
    /**
     * CODE_1122 equals LOVE_BUY and NEARBY_STORES, and CODE_1123 equals HIGHLIGHTS, so each of
     * these values has three or two names.
     */
    int CODE_1122 = 1122;
    int CODE_390 = 390;
    int CODE_391 = 391;
    int VALUE_1 = 1;
    int POSITION_1 = 1;
    int POSITION_2 = 2;
    int POSITION_3 = 3;
    int POSITION_4 = 4;
    int VALUE_35 = 35;
    //匿名评论
    int ANONYMOUS_COMMENT = 11;
    //是否刷新手机列表
    int REFRESH_PHONE_LIST = 5;
    //跳转到资讯编辑评论界面
    int GO_TO_NEWS_COMMENT_EDIT = 27;
    //分享美食
    int SHARE_FOOD = 64;
    int CODE_1019 = 1019;
    int CODE_1020 = 1020;
    int CODE_1021 = 1021;
    //拼团详情页
    int GROUP_BUY_DETAIL = 1238;
    //交易类型
    String TRADE_TYPE_0 = "0";
    String TRADE_TYPE_1 = "1";

    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    //收获
    int CONFIRM_RECEIPT = 447;
    //修改状态
    int CHANGE_STATUS = 448;
    //评价
    int EVALUATE = 446;
    /**
     * VALUE_1022 to VALUE_1024 repeat CODE_1022 to CODE_1024, and VALUE_35 repeats CODE_35, so
     * these names can stand in for each other wherever an int is compared.
     */
    int VALUE_1022 = 1022;
    int VALUE_1023 = 1023;
    int VALUE_1024 = 1024;
    /**
     * ROLE_1 is 1 and ADMIN is 0, so an int role left at Java's default of 0 compares equal to
     * ADMIN.
     */
    int ROLE_1 = 1;
    //管理员
    int ADMIN = 0;


    int VALUE_0 = 0;
    int CODE_1116 = 1116;
    int CODE_1117 = 1117;
    int CODE_1118 = 1118;
    int CODE_1209 = 1209;
    int CODE_1210 = 1210;
    int CODE_1211 = 1211;
    int CODE_1212 = 1212;
    int CODE_1213 = 1213;
    int CODE_1465 = 1465;
    int CODE_1466 = 1466;
    //门店提货券兑换详情
    int STORE_COUPON_EXCHANGE_DETAIL = 0;
    //赠送好友
    int GIFT_TO_FRIEND = 1137;
    //我的页面赠送卡片点击列表
    int MY_GIFT_CARD_LIST = 1136;
    /**
     * CODE_1135 comes right before MY_GIFT_CARD_LIST (1136) and GIFT_TO_FRIEND (1137), so 1135 to
     * 1137 are all in use.
     */
    int CODE_1135 = 1135;
    //支持配送的提货券列表
    int DELIVERABLE_COUPON_LIST = 1191;
    //立即配送接口
    int DELIVER_NOW_API = 1188;
    //配货中商品确认收获
    int CONFIRM_RECEIPT_IN_DELIVERY = 1167;
    //表示线下缴费
    String PAY_OFF_LINE = "OFF_LINE";
    //表示线上支付
    String PAY_ON_LINE = "ON_LINE";
    //拼团权益
    String OVERSEAS_ELECTION = "OVERSEAS_ELECTION";
    int CODE_1168 = 1168;
    int CODE_1169 = 1169;
    int CODE_1258 = 1258;
    int CODE_928 = 928;
    //根据产券品id获取分享文案
    int SHARE_TEXT_BY_PRODUCT = 613;
    //个人中心限时抢购列表
    int USER_CENTER_FLASH_SALE_LIST = 1101;
    //领取可用的提货卡
    int RECEIVE_AVAILABLE_PICKUP_CARD = 1138;
    //删除卡包
    int DELETE_CARD_BAG = 1228;
    //提货卡转增
    int PICKUP_CARD_TRANSFER = 1125;
    //获取提货券可兑换区域
    int COUPON_EXCHANGE_AREAS = 1349;
    //分享购物卡成功
    int SHARE_SHOPPING_CARD_SUCCESS = 568;
    //获取提货券续费按钮是否可见
    int RENEW_BUTTON_VISIBLE = 1300;
    //限时抢购进行中的商品列表
    int FLASH_SALE_ONGOING_GOODS = 1236;
    //用户可领用的提货券商品列表
    int USER_RECEIVABLE_COUPON_GOODS = 1128;
    //产品信息查询：查询产品信息供扫描成功回显使用
    int PRODUCT_INFO_QUERY = 1664;
    //新增或编辑朋友列表
    int SAVE_FRIEND = 55;
    //删除朋友
    int DELETE_FRIEND = 56;
    //添加朋友增加朋友到配货地址信息列表中
    int ADD_FRIEND = 5;
    //编辑朋友修改列表中已有朋友信息
    int EDIT_FRIEND = 6;
    //获取品类属性值列表
    int CATEGORY_ATTR_VALUES = 1355;
    //获取品类属性标题和id
    int CATEGORY_ATTR_TITLES = 1356;
    //拼团
    int GROUP_BUY = 3;
    //砍价
    int BARGAIN = 3;
    //需要商品信息
    int NEED_GOODS_INFO = 2;
    //地址选择返回
    int ADDRESS_SELECT_RESULT = 1;
    //我的订单数量
    int MY_ORDER_COUNT = 15;
    //用户中心延长打开路由
    int USER_CENTER_ROUTE = 30;
     //附近的门店
    int NEARBY_STORES = 1122;
    //画重点
    int HIGHLIGHTS = 1123;
    //购物清单列表
    int SHOPPING_LIST = 1;
    //用户可领用的有效期内的众筹商品列表
    int CROWDFUNDING_GOODS_LIST = 2;
    //众筹服务项目列表
    int CROWDFUNDING_SERVICE_LIST = 3;
    //发起众筹成功后分享
    int CROWDFUNDING_SHARE = 4;
    //众筹发起记录
    int CROWDFUNDING_RECORDS = 5;
    //零元购分享
    String CUSTOMER_URL_KEY = "customer_url_key";
    //刷新商品评论list
    int REFRESH_GOODS_COMMENT_LIST = 0;
    //刷新个人免费领券的记录
    int REFRESH_FREE_COUPON_RECORDS = 1;
    //2：刷奥运list
    int REFRESH_OLYMPIC_LIST = 2;
    //我的收益
    int MY_EARNINGS = 1709;
    /**
     * CODE_1708 sits between CODE_1707 and MY_EARNINGS (1709), so a new code in this range would
     * collide.
     */
    int CODE_1708 = 1708;
}
