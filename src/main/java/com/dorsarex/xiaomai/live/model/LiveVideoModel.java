package com.dorsarex.xiaomai.live.model;

import com.dorsarex.xiaomai.live.model.data.ReqLiveRoomInfoBean;
import com.dorsarex.xiaomai.live.model.data.ReqPushBean;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;
import com.dorsarex.xiaomai.live.model.data.ResImSigBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveMemberBean;
import com.dorsarex.xiaomai.live.network.VideoRetrofitClient;
import com.dorsarex.xiaomai.live.network.api.ConsumeLogApi;
import com.dorsarex.xiaomai.live.network.api.GiftApi;
import com.dorsarex.xiaomai.live.network.api.LvbApi;
import com.dorsarex.xiaomai.live.network.api.LvbImApi;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The live video service: room lists, a room's details, entering and leaving its chat room, its
 * viewers, gifts, and creating a stream to push. Calls made here are cancelled by destroy().
 */
public class LiveVideoModel extends DisposableModel {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private LvbApi lvbApi() {
        return VideoRetrofitClient.INSTANCE.create(LvbApi.class);
    }

    private LvbImApi imApi() {
        return VideoRetrofitClient.INSTANCE.create(LvbImApi.class);
    }

    /** A JSON body of the given keys and values, in the order given. */
    public static RequestBody jsonBody(Map<String, ?> fields) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, ?> e : fields.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(JSON, json.toString());
    }

    public void getLiveList(int page, int rows, ResultCallback<List<ReqVideoItemBean>> callback) {
        lvbApi().getLvbIngList(page, rows).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void getHistoryList(int page, int rows, ResultCallback<List<ReqVideoItemBean>> callback) {
        lvbApi().getLvbHistoryList(page, rows).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void createAndGetPush(String memberId, String nickName, ResultCallback<ReqPushBean> callback) {
        lvbApi().createLvbAndGet(memberId, nickName).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void getRoomInfo(Map<String, ?> fields, ResultCallback<ReqLiveRoomInfoBean> callback) {
        lvbApi().getLvbIngObjInfo(jsonBody(fields)).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void bindRoom(String groupId, String lvbVideoId, ResultCallback<Object> callback) {
        imApi().bindLvbRoom(groupId, lvbVideoId).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void enterImRoom(Map<String, ?> fields, ResultCallback<ResImSigBean> callback) {
        imApi().userBindImRoom(jsonBody(fields)).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void leaveImRoom(String groupId, String identifier, ResultCallback<Object> callback) {
        imApi().memberLogoutImRoom(groupId, identifier).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void getMemberInfo(Map<String, ?> fields, ResultCallback<ResLiveMemberBean> callback) {
        imApi().getLookLvbMemberInfo(jsonBody(fields)).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void getMemberList(Map<String, ?> fields, ResultCallback<List<ResLiveMemberBean>> callback) {
        imApi().getLookLvbMemberList(jsonBody(fields)).bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void getGiftList(String channelId, int page, int rows, ResultCallback<List<ResLiveGiftBean>> callback) {
        VideoRetrofitClient.INSTANCE.create(GiftApi.class).getGiftList(channelId, page, rows).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void sendGift(Map<String, ?> fields, ResultCallback<Object> callback) {
        VideoRetrofitClient.INSTANCE.create(ConsumeLogApi.class).sendGiftToAnchor(jsonBody(fields)).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /** Cancels the calls still running; their callbacks are not called. */
    public void destroy() {
        dispose();
    }
}
