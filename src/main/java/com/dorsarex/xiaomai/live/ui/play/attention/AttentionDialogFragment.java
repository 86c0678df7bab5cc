package com.dorsarex.xiaomai.live.ui.play.attention;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.live.model.data.ReqLiveRoomInfoBean;
import com.dorsarex.xiaomai.model.CommunityModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * The anchor's card, opened from the avatar in the room: avatar, nickname and a follow button.
 * Following collects the anchor (the room id is the anchor's id, collect type 726) and tells the
 * room with ATTENTION_SUCESS.
 */
public class AttentionDialogFragment extends DialogFragment {

    private static final String ARG_ROOM_ID = "roomId";
    private static final String ARG_ROOM_INFO = "roomInfo";
    private static final int COLLECT_TYPE_ANCHOR = 726;

    private CommunityModel model;

    public static AttentionDialogFragment newInstance(int roomId, ReqLiveRoomInfoBean roomInfo) {
        AttentionDialogFragment fragment = new AttentionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROOM_ID, roomId);
        args.putParcelable(ARG_ROOM_INFO, roomInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final int roomId = getArguments().getInt(ARG_ROOM_ID);
        ReqLiveRoomInfoBean info = getArguments().getParcelable(ARG_ROOM_INFO);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        ImageView avatar = new ImageView(getContext());
        root.addView(avatar, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        TextView name = new TextView(getContext());
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(0, pad / 2, 0, pad);
        root.addView(name);
        if (info != null) {
            Glide.with(this).load(info.getAnchorLogo()).apply(RequestOptions.circleCropTransform()).into(avatar);
            name.setText(info.getNickName());
        }

        final TextView follow = new TextView(getContext());
        follow.setText("关注");
        follow.setTextColor(Color.WHITE);
        follow.setGravity(Gravity.CENTER);
        follow.setBackgroundColor(Color.parseColor("#FF5A5F"));
        root.addView(follow, new LinearLayout.LayoutParams((int) (120 * density), (int) (36 * density)));
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow.setEnabled(false);
                model.addCollect(roomId, COLLECT_TYPE_ANCHOR, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.ATTENTION_SUCESS));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(String httpCode, String errorCode, Throwable e) {
                        follow.setEnabled(true);
                        ToastUtils.show("关注失败，请稍后重试");
                    }
                });
            }
        });
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new CommunityModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.dispose();
    }
}
