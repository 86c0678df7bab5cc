/*
 * Shows one posted work and lets the user save its image or share it. onCreate asks the presenter
 * to load the work by contentId, and onWorkLoaded stores the result and fills the views. Save
 * checks the storage permission, resuming after a grant, then writes the image on a background
 * thread with a loading view shown. The save outcome arrives as an EventBus EventMsg, which shows
 * a toast and hides the loading view. Share builds a ShareMessage from the loaded work and a link
 * based on contentId, and the base class's dialog sends it.
 */
package com.dorsarex.xiaomai.ui.community.recipe;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.BitmapUtils;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.WorkDeailBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkDetailActivity extends BaseShareActivity implements WorkDetailContract.View {
    /**
     * This code comes back in onRequestPermissionsResult, where a grant resumes the save.
     */
    private static final int PERMISSION_STORAGE_REQUEST = 16;

    @BindView(R.id.iv_works_cover)
    ImageView ivWorksCover;
    @BindView(R.id.riv_author)
    RoundedImageView rivAuthor;
    @BindView(R.id.iv_recipe_qrcode)
    ImageView ivRecipeQrcode;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    WorkDetailContract.Presenter presenter;

    private int contentId;
    /**
     * Null until onWorkLoaded runs, and share does nothing while it is null.
     */
    private WorkDeailBean work;
    /**
     * Starts empty so that save does nothing until a work has loaded.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success);
        ButterKnife.bind(this);
        // Registration happens before any save can start, so save success and failure events reach
        // onEvent.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // A missing extra gives 0, which is still passed to loadWorkDetail.
        contentId = intent.getIntExtra("contentId", 0);

        presenter = new WorkDetailPresenter(this);

        presenter.loadWorkDetail(contentId);
    }

    @Override
    public void onWorkLoaded(WorkDeailBean workDeailBean) {
        work = workDeailBean;
        // The image URL is kept for both saving and sharing.
        imageUrl = workDeailBean.getWorksImages();
        // The cover is loaded without the memory cache, while the author photo falls back to the
        // app logo.
        ImageLoader.loadImageWithoutMemoryCache(this, workDeailBean.getWorksImages(),
                ivWorksCover);
        ImageLoader.loadImage(this, workDeailBean.getPhoto(),
                R.drawable.ic_logo_big, rivAuthor);
        tvName.setText(workDeailBean.getNickName());
        tvDesc.setText(workDeailBean.getWorksContent());
    }


    @OnClick({R.id.tv_save, R.id.tv_share, R.id.tv_cancle})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_save:
                // A tap before the work has loaded is ignored.
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }

                if (PermissionUtils.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(this, PERMISSION_STORAGE_REQUEST, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    // With the permission already granted, the save starts at once.
                    savePicture();
                }
                break;
            case R.id.tv_share:
                if (work != null) {
                    // The contentId is formatted into the share_url_works resource and appended to
                    // the base address; for example, contentId 42 substitutes "42".
                    String link = "https://share.example/port-mobile/m/html/" +
                            getString(R.string.share_url_works, String.valueOf(contentId));

                    ShareMessage shareMessage = new ShareMessage();
                    shareMessage.setDescription(getResources().getString(R.string.share_works));
                    shareMessage.setImageUrl(imageUrl);
                    shareMessage.setTitle(work.getTitle());
                    shareMessage.setUrl(link);
                    shareMessage.setType(1150);
                    shareMessage.setContentId(String.valueOf(contentId));

                    showShareDialog(shareMessage);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_STORAGE_REQUEST) {
            // On a denial, nothing happens and no message is shown.
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                savePicture();
            }
        }
    }

    private void savePicture() {
        // The loading view is hidden only by the save events in onEvent.
        showLoadingView(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The save runs off the UI thread, and exceptions are caught and printed here.
                    BitmapUtils.saveImage(WorkDetailActivity.this, imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        // Only the two save events are handled; other event types are ignored.
        if (eventMsg.type == EventMsg.EventType.SAVE_PIC_SUCCESS) {
            ToastUtils.showToast(getResources().getString(R.string.save_success));
            showLoadingView(false);
        } else if (eventMsg.type == EventMsg.EventType.SAVE_PIC_FAILED) {
            ToastUtils.showToast(getResources().getString(R.string.save_failed));
            showLoadingView(false);
        }
    }


    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in onCreate, so the bus drops its reference to
        // this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
