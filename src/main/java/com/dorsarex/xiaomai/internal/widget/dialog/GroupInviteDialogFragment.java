/*
 * Displays a share sheet for a group-buying invitation and sends a ShareMessage to WeChat friends,
 * WeChat Moments or Weibo through the Umeng share SDK. The message travels in the fragment
 * arguments: newInstance stores it and onCreateView reads it back. Each tapped option, including
 * close, ends in dismiss. Weibo gets a text-and-image post, while the WeChat targets get a
 * web-link card.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Description  拼团邀请弹窗 分享微信朋友,微信朋友圈,微博
 */


public class GroupInviteDialogFragment extends DismissibleDialogFragment {

    /**
     * Read from the arguments in onCreateView; when it is null, shareTo does nothing.
     */
    private ShareMessage shareMessage;
    private Unbinder unbinder;

    /**
     * Keeps the message in the arguments bundle so it survives fragment re-creation.
     */
    public static GroupInviteDialogFragment newInstance(ShareMessage message) {
        GroupInviteDialogFragment dialogFragment = new GroupInviteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareMessage", message);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_invite, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareMessage = getArguments().getParcelable("shareMessage");
        return view;
    }

    /**
     * Close has no action of its own; every option reaches dismiss after its share has started.
     */
    @OnClick({R.id.rl_share_weibo, R.id.rl_share_wx_circle, R.id.rl_share_wx_friend, R.id.iv_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                break;
            case R.id.rl_share_wx_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, shareMessage);
                break;
            case R.id.rl_share_wx_friend:
                shareTo(SHARE_MEDIA.WEIXIN, shareMessage);
                break;
            case R.id.rl_share_weibo:
                shareTo(SHARE_MEDIA.SINA, shareMessage);
                break;
        }
        dismiss();
    }

    /**
     * Weibo receives title, description and URL joined into one text, plus the image. The callback
     * casts the hosting activity to UMShareListener, so the host must implement it or a
     * ClassCastException follows.
     */
    private void shareTo(SHARE_MEDIA mEDIATYPE, ShareMessage message) {
        if (message == null) {
            return;
        }
        String url = message.getUrl();
        //微博分享文字和图片
        if (mEDIATYPE.equals(SHARE_MEDIA.SINA)) {
            new ShareAction(getActivity())
                    .setPlatform(mEDIATYPE)
                    .withText(message.getTitle() + message.getDescription() + url)
                    .withMedia(new UMImage(getActivity(), message.getImageUrl()))
                    .setCallback((UMShareListener) getActivity())
                    .share();
        } else {
            // WeChat targets get a web card; a thumbnail is attached only for a non-empty image
            // URL, using SCALE compression, and no result callback is set.
            UMWeb web = new UMWeb(url);
            web.setTitle(message.getTitle());
            if (!StringUtils2.isEmpty((CharSequence) message.getImageUrl())) {
                UMImage umImage = new UMImage(getActivity(), message.getImageUrl());
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                web.setThumb(umImage);
            }
            web.setDescription(message.getDescription());
            new ShareAction(getActivity()).setPlatform(mEDIATYPE)
                    .withMedia(web)
                    .share();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the click bindings made in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
