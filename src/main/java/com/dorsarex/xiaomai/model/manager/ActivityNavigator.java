/*
 * Static helpers that open screens from numeric type codes and broadcast refresh events for
 * member, order and comment data over the default EventBus. Each refresh posts an EventMsg with a
 * null payload. The member refresh is posted only after a class-name lookup succeeds.
 */
package com.dorsarex.xiaomai.model.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class ActivityNavigator {

    /**
     * Codes 206 and 210 both open the main screen. 208 opens the order list at the wait-comment
     * status and passes the code as a string along with subType. 209 opens goods categories and
     * 211 opens an invitation web page. Any other code does nothing.
     */
    public static void navigateByType(int type, int subType, Activity activity) {
        switch (type) {
            case 206://首页
                New_MainActivity.start(activity);
                break;
            case 208:
                MyOrderListActivity.startWithTask(activity,
                        OrderConfig.WAIT_COMMENT.getStatus(),
                        null, false, String.valueOf(type), subType);
                break;
            case 209:
                IntentNavigator.openGoodsCate(activity, null, null);
                break;
            case 210:
                New_MainActivity.start(activity);
                break;
            case 211:
                // The address is a fixed prefix joined with the invitation_url string resource.
                WebActivity.start(activity,"邀请有礼","https://app.example/port-mobile/m/html/"
                        + activity.getString(R.string.invitation_url));
                break;
            default:
                break;
        }
    }

    // 仅当会员页面可被解析时才发送刷新事件
    public static void postMemberInfoRefresh() {
        Intent intent = new Intent();
        intent.setClassName(DqgApplication.getAppContext(), "com.dorsarex.xiaomai.ui.vip.VipActivity");
        final PackageManager pm = DqgApplication.getAppContext().getPackageManager();
        // resolveActivity returns null when no installed component matches this explicit class
        // name.
        if (intent.resolveActivity(pm) != null) {
            EventMsg msg = EventMsg.create().setType(EventMsg.EventType.REFRESH_MEMBER_INFO).setPayload(null);
            EventBus.getDefault().post(msg);
        }
    }

    public static void postOrderRefresh() {
        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDER_DATA).setPayload(null);
        EventBus.getDefault().post(msg);
    }

    public static void postCommentRefresh() {
        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.REFRESH_COMMENT_DATA).setPayload(null);
        EventBus.getDefault().post(msg);
    }
}
