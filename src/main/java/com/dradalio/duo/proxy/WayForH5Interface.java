package com.dradalio.duo.proxy;

/**
 * Implemented by the page host and reached only through the AgencyControll proxy. Calls are
 * dropped after the Activity or Fragment is dead, so an implementation cannot rely on every page
 * call arriving.
 */
public interface WayForH5Interface {
    void exitSdk();                  //退出sdk
    void sdkShowLog(String string);  //sdk打印log
    void goOrder(String str);        //调用支付
    void goLogin();                  //去登录
    void getUserInfo();              //获取用户登录信息
    void goShare(String s);          //调用分享
    void setWebTitleAppearance(String str);        //设置webtitle是否显示
    void setCommonData(String data); //外部设置的一些参数(公有)
    void jddPaySuccess();            //通知支付成功
    void copyOrderData(String orderData);//复制订单号
    void openUdesk();                //打开udesk
    void callServicePhone(String servicePhone);//处理拨号逻辑
    void getLocationInfo();         //获取位置信息
    void startAuth(String authData);//开始授信认证
    void repeatCommitAuth(String authData);//刷新页面再次提交
    void checkContactsPermission(); //检测通讯录权限
    void uploadAddressBook();       //上传通讯录
    void authResubmit();            //授信失败重新提交认证
    void addBankCardSuccess();      //添加银行卡成功
    void selectedBankCardSuccess(); //选择银行卡
    void getProductOrderData();     //获取产品列表
    void setCommonResult(String jsChannel); //设置通用渠道号
    void refreshWebView();               //刷新webview
    /**
     * Receives the order number string passed from the page script.
     */
    void thirdPaySuccess(String jsOrderNum);

    void setPayUrl(String payUrl);
}
