package com.dorsarex.xiaomai.live.ui.play;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.live.model.data.ReqLiveRoomInfoBean;
import com.dorsarex.xiaomai.live.model.data.ResImSigBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveMemberBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;

import java.util.List;

/**
 * The live room's controls (LiveControllerFragment) and what loads and sends for them.
 * The room id is the anchor's id.
 */
public interface LiveRoomContract {

    interface LiveRoomView extends BaseView {

        int getRoomId();

        void showAnchorAvatar(GastronomeDetaialBean gastronomeDetaialBean);

        /** The room handed out a chat identity: log in to the chat with it. */
        void loginIm(ResImSigBean imSig);

        void onGiftListLoaded(List<ResLiveGiftBean> liveGiftBeanList, boolean forSend);

        void onGiftReceived(ResImSigBean imSigBean, ResLiveGiftBean gift);

        void onAudienceListLoaded(List<ResLiveMemberBean> audiences);

        void finishActivity();

        void setAttentionState(boolean sub);

        void onAttentionSucceeded();

        void onAttentionCanceled();

        /** Nobody is streaming in this room. */
        void onNoPeoplePush();
    }

    interface LiveRoomPresenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        void setRoomInfo(ReqLiveRoomInfoBean info);

        ReqLiveRoomInfoBean getRoomInfo();

        ResImSigBean getImSig();

        MemberBean getMember();

        /** What leaveRoom needs to name the viewer leaving: their chat identifier. */
        String getLeaveParam();

        void loadRoomData(int roomId);

        void loadUserInfo();

        void loadAudienceList(String groupId, int page, int rows, int type);

        void loadAnchorInfo(int roomId);

        void loadGiftList(boolean forSend);

        void addAttention(int roomId);

        void cancelAttention(int roomId);

        void sendGift(ResLiveGiftBean gift);

        void sendEnterNotice(String imgUrl, String groupId, String userPhoneNumber, String userNickName, int type);

        void leaveRoom(String groupId, String leaveParam);
    }
}
