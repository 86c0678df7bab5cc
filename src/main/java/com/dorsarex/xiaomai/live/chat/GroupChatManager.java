package com.dorsarex.xiaomai.live.chat;

import android.os.Handler;
import android.os.Looper;

import com.dorsarex.xiaomai.live.model.data.ResImSigBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;
import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;

/**
 * The live room's group chat. Every message carries a custom part with the sender's profile and a
 * command: 1 chat (the text is a text part), 2 viewer entered, 3 viewer left, 4 notice, 5 danmaku,
 * 6 gift (the gift as JSON). Messages from other viewers reach the listener as
 * onMessageReceived(command, sender, text); the viewer's own messages are not handed back.
 * All answers come on the main thread.
 */
public class GroupChatManager implements TIMMessageListener {

    public static final int CMD_CHAT = 1;
    public static final int CMD_ENTER = 2;
    public static final int CMD_LEAVE = 3;
    public static final int CMD_NOTICE = 4;
    public static final int CMD_DANMAKU = 5;
    public static final int CMD_GIFT = 6;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final GroupChatManager INSTANCE = new GroupChatManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GroupChatListener listener;
    private String groupId;

    public static GroupChatManager getInstance() {
        return INSTANCE;
    }

    public void setListener(GroupChatListener listener) {
        this.listener = listener;
    }

    /** Joins the room's group and starts hearing its messages. */
    public void joinGroup(final String groupId, ResImSigBean imSig) {
        this.groupId = groupId;
        TIMManager.getInstance().addMessageListener(this);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(final int code, final String desc) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onJoinGroupResult(code, desc);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onJoinGroupResult(0, groupId);
                        }
                    }
                });
            }
        });
    }

    /** Tells the room the viewer left, then leaves the group. */
    public void quitGroup(final String groupId, ResImSigBean imSig) {
        send(groupId, imSig, CMD_LEAVE, null, "");
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMManager.getInstance().removeMessageListener(this);
        this.groupId = null;
    }

    public void sendTextMessage(ResImSigBean imSig, String msg) {
        send(groupId, imSig, CMD_CHAT, msg, "");
    }

    public void sendDanmakuMessage(ResImSigBean imSig, String msg) {
        send(groupId, imSig, CMD_DANMAKU, null, msg);
    }

    public void sendGiftMessage(ResImSigBean imSig, ResLiveGiftBean gift) {
        send(groupId, imSig, CMD_GIFT, null, new Gson().toJson(gift));
    }

    /** Tells the room a viewer came in, with the nickname and avatar given. */
    public void sendEnterNotice(String groupId, ChatUserInfo user) {
        ResImSigBean sig = new ResImSigBean();
        sig.setIdentifier(user.identifier);
        sig.setNick(user.nick);
        sig.setFaceUrl(user.faceUrl);
        send(groupId, sig, CMD_ENTER, null, "");
    }

    /** Stops hearing messages and drops the listener. */
    public void release() {
        TIMManager.getInstance().removeMessageListener(this);
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void send(String toGroup, ResImSigBean imSig, int cmd, String text, String data) {
        if (toGroup == null || imSig == null) {
            return;
        }
        TIMMessage message = new TIMMessage();
        if (text != null) {
            TIMTextElem textElem = new TIMTextElem();
            textElem.setText(text);
            message.addElement(textElem);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("identifier", imSig.getIdentifier());
            json.put("nick", imSig.getNick());
            json.put("faceUrl", imSig.getFaceUrl());
            json.put("data", data);
        } catch (JSONException e) {
            return;
        }
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(json.toString().getBytes(UTF8));
        message.addElement(customElem);

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, toGroup);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(final int code, String desc) {
                reportSent(code, message);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                reportSent(0, sent);
            }
        });
    }

    private void reportSent(final int code, final TIMMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSendMessageResult(code, message);
                }
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        String self = TIMManager.getInstance().getLoginUser();
        for (TIMMessage msg : msgs) {
            if (msg.getConversation() == null || groupId == null
                    || !groupId.equals(msg.getConversation().getPeer())
                    || (self != null && self.equals(msg.getSender()))) {
                continue;
            }
            String text = null;
            JSONObject json = null;
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Text) {
                    text = ((TIMTextElem) elem).getText();
                } else if (elem.getType() == TIMElemType.Custom) {
                    try {
                        json = new JSONObject(new String(((TIMCustomElem) elem).getData(), UTF8));
                    } catch (JSONException e) {
                        json = null;
                    }
                }
            }
            if (json == null) {
                continue;
            }
            final int cmd = json.optInt("cmd");
            final ChatUserInfo user = new ChatUserInfo(json.optString("identifier"), json.optString("nick"),
                    json.optString("faceUrl"));
            final String content = cmd == CMD_CHAT ? text : json.optString("data");
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onMessageReceived(cmd, user, content);
                    }
                }
            });
        }
        return false;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    public interface GroupChatListener {

        /** 0 when the group was joined, otherwise the IM error code. */
        void onJoinGroupResult(int errorCode, String errorInfo);

        /** 0 when the message was sent, otherwise the IM error code. */
        void onSendMessageResult(int code, TIMMessage message);

        void onMessageReceived(int msgType, ChatUserInfo chatUserInfo, String msg);
    }
}
