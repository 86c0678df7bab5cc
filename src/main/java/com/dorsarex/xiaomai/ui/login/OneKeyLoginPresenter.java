/*
 * Completes one-key login for a phone number supplied by the caller. It sends the phone, device
 * token and located city to MemberModel without validating the number or showing a loading view.
 * On success it posts the returned member as a LOGIN event on RxBus, reports a page switch and an
 * analytics login, and may toast a coupon message. Only after that does it call onLoginSuccess; on
 * error it toasts the message and calls onLoginFailed.
 */
package com.dorsarex.xiaomai.ui.login;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

//一键登录presenter
public class OneKeyLoginPresenter implements OneKeyLoginContract.Presenter {
    private OneKeyLoginContract.View2 view;
    private MemberModel model;
    private boolean agreed;

    public OneKeyLoginPresenter(OneKeyLoginContract.View2 view) {
        agreed = false;
        this.view = view;
        this.model = new MemberModel();
    }

    @Override
    public void oneKeyLogin(final String phone) {
        String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
        String cityName = "";
        // City stays empty when no location is available; getLocation is queried once to test and
        // again to read.
        if (DqgApplication.getLocation(DqgApplication.getAppContext()) != null) {
            cityName = DqgApplication.getLocation(DqgApplication.getAppContext()).getCity();
        }
        model.oneKeyLogin(phone, deviceToken, cityName, new ResultCallback<LoginMemberBean>() {
            @Override
            public void onSuccess(LoginMemberBean data) {
                // The LOGIN event goes out before onLoginSuccess, so subscribers see the new
                // member before the view reacts.
                saveLoginMember(data);
                BiReporter.reportPageSwitch("","",System.currentTimeMillis(),0L);
                if (needsCouponNotice(data)) {
                    view.showToast(data.getReceiveCouponsMsg());
                }
                //神策统计
                SensorsDataAPI.sharedInstance().login(data.getMemberId());
                view.onLoginSuccess();

            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
                view.onLoginFailed();

            }
        });

    }

    /**
     * Same rule as the password screen: receive-coupons code "1" and no stored last-login mobile.
     */
    private boolean needsCouponNotice(LoginMemberBean data) {
        return "1".equals(data.getReceiveCouponsCode()) && TextUtils.isEmpty(DqgApplication.getLastLoginMobile(view.getContext()));
    }


    private void saveLoginMember(LoginMemberBean data) {
        EventMsg msg = EventMsg.create()
                .setType(EventMsg.EventType.LOGIN)
                .setPayload(data);
        RxBus.getDefault().post(msg);
    }


    @Override
    public void destroy() {
        model.dispose();

    }
}
