/*
 * Lets the user pick a photo from the camera or the gallery, crops it to a 5:6 ratio with UCrop,
 * and shows it inside a framed preview. On send, it draws the whole preview layout into a PNG and
 * hands that file to the presenter for upload. A successful upload opens the QR-code order screen
 * with the goods data read from the launching intent. The flow depends on the order of steps: the
 * picker dialog and layout sizes are built in onResume, crop results fill photoPath, and send only
 * goes ahead once photoPath is set, the user is logged in and the click passes the 3-second
 * throttle.
 */
package com.dorsarex.xiaomai.ui.photo_printe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ActivityUtils;
import com.dorsarex.xiaomai.global.utils.CameraUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.model.data.entity.PrintPhotoCountBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class PhotoPrintActivity extends BaseMvpActivity implements PhotoPrintContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_print_img)
    ImageView ivPrintImg;
    @BindView(R.id.iv_photo_print_bg)
    ImageView ivPhotoPrintBg;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private int orderInputType;
    /**
     * Read from the launching intent on every resume and passed unchanged to the QR-code screen
     * after a successful upload, together with goodsQrCode.
     */
    private ArrayList<OrderStoreBean> goodsList;
    private String goodsQrCode;
    private Dialog selectDialog;
    private boolean isInitialized = true;
    /**
     * Camera and gallery use separate permission codes so that onRequestPermissionsResult knows
     * which picker to open once the permissions are granted.
     */
    private static final int REQUEST_CODE_CAMERA = 11;
    private static final int REQUEST_CODE_GALLERY = 12;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 13;
    private static final int REQUEST_CODE_GALLERY_PERMISSION = 15;

    private String photoPath;
    private int printCount = 0;//剩余打印次数
    private Date lastClickTime = new Date(System.currentTimeMillis());//记录上次点击时间

    /**
     * Created in onCreate, so it exists before any click or callback can reach it; getPresenter
     * hands the same instance to the base class.
     */
    PhotoPrintContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_print);
        ButterKnife.bind(this);
        presenter = new PrintPhotoPresenter(this);
        // Runs once per creation; the remaining count comes back asynchronously through
        // showPrintCount.
        presenter.loadPrintCount();
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the intent and rebuilds the picker dialog and layout sizes on every resume,
        // including the resume that follows returning from the camera, gallery or crop screens.
        loadIntentData();
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.upload_photo));
        titleBar.showLeftIcon();
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Both the title-bar back icon and the system back key route here, so the activity only closes
     * when the user confirms; cancelling leaves the screen as it is.
     */
    private void showExitDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle("退出打印照片？");
        dialogBean.setCancelText("取消");
        dialogBean.setConfirmText("确定");
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        dialogFragment.setDialogListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "back_dialog");
    }


    private void loadIntentData() {
        Intent intent = getIntent();
        // Falls back to 5 when the caller did not supply an input type.
        orderInputType = intent.getIntExtra("order_input_type", 5);
        goodsList = intent.getParcelableArrayListExtra("flash_pay_goods_data");
        goodsQrCode = intent.getStringExtra("goods_qr_code");
        initSelectDialog();
        adjustLayoutSize();
    }

    /*
    根据屏幕大小适配布局大小
     */
    private void adjustLayoutSize() {
        ViewGroup.LayoutParams imgLayoutParams = rlImg.getLayoutParams();
        // Each view spans the screen width minus 76dp; for example, a 1080px screen at density 3
        // gives 1080 - 228 = 852px.
        imgLayoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76.0F);
        // Multiplying before dividing keeps integer precision: 852 * 1290 / 900 = 1221px, with the
        // fraction truncated.
        imgLayoutParams.height = imgLayoutParams.width * 1290 / 900;
        rlImg.setLayoutParams(imgLayoutParams);
        rlImg.setGravity(RelativeLayout.CENTER_IN_PARENT);

        ViewGroup.LayoutParams photoPrintBgParams = ivPhotoPrintBg.getLayoutParams();
        photoPrintBgParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76.0F);
        // Uses the container's width rather than its own, which gives the same value because both
        // widths are computed identically.
        photoPrintBgParams.height = imgLayoutParams.width * 1290 / 900;
        ivPhotoPrintBg.setLayoutParams(photoPrintBgParams);

        ViewGroup.LayoutParams printImgParams = ivPrintImg.getLayoutParams();
        printImgParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76.0F);
        // The photo view gets its own ratio: 852 * 1060 / 870 = 1038px tall, shorter than the
        // 1221px frame behind it.
        printImgParams.height = imgLayoutParams.width * 1060 / 870;
        ivPrintImg.setLayoutParams(printImgParams);

    }

    private void initSelectDialog() {
        // Because this runs on every resume, any earlier dialog is dismissed before it is
        // replaced, so a stale window is not left attached.
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        selectDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // 去掉窗口标题
        selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置可以点击屏幕外边主动退出
        selectDialog.setCanceledOnTouchOutside(true);

        View view = View.inflate(this, R.layout.dialog_select_img, null);
        // Touches on the content area hide the dialog and are consumed; together with
        // cancel-on-outside-touch, this lets a tap on the empty backdrop close the picker.
        view.findViewById(R.id.rl_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSelectDialog();
                return true;
            }
        });
        TextView fromCamera = view.findViewById(R.id.tv_from_camera);
        fromCamera.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View paramView) {
                // The camera needs the camera permission and storage write access; if either is
                // missing, both are requested and the camera opens later from
                // onRequestPermissionsResult.
                if (PermissionUtils.lacksPermission(PhotoPrintActivity.this, "android.permission.CAMERA") ||
                        PermissionUtils.lacksPermission(PhotoPrintActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionUtils.requestPermissions(PhotoPrintActivity.this, REQUEST_CODE_CAMERA_PERMISSION,
                            new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                } else {
                    CameraUtils.openCamera(PhotoPrintActivity.this, REQUEST_CODE_CAMERA);
                }
                // The dialog is hidden whether the picker opens now or waits for the permission
                // result.
                hideSelectDialog();

                SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
            }
        });
        TextView fromGallery = view.findViewById(R.id.tv_from_gallery);
        fromGallery.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View paramView) {
                // The gallery path checks the same two permissions as the camera path, but under
                // its own request code.
                if (PermissionUtils.lacksPermission(PhotoPrintActivity.this, "android.permission.CAMERA") ||
                        PermissionUtils.lacksPermission(PhotoPrintActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionUtils.requestPermissions(PhotoPrintActivity.this, REQUEST_CODE_GALLERY_PERMISSION,
                            new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                } else {
                    CameraUtils.openGallery(PhotoPrintActivity.this, REQUEST_CODE_GALLERY);
                }
                hideSelectDialog();

                SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
            }
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View paramView) {
                hideSelectDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
            }
        });
        selectDialog.setContentView(view);
        Window w = selectDialog.getWindow();
        // The window fills the screen so that the translucent backdrop around the options can
        // receive the dismissing touch.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void showSelectDialog() {
        // Requires that onResume has already built selectDialog; it is only reached from a click
        // on the preview, after resume.
        selectDialog.show();
    }

    public void hideSelectDialog() {
        if (selectDialog != null) {
            // Uses hide instead of dismiss so the same dialog can be shown again without
            // rebuilding it; onDestroy and the next initSelectDialog dismiss it for good.
            selectDialog.hide();
        }
    }

    @Override
    public void showPrintCount(PrintPhotoCountBean printPhotoCountBean) {
        // Clamps the remaining count at zero: 5 allowed with 7 used gives 0, while 5 allowed with
        // 2 used gives 3.
        if (printPhotoCountBean.getAlreadyCounts() >= printPhotoCountBean.getAllCounts()) {
            printCount = 0;
        } else {
            printCount = printPhotoCountBean.getAllCounts() - printPhotoCountBean.getAlreadyCounts();
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        // Finishing afterwards keeps the back key on the next screen from returning to this one.
        IntentNavigator.openOrderInputQrCode(PhotoPrintActivity.this, goodsList, goodsQrCode, url);
        finish();
    }

    @OnClick({R.id.iv_photo_print_bg, R.id.tv_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_print_bg:
                showSelectDialog();
                break;
            case R.id.tv_send:
                // photoPath is set only by a successful crop result, so sending requires a cropped
                // photo.
                if (TextUtils.isEmpty(photoPath)) {
                    ToastUtils.show("请先选择照片");
                } else {
                    if (!IntentNavigator.isLoggedIn(this)) {
                        IntentNavigator.startOneKeyLogin(PhotoPrintActivity.this);
                    } else {
                        // Captures the whole container, frame and photo together, rather than the
                        // cropped file at photoPath.
                        String path = captureView(rlImg);
                        // Because of short-circuit evaluation, an empty path skips isRapidClick
                        // and does not update lastClickTime; both failure cases show the same
                        // toast.
                        if (TextUtils.isEmpty(path) || isRapidClick()) {
                            ToastUtils.show("图片格式有误");
                        } else {
                            presenter.uploadPhoto(path);
                        }
                    }
                }
                break;
        }
    }

    public String captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // The bitmap takes the view's current laid-out size, for example 852 x 1221 after
        // adjustLayoutSize on a 1080px screen.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        // Uses a fixed file name at the external storage root and deletes any earlier copy first,
        // so each send overwrites the previous capture.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "dqgprintpic.png");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // Any write failure returns an empty string, which the caller treats as an unusable
            // image.
            return "";
        }
        // Rebuilds the same path as the file written above.
        return Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/dqgprintpic.png";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, the picker that triggered the request opens; on a denial, a toast asks the
        // user to enable the permission, and the wording depends on whether the device brand
        // string contains "Mi".
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                CameraUtils.openCamera(this, REQUEST_CODE_CAMERA);
            } else {
                if (DeviceUtils.getDeviceBrand().contains("Mi")) {
                    showToast("请在小米安全中心打开相机权限");
                } else {
                    showToast("请在设置中打开相机权限");
                }
            }
        } else if (requestCode == REQUEST_CODE_GALLERY_PERMISSION) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                CameraUtils.openGallery(this, REQUEST_CODE_GALLERY);
            } else {
                if (DeviceUtils.getDeviceBrand().contains("Mi")) {
                    showToast("请在小米安全中心打开权限");
                } else {
                    showToast("请在设置中打开权限");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera intent returns no image in data; the photo is read from the file that
            // CameraUtils chose for the capture.
            Uri imageUri = Uri.fromFile(CameraUtils.getCameraFile());
            if (imageUri != null) {
                startCrop(imageUri);
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            // The gallery returns the chosen image's URI in data; a null intent or a null URI is
            // ignored.
            if (null != data) {
                // 得到图片的Uri
                Uri uri = data.getData();
                if (uri != null) {
                    startCrop(uri);
                }
            }

        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Reapplies the view sizes before the cropped image is loaded into them.
            adjustLayoutSize();
            if (resultCode == RESULT_OK) {
                // Stops if the activity is already finishing or gone, so no image loads into dead
                // views.
                if (!ActivityUtils.isActivityAlive(this)) {
                    return;
                }
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // Stores the local path of the cropped JPEG; this is what enables the send
                    // button and marks it as selected.
                    photoPath = resultUri.getPath();
                    tvSend.setSelected(true);
                    ImageLoader.loadPlaceholderImage(this, photoPath,
                            R.drawable.avatar_mine_default, ivPrintImg);
                    // Reloads the frame image into the background view so it draws over the newly
                    // loaded photo preview.
                    ImageLoader.loadPlaceholderImage(this, R.drawable.ic_photo_print_bg, R.drawable.ic_photo_print_bg, ivPhotoPrintBg);
                }
            } else if (data != null) {
                // A failed crop with a result intent shows UCrop's error text; a cancelled crop
                // with no data does nothing.
                ToastUtils.show(UCrop.getError(data).getLocalizedMessage());
            }
        }
    }

    /**
     * 开始裁剪
     */
    private void startCrop(@NonNull Uri uri) {
        // Writes the crop into the file supplied by CameraUtils, locked to a 5:6 ratio; for
        // example, a 1000px-wide crop comes out 1200px tall.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(CameraUtils.getCropFile()))
                .withAspectRatio(5.0F, 6.0F);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG quality 40 keeps the cropped file small; the later capture for sending is
        // re-encoded as PNG anyway.
        options.setCompressionQuality(40);
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setToolbarTitle(getString(R.string.select));
        options.setAllowedGestures(1, 0, 3);
        options.setHideBottomControls(true);
        uCrop.withOptions(options);
        uCrop.start(this);
    }


    /**
     * Every call records the current time, so it returns true when this call comes within 3000 ms
     * of the previous call or of the activity's creation; for example, sends at t=0 and t=2500 ms
     * give 2500 <= 3000, which counts as rapid.
     */
    public boolean isRapidClick() {
        Date currentTime = new Date(System.currentTimeMillis());
        long time = currentTime.getTime() - lastClickTime.getTime();
        lastClickTime = currentTime;
        return time <= 3000;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the picker before the window goes away, so the dialog's window is not leaked.
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        super.onDestroy();
    }
}
