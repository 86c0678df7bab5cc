/*
 * Presents a bottom sheet of share targets for one ShareMessage passed in through the fragment
 * arguments, and sends the chosen target through the com.umeng.socialize ShareAction builder.
 * onCreateView reads the message and builds the menu. Each menu item carries a SHARE_MEDIA value
 * and, when it comes from a ShareParameter, that parameter's ShareConfig. A tap passes both to
 * share, reports a click event, then dismisses. share picks the content form: SHARE_MEDIA.SINA
 * always gets text with an optional image, while other media go to a web page, mini program or
 * image helper chosen by the config. The message field is read by the menu, the click handler and
 * share, so it must be set before initMenu runs.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DismissibleDialogFragment {

    /**
     * Stores the message as a Parcelable argument under the same key that onCreateView reads back,
     * so the message is still there when the fragment is recreated from its arguments.
     */
    public static ShareDialogFragment newInstance(ShareMessage message) {

        ShareDialogFragment fragment = new ShareDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("", message);

        fragment.setArguments(bundle);

        return fragment;

    }

    private Unbinder unbinder;

    private ShareMessage message;

    /**
     * Order matters here: ButterKnife.bind must fill rvShareMenu, and the argument must fill
     * message, before initMenu uses both. The layout is inflated with no parent, so its root
     * layout params are not resolved against a container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_share, null);
        unbinder = ButterKnife.bind(this, view);
        // The no-title feature is requested here because a window feature must be set before the
        // dialog's content view is installed, which DialogFragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        message = getArguments().getParcelable("");

        initMenu();
        return view;
    }

    /**
     * Builds the menu rows and the grid that holds them. With no parameters it falls back to two
     * items, SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE, built with the three-argument constructor,
     * which passes no config.
     */
    private void initMenu() {

        List<ShareMenuItem> items = new ArrayList<>();

        if (message.getShareParameters() == null || message.getShareParameters().length == 0) {

            rvShareMenu.setLayoutManager(new GridLayoutManager(getContext(), 2));

            items.add(new ShareMenuItem(R.drawable.ic_share_wx_friend, "", SHARE_MEDIA.WEIXIN));
            items.add(new ShareMenuItem(R.drawable.ic_share_wx_circle, "", SHARE_MEDIA.WEIXIN_CIRCLE));

        } else {


            ShareParameter[] parameters = message.getShareParameters();

            // This branch runs only when the array has at least one entry, which GridLayoutManager
            // needs because it rejects a span count below one.
            rvShareMenu.setLayoutManager(new GridLayoutManager(getContext(), parameters.length));

            // Each parameter adds at most one item and keeps its own config; a medium other than
            // the three handled cases adds nothing.
            for (ShareParameter p : parameters) {

                switch (p.getMedia()) {
                    case WEIXIN:
                        items.add(new ShareMenuItem(R.drawable.ic_share_wx_friend, "", SHARE_MEDIA.WEIXIN, p.getConfig()));
                        break;
                    case WEIXIN_CIRCLE:
                        items.add(new ShareMenuItem(R.drawable.ic_share_wx_circle, "", SHARE_MEDIA.WEIXIN_CIRCLE, p.getConfig()));
                        break;
                    case SINA:
                        items.add(new ShareMenuItem(R.drawable.ic_share_weibo, "", SHARE_MEDIA.SINA, p.getConfig()));
                        break;
                    default:
                        break;
                }
            }
        }


        menuAdapter = new ShareMenuAdatper(items);

        // The listener indexes the same items list that the adapter holds, so position maps
        // directly to the tapped ShareMenuItem.
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ShareMenuItem item = items.get(position);
                // Each supported medium runs the same three steps in order: share with the item's
                // config, report one click event chosen by the message source type, then dismiss
                // the sheet.
                switch (item.getMedia()) {
                    case WEIXIN:
                        share(SHARE_MEDIA.WEIXIN, message, item.getConfig());


                        if (message.getSourceType() == 1149) {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        } else if (message.getSourceType() == 1150) {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        } else {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        }

                        dismiss();

                        break;

                    case SINA:
                        share(SHARE_MEDIA.SINA, message, item.getConfig());
                        if (message.getSourceType() == 1149) {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        } else if (message.getSourceType() == 1150) {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        } else {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        }
                        dismiss();

                        break;

                    case WEIXIN_CIRCLE:
                        share(SHARE_MEDIA.WEIXIN_CIRCLE, message, item.getConfig());
                        if (message.getSourceType() == 1149) {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        } else if (message.getSourceType() == 1150) {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        } else {
                            BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        }
                        dismiss();
                        break;

                    default:
                        break;
                }
            }
        });

        rvShareMenu.setAdapter(menuAdapter);
    }


    /**
     * Filled by the binding class when ButterKnife.bind runs in onCreateView and cleared by
     * unbind. It is null before the view is created and after onDestroy.
     */
    @BindView(R.id.rv_share_menu)
    RecyclerView rvShareMenu;

    private ShareMenuAdatper menuAdapter;

    /**
     * Window layout is applied in onStart, once the dialog exists, to pin the sheet to the bottom
     * edge at full width. The transparent background lets the layout's own drawing show instead of
     * the default dialog frame.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Releases the view references bound in onCreateView. The null check covers a fragment that is
     * destroyed before its view was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * Renders each ShareMenuItem into layout_share_menu_item. convert delegates to bindItem, which
     * is protected and can be overridden.
     */
    public class ShareMenuAdatper extends BaseQuickAdapter<ShareMenuItem, BaseViewHolder> {

        public ShareMenuAdatper(@Nullable List<ShareMenuItem> data) {
            super(R.layout.layout_share_menu_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareMenuItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ShareMenuItem item) {

            ImageView icon = helper.getView(R.id.iv_share_menu_icon);
            // Glide.with given this fragment ties the icon load to the fragment lifecycle, so a
            // pending load is dropped when the fragment stops.
            Glide.with(ShareDialogFragment.this).load(item.getIconRes()).into(icon);
            helper.setText(R.id.tv_share_menu_name, item.getName());
        }
    }

    /**
     * Cancel reports a click event and then dismisses, while the space view only dismisses. In
     * both cases the click is passed to SensorsDataAutoTrackHelper after the switch.
     */
    @OnClick({R.id.tv_cancle_btn, R.id.space})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_btn:

                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                dismiss();
                break;
            case R.id.space:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a mini program card with the message url as the UMMin target. The thumbnail comes
     * from thumbUrl if it is present, otherwise from thumbResId if it is non-zero, otherwise there
     * is none. Title, description and mini program path are added after that.
     */
    private void shareMiniProgram(final SHARE_MEDIA shareFormat, ShareMessage message) {

        UMMin miniProgram = new UMMin(message.getUrl());
        if (!StringUtils2.isEmpty(message.getThumbUrl())) {
            UMImage image = new UMImage(getActivity(), message.getThumbUrl());//图片封面
            image.compressStyle = UMImage.CompressStyle.SCALE;
            miniProgram.setThumb(image);
        } else if (message.getThumbResId() != 0) {
            UMImage image = new UMImage(getActivity(), message.getThumbResId());
            image.compressStyle = UMImage.CompressStyle.SCALE;
            miniProgram.setThumb(image);
        }

        miniProgram.setTitle(message.getTitle());
        if (!StringUtils2.isEmpty(message.getDescription())) {
            miniProgram.setDescription(message.getDescription());
        } else {
            // 描述为空时用空格占位
            miniProgram.setDescription("  ");
        }

        miniProgram.setPath(message.getMiniProgramPath());
        miniProgram.setUserName("");
        if (!"".equals("")) {
            Config.setMiniPreView();
        }
        new ShareAction(getActivity())
                .setPlatform(shareFormat)
                .withMedia(miniProgram)
                .share();

    }

    /**
     * Entry point from the menu. The goods-tracking call reads this.message rather than the
     * parameter, so it runs whenever the fragment's own message has a non-null, non-empty goods
     * id.
     */
    private void share(final SHARE_MEDIA shareFormat, ShareMessage message, ShareConfig config) {

        if (message == null) return;


        if (this.message.getGoodsId() != null && !this.message.getGoodsId().equals("")) {
            SensorsTracker.trackAddToShoppingCart(this.message.getGoodsId(), this.message.getGoodsName(), this.message.getGoodsCategory(), this.message.getGoodsSubCategory(), this.message.getGoodsPrice(), this.message.getGoodsBrand(), this.message.getShopId(), this.message.getShopName(), shareFormat.equals(SHARE_MEDIA.SINA) ? "" : shareFormat.equals(SHARE_MEDIA.WEIXIN) ? "" : "");
        }

        String webUrl;

        webUrl = message.getUrl();

        // SINA ignores config and always sends text built from title, description and url. It
        // attaches an image from thumbUrl first, then from thumbResId; with neither, the share is
        // text only. These calls cast the host activity to UMShareListener, so the activity must
        // implement that interface or a ClassCastException is thrown.
        if (shareFormat.equals(SHARE_MEDIA.SINA)) {
            if (StringUtils2.isEmpty(message.getThumbUrl()) && message.getThumbResId() == 0) {
                new ShareAction(this.getActivity())
                        .setPlatform(shareFormat)
                        .withText(message.getTitle() + message.getDescription() + webUrl)
                        .setCallback((UMShareListener) getActivity())
                        .share();
            } else if (!StringUtils2.isEmpty(message.getThumbUrl())) {
                new ShareAction(this.getActivity())
                        .setPlatform(shareFormat)
                        .withText(message.getTitle() + message.getDescription() + webUrl)
                        .withMedia(new UMImage(getActivity(), message.getThumbUrl()))
                        .setCallback((UMShareListener) getActivity()).share();
            } else if (message.getThumbResId() != 0) {
                new ShareAction(this.getActivity()).setPlatform(shareFormat)
                        .withText(message.getTitle() + message.getDescription() + webUrl)
                        .withMedia(new UMImage(getActivity(), message.getThumbResId()))
                        .setCallback((UMShareListener) getActivity()).share();
            }
        } else {
            // The null check must come first because switching on a null enum throws
            // NullPointerException. A null config, or any value besides UMMIN and PICTURE, gives a
            // web page; UMMIN gives a mini program card and PICTURE a plain image.
            if (config == null) {
                shareWebPage(shareFormat, message);
            } else {
                switch (config) {
                    case UMMIN:
                        shareMiniProgram(shareFormat, message);
                        break;

                    case PICTURE:
                        shareImage(shareFormat, message);
                        break;

                    default:
                        shareWebPage(shareFormat, message);
                        break;
                }
            }
        }

    }

    /**
     * Sends a link card with url, title, a thumbnail picked in the same thumbUrl-then-thumbResId
     * order as the mini program helper, and a description. Unlike the SINA branch, no callback is
     * set on this ShareAction.
     */
    private void shareWebPage(final SHARE_MEDIA shareFormat, ShareMessage message) {

        UMWeb umWeb = new UMWeb(message.getUrl());
        umWeb.setTitle(message.getTitle());//标题
        if (!StringUtils2.isEmpty(message.getThumbUrl())) {
            UMImage image = new UMImage(getActivity(), message.getThumbUrl());//图片封面
            image.compressStyle = UMImage.CompressStyle.SCALE;
            umWeb.setThumb(image);
        } else if (message.getThumbResId() != 0) {

            UMImage image = new UMImage(getActivity(), message.getThumbResId());
            image.compressStyle = UMImage.CompressStyle.SCALE;
            umWeb.setThumb(image);
        }
        if (!StringUtils2.isEmpty(message.getDescription())) {
            umWeb.setDescription(message.getDescription());//描述
        } else {
            // 描述为空时用空格占位
            umWeb.setDescription("  ");
        }
        new ShareAction(getActivity())
                .setPlatform(shareFormat)
                .withMedia(umWeb)
                .share();
    }


    /**
     * Shares only message.getPicture() as a scaled image; the title, url and description are not
     * sent.
     */
    private void shareImage(final SHARE_MEDIA shareFormat, ShareMessage message) {

        UMImage umImage = new UMImage(getActivity(), message.getPicture());
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(getActivity())
                .setPlatform(shareFormat)
                .withMedia(umImage)
                .share();

    }

}
