package com.dorsarex.xiaomai.live.ui.play;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.live.chat.ChatUserInfo;
import com.dorsarex.xiaomai.live.chat.GroupChatManager;
import com.dorsarex.xiaomai.live.model.LiveVideoModel;
import com.dorsarex.xiaomai.live.model.data.ReqLiveRoomInfoBean;
import com.dorsarex.xiaomai.live.model.data.ResImSigBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveMemberBean;
import com.dorsarex.xiaomai.live.ui.play.gift.GiftManager;
import com.dorsarex.xiaomai.model.CommunityModel;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the live room for LiveControllerFragment: the room (announced with
 * GET_LIVE_ROOM_INFO_SUCCESS), the viewer's member info and chat identity, the viewers, the anchor,
 * the gifts; and sends follows, gifts and the leave notice.
 */
public class LiveRoomPresenterImpl implements LiveRoomContract.LiveRoomPresenter {

    /** Collect type of an anchor (the same as a gastronome). */
    private static final int COLLECT_TYPE_ANCHOR = 726;
    /** A gift that failed to send is tried again this many times. */
    private static final int GIFT_RETRIES = 2;

    private final LiveRoomContract.LiveRoomView view;
    private final LiveVideoModel model = new LiveVideoModel();
    private final CommunityModel communityModel = new CommunityModel();
    private final MemberModel memberModel = new MemberModel();

    private ReqLiveRoomInfoBean roomInfo;
    private ResImSigBean imSig;
    private MemberBean member;

    public LiveRoomPresenterImpl(LiveRoomContract.LiveRoomView view) {
        this.view = view;
    }

    @Override
    public void setRoomInfo(ReqLiveRoomInfoBean info) {
        this.roomInfo = info;
    }

    @Override
    public ReqLiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    @Override
    public ResImSigBean getImSig() {
        return imSig;
    }

    @Override
    public MemberBean getMember() {
        return member;
    }

    @Override
    public String getLeaveParam() {
        return imSig == null ? "" : imSig.getIdentifier();
    }

    /** A room that answers without data has nobody streaming. */
    @Override
    public void loadRoomData(int roomId) {
        view.showLoadingView(true);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("anchorId", String.valueOf(roomId));
        model.getRoomInfo(fields, new ResultCallback<ReqLiveRoomInfoBean>() {
            @Override
            public void onSuccess(ReqLiveRoomInfoBean data) {
                if (data == null) {
                    view.showLoadingView(false);
                    view.onNoPeoplePush();
                    return;
                }
                EventBus.getDefault().post(EventMsg.create()
                        .setType(EventMsg.EventType.GET_LIVE_ROOM_INFO_SUCCESS).setPayload(data));
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast("直播间信息获取失败");
                view.finishActivity();
            }
        });
    }

    /** Member info first, then the room's chat identity for that member; the view then logs in. */
    @Override
    public void loadUserInfo() {
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                member = data;
                enterImRoom();
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast("用户信息获取失败");
            }
        });
    }

    private void enterImRoom() {
        if (roomInfo == null || member == null) {
            return;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("groupId", roomInfo.getGroupId());
        fields.put("memberId", DqgApplication.getMemberId(view.getContext()));
        fields.put("nickName", member.getNickName());
        fields.put("photo", member.getPhoto());
        model.enterImRoom(fields, new ResultCallback<ResImSigBean>() {
            @Override
            public void onSuccess(ResImSigBean data) {
                if (data == null) {
                    view.showLoadingView(false);
                    view.showToast("进入直播间失败");
                    return;
                }
                imSig = data;
                view.loginIm(data);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast("进入直播间失败");
            }
        });
    }

    @Override
    public void loadAudienceList(String groupId, int page, int rows, int type) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("groupId", groupId);
        fields.put("page", page);
        fields.put("rows", rows);
        fields.put("type", type);
        model.getMemberList(fields, new ResultCallback<List<ResLiveMemberBean>>() {
            @Override
            public void onSuccess(List<ResLiveMemberBean> data) {
                view.onAudienceListLoaded(data);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
            }
        });
    }

    @Override
    public void loadAnchorInfo(int roomId) {
        communityModel.getGastronomeDetail(roomId, new ResultCallback<GastronomeDetaialBean>() {
            @Override
            public void onSuccess(GastronomeDetaialBean data) {
                if (data != null) {
                    view.showAnchorAvatar(data);
                }
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
            }
        });
    }

    @Override
    public void loadGiftList(final boolean forSend) {
        String channelId = roomInfo == null || roomInfo.getChannelId() == null ? "" : roomInfo.getChannelId();
        model.getGiftList(channelId, 1, 100, new ResultCallback<List<ResLiveGiftBean>>() {
            @Override
            public void onSuccess(List<ResLiveGiftBean> data) {
                GiftManager.MANAGER.setGiftList(data);
                view.onGiftListLoaded(data, forSend);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                if (forSend) {
                    view.showToast("礼物列表获取失败");
                }
            }
        });
    }

    @Override
    public void addAttention(int roomId) {
        view.showLoadingView(true);
        communityModel.addCollect(roomId, COLLECT_TYPE_ANCHOR, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onAttentionSucceeded();
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast("关注失败");
            }
        });
    }

    @Override
    public void cancelAttention(int roomId) {
        view.showLoadingView(true);
        communityModel.cancelCollect(roomId, COLLECT_TYPE_ANCHOR, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onAttentionCanceled();
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast("取消关注失败");
            }
        });
    }

    /** Sends a finished gift combo to the anchor; a failed send is tried again up to twice. */
    @Override
    public void sendGift(final ResLiveGiftBean gift) {
        if (gift == null || roomInfo == null) {
            return;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("giftId", gift.getGiftId());
        fields.put("giftCount", gift.getCount());
        fields.put("anchorId", roomInfo.getAnchorId());
        fields.put("lvbVideoId", roomInfo.getLvbVideoId());
        fields.put("groupId", roomInfo.getGroupId());
        fields.put("memberId", DqgApplication.getMemberId(view.getContext()));
        model.sendGift(fields, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                gift.setSendErrCount(0);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                gift.setSendErrCount(gift.getSendErrCount() + 1);
                if (gift.getSendErrCount() <= GIFT_RETRIES) {
                    sendGift(gift);
                } else {
                    gift.setSendErrCount(0);
                    view.showToast("礼物发送失败");
                }
            }
        });
    }

    /** Tells the other viewers in the group that this viewer came in. */
    @Override
    public void sendEnterNotice(String imgUrl, String groupId, String userPhoneNumber, String userNickName, int type) {
        String identifier = imSig != null ? imSig.getIdentifier() : userPhoneNumber;
        GroupChatManager.getInstance().sendEnterNotice(groupId, new ChatUserInfo(identifier, userNickName, imgUrl));
    }

    /** Tells the service the viewer left; the screen closes whatever the answer. */
    @Override
    public void leaveRoom(String groupId, String leaveParam) {
        model.leaveImRoom(groupId, leaveParam, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.finishActivity();
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.finishActivity();
            }
        });
    }

    @Override
    public void destroy() {
        model.destroy();
        communityModel.dispose();
        memberModel.dispose();
    }
}
