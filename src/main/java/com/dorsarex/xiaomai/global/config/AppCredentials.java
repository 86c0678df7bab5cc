package com.dorsarex.xiaomai.global.config;

/**
 * ***************************************
 * 描    述：存储第三方登录和分享需要用到的id/appkey等信息
 * 注    意: 需要同步修改微信相关配置
 * **************************************
 */
public class AppCredentials {

    //weibo

//   新浪微博的appkey
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    //appSecret

    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    // 应用的回调页
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    // 应用的权限
    public static final String WEIBO_SCOPE = "";

    //wechat

//微信的appid
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
//  微信的appSecret
public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
