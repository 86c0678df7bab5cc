package com.dorsarex.xiaomai.application;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.dorsarex.xiaomai.JzAuthActivity;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dradalio.duo.interfaces.JddInterface;
import com.jalvano.chat.KeFuUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's side of the credit SDK, handed to JddManager by DqgApplication: the SDK signs in the
 * app's member (third-party login, initUserInfo), takes the place the app located, opens its support
 * in the app's service chat and its authorisation under the app's own screen (JzAuthActivity).
 */
public class DqgJddInterface extends JddInterface {

    private final Context context;

    public DqgJddInterface(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isThirdLogin() {
        return true;
    }

    /** The signed-in member as the SDK's login asks for it; empty when nobody is signed in. */
    @Override
    public String initUserInfo() {
        if (!DqgApplication.isLogin(context)) {
            return "";
        }
        LoginMemberBean member = DqgApplication.getUser(context);
        try {
            return new JSONObject().put("userId", member.getMemberId()).put("phone", member.getMobile()).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** Where the app located the member, in the SDK's location fields; empty before any location. */
    @Override
    public String getGpsLocationInfo() {
        BDLocation location = DqgApplication.getLocation(context);
        if (location == null) {
            return "";
        }
        try {
            return new JSONObject()
                    .put("gpsLatitude", String.valueOf(location.getLatitude()))
                    .put("gpsLongitude", String.valueOf(location.getLongitude()))
                    .put("gpsProvince", location.getProvince() == null ? "" : location.getProvince())
                    .put("gpsCity", location.getCity() == null ? "" : location.getCity())
                    .put("gpsDistrict", location.getDistrict() == null ? "" : location.getDistrict())
                    .put("gpsAddress", location.getAddrStr() == null ? "" : location.getAddrStr())
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * JddManager.getUdeskSign hands the chat merchant (euid), its sign, the time and the SDK's user.
     * The chat's customer is the signed-in member, as the app's other service chats have it.
     */
    @Override
    public void openKefu(Context context, String shopkey, String devkey, String jsonstr, String serverid) {
        LoginMemberBean member = DqgApplication.getUser(this.context);
        KeFuUtils.open(context, shopkey, member == null ? "" : member.getNickName(), "", initUserInfo());
    }

    @Override
    public void openUserAuth(String tag) {
        Intent intent = new Intent(context, JzAuthActivity.class);
        intent.putExtra("type", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
