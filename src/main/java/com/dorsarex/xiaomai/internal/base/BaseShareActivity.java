/*
 * Base activity for screens that share links through the Umeng social SDK and receive its share
 * callbacks. showShareDialog and showGroupInviteDialog append the stored shop's warehouse and shop
 * ids to the message URL and then show a new dialog, while shareWebToWeixinCircle sends a web card
 * straight to WeChat Moments. The activity is its own UMShareListener: the loading flag, set when
 * a share starts, decides whether onStart shows the loading view, and onResult, onError and
 * onCancel clear it. A successful share that carries a record id refreshes member info and records
 * the share through a MemberModel, which onDestroy disposes.
 */
package com.dorsarex.xiaomai.internal.base;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.dialog.GroupInviteDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareDialogFragment;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.ActivityNavigator;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享界面基类
 */
public abstract class BaseShareActivity extends BaseMvpActivity implements UMShareListener {

    /**
     * Request code that onRequestPermissionsResult matches to pick out this class's own permission
     * request.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;

    private ShareDialogFragment shareDialog;
    private GroupInviteDialogFragment groupInviteDialog;//群分享弹窗

    /**
     * True from the moment a share is launched until a result, error or cancel callback arrives;
     * onStart and onResume read it to show or hide the loading view.
     */
    public boolean loading;

    /**
     * shareKey and shareId come from the last message passed to showShareDialog, and onResult uses
     * them only when that share succeeds.
     */
    private String shareKey;
    private int shareId;
    /**
     * Created on the first recorded successful share and disposed in onDestroy.
     */
    private MemberModel shareRecord;//分享记录

    private String[] requiredPermissions;

    {
        //自动弹窗的权限
        requiredPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        //没有收到分享成功回调, 也没收到分享失败回调
        if (loading) {
            // If the user comes back while a share is still pending, no callback has arrived, so
            // the loading view is hidden; the loading flag itself stays true.
            showLoadingView(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to UMShareAPI so the SDK can handle results from the activities
        // it started for a share.
        super.onActivityResult(requestCode, resultCode, data);
        //回调到友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The loading view appears only for shares started by this class, because those set
        // loading before launching.
        if (loading) {
            showLoadingView(true);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        showLoadingView(false);
        showToast("");
        loading = false;
        // A shareId of 0 means there is nothing to record. The id is reset to 0 afterwards, so a
        // later success with no new id does not record the same share twice.
        if (shareId != 0) {
            //刷新个人中心
            ActivityNavigator.postMemberInfoRefresh();

            if (shareRecord == null) {
                shareRecord = new MemberModel();
            }
            // Maps the platform to the source number recorded with the share: WEIXIN gives 1154,
            // WEIXIN_CIRCLE 1152, SINA 1153 and any other platform 0.
            int shareSource = SHARE_MEDIA.WEIXIN.equals(platform) ? 1154 : SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform) ? 1152 :
                    (SHARE_MEDIA.SINA.equals(platform) ? 1153 : 0);
            shareRecord.recordShare(shareKey, shareId, shareSource);
        }
        shareId = 0;
    }

    public String getPlatformMessage(SHARE_MEDIA platform) {
        if (platform.equals(SHARE_MEDIA.SINA))
            return "";
        else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            return "";
        } else
            return "";
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        showLoadingView(false);
        loading = false;
        // An error whose message contains 2008 gets one of two fixed toasts, one for the two
        // WeChat platforms and one for any other platform. Any other error, including a null
        // throwable or message, gets the platform message instead.
        if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE))
                ToastUtils.showText("\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1\u6216\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\uff0c\u8bf7\u5b89\u88c5\u6700\u65b0\u7248\u5fae\u4fe1");
            else
                ToastUtils.showText("\u60a8\u672a\u5b89\u88c5\u5fae\u535a\u6216\u60a8\u7684\u5fae\u535a\u7248\u672c\u8fc7\u4f4e\uff0c\u8bf7\u5b89\u88c5\u6700\u65b0\u7248\u5fae\u535a");
        } else
            ToastUtils.showText(getPlatformMessage(platform) + 
                    "");
        if (t != null) {
            Logger.e(t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        showLoadingView(false);
        loading = false;
    }

    /**
     * desc   : 分享
     */
    public void showShareDialog(@NonNull ShareMessage message) {
        //神策数据
        if (message.getSceneName() != null && !message.getSceneName().equals("")) {
            // Tracking runs only when the message names a scene; a null or empty scene name skips
            // it.
            SensorsTracker.trackShareClick(message.getSceneName()
                    , message.getGoodsId(), message.getSkuId(), message.getGoodsType(), message.getShareType(), message.getShareSource(), message.getShareTarget(),
                    message.getShareChannel());
        }


        // These are kept for onResult, which records the share only when shareId is non-zero.
        shareKey = message.getShareUrl();
        shareId = message.getShareRecordId();
        String url = message.getUrl();
        // The url must be non-null, because new StringBuilder(null) throws. The separator depends
        // on the URL: one that already has a query, such as item?id=5, gets &centerWarehouseId=…
        // appended, while a plain item gets ?centerWarehouseId=…. The URL is rewritten on the
        // message itself, so showing the same message twice appends the parameters twice.
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            message.setUrl(sb.append("&centerWarehouseId=")
                    .append(onRefreshRequired())
                    .append("&shopId=")
                    .append(message.getShopId())
                    .append("&centerShopId=")
                    .append(onUnfavoriteChanged())
                    .append("&warehouseId=")
                    .append(onFavoriteChanged())
                    .append("&share_app=diqiugang_2c")
                    .toString());
        } else {
            message.setUrl(sb.append("?centerWarehouseId=")
                    .append(onRefreshRequired())
                    .append("&shopId=")
                    .append(message.getShopId())
                    .append("&centerShopId=")
                    .append(onUnfavoriteChanged())
                    .append("&warehouseId=")
                    .append(onFavoriteChanged())
                    .append("&share_app=diqiugang_2c")
                    .toString());
        }

        // A new dialog is built on every call so it holds the current message; the old instance is
        // only dropped, not dismissed here.
        if (shareDialog == null)
            shareDialog = ShareDialogFragment.newInstance(message);
        else {
            shareDialog = null;
            shareDialog = ShareDialogFragment.newInstance(message);
        }
        // loading is set before show so that the share callbacks that follow can see it.
        loading = true;

        shareDialog.show(getSupportFragmentManager(), "shareDialog");
    }

    public void showGroupInviteDialog(@NonNull ShareMessage message) {
        // Appends the same shop parameters as showShareDialog, but does not track the click, store
        // shareKey or shareId, or set loading.
        String url = message.getUrl();
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            message.setUrl(sb.append("&centerWarehouseId=")
                    .append(onRefreshRequired())
                    .append("&shopId=")
                    .append(message.getShopId())
                    .append("&centerShopId=")
                    .append(onUnfavoriteChanged())
                    .append("&warehouseId=")
                    .append(onFavoriteChanged())
                    .append("&share_app=diqiugang_2c")
                    .toString());
        } else {
            message.setUrl(sb.append("?centerWarehouseId=")
                    .append(onRefreshRequired())
                    .append("&shopId=")
                    .append(message.getShopId())
                    .append("&centerShopId=")
                    .append(onUnfavoriteChanged())
                    .append("&warehouseId=")
                    .append(onFavoriteChanged())
                    .append("&share_app=diqiugang_2c")
                    .toString());
        }

        if (groupInviteDialog == null)
            groupInviteDialog = GroupInviteDialogFragment.newInstance(message);
        else {
            groupInviteDialog = null;
            groupInviteDialog = GroupInviteDialogFragment.newInstance(message);
        }

        groupInviteDialog.show(getSupportFragmentManager(), "groupShareDialog");
    }

    /**
     * 分享网页到微信朋友圈
     */
    public void shareWebToWeixinCircle(ShareMessage message) {

        if (message == null)
            return;
        // This sends straight to WeChat Moments with this activity as the callback, so the outcome
        // arrives in onResult, onError or onCancel.
        loading = true;
        String url = message.getUrl();
        UMWeb web = new UMWeb(url);
        web.setTitle(message.getTitle());//标题
        // A thumbnail is attached only when an image URL is present, and it is compressed by
        // scaling.
        if (!StringUtils2.isEmpty(message.getImageUrl())) {
            UMImage image = new UMImage(this, message.getImageUrl());  //网络图片
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            web.setThumb(image);
        }
        web.setDescription(message.getDescription());//描述
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(this)
                .share();
    }

    // 为空时返回当前店铺id
    private String showMessage(String s) {
        if (StringUtils2.isEmpty(s)) {
            String shopId = DqgApplication.getShopId(DqgApplication.getAppContext());
            return shopId;
        }
        return s;
    }

    /**
     * Each of the three id helpers reads the stored ShopBean again: this one returns its warehouse
     * id, onUnfavoriteChanged the center shop id and onRefreshRequired the center warehouse id.
     * Each returns an empty string when no shop is stored, so the parameter is appended with an
     * empty value.
     */
    private String onFavoriteChanged() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (shopBean == null) {
            return "";
        }
        return shopBean.getWarehouseId();
    }

    private String onUnfavoriteChanged() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (shopBean == null) {
            return "";
        }
        return shopBean.getCenterShopId();
    }

    private String onRefreshRequired() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (shopBean == null) {
            return "";
        }
        return shopBean.getCenterWarehouseId();
    }

    private boolean onBuySuccess() {
        //Android6.0 请求权限
        if (Build.VERSION.SDK_INT >= 23) {
            boolean needRequest = false;
            for (int i = 0; i < requiredPermissions.length; i++) {
                needRequest = needRequest || PermissionUtils.lacksPermission(this, requiredPermissions[i]);
                if (needRequest) {
                    break;
                }
            }

            //有一个未授权, 则去请求全部的
            if (needRequest) {
                PermissionUtils.requestPermissions(BaseShareActivity.this, PERMISSION_REQUEST_CODE, requiredPermissions);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made with PERMISSION_REQUEST_CODE is handled here; PermissionUtils
        // judges the result, and a refusal shows one of two fixed toasts.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                // 用户已授权
            } else {
                // 用户拒绝了某些权限
                if (DeviceUtils.getRomInfo().contains("")) {
                    showToast("\u8bf7\u5728\u5c0f\u7c73\u5b89\u5168\u4e2d\u5fc3\u6253\u5f00\u76f8\u5e94\u6743\u9650");
                } else {
                    showToast("\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u76f8\u5e94\u6743\u9650");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity, then disposes the share record, which exists
        // only after a recorded successful share.
        UMShareAPI.get(this).release();
        if (shareRecord != null) {
            shareRecord.dispose();
        }
    }

}
