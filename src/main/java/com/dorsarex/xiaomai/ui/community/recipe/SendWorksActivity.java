/*
 * Lets a user post a photo and a written note about a recipe, then submit them through the
 * presenter. Tapping the cover opens a full-screen picker dialog. The camera or gallery option
 * either opens that source at once or first asks for camera and storage permissions, and
 * onRequestPermissionsResult resumes the same path once they are granted. onActivityResult sends
 * each picked image to startCrop, and the UCrop result sets imagePath and the cover preview. Send
 * checks the note length, that an image exists and that the user is logged in, then calls
 * submitWork once per activity instance. onUploadSuccess closes the screen.
 */
package com.dorsarex.xiaomai.ui.community.recipe;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ActivityUtils;
import com.dorsarex.xiaomai.global.utils.CameraUtils;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class SendWorksActivity extends BaseMvpActivity implements SendWorksContract.View {
    /**
     * The camera and gallery codes come back in onActivityResult and the permission codes in
     * onRequestPermissionsResult, so each code must stay distinct from the others and from
     * UCrop.REQUEST_CROP.
     */
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_GALLERY = 12;
    private static final int REQUEST_CAMERA_PERMISSION = 13;
    private static final int REQUEST_GALLERY_PERMISSION = 15;

    @BindView(R.id.iv_works_cover)
    ImageView ivWorksCover;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_feel)
    EditText etFeel;
    @BindView(R.id.tv_tltle)
    TextView tvTltle;


    /**
     * Created in onCreate and handed to the base class through getPresenter.
     */
    SendWorksContract.Presenter presenter;

    /**
     * Set only after a successful crop, so a non-empty value always points at the cropped output
     * file; send refuses to submit while it is empty.
     */
    private String imagePath;
    private String title;
    private Dialog imageDialog;
    /**
     * Defaults to 0 when the launching intent has no "contentId" extra.
     */
    private int contentId;
    /**
     * Cleared by the first submitWork call, so further taps on send do not submit again.
     */
    private boolean canSubmit = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_works);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // getIntExtra returns 0 for a missing extra, and getStringExtra returns null for a missing
        // title.
        contentId = intent.getIntExtra("contentId", 0);

        presenter = new SendWorksPresenter(this);

        // With a null title, string concatenation shows the literal text "null" after the prefix.
        tvTltle.setText("学做 " + title);

        // The dialog is built once here and then shown and hidden as needed.
        setup();

        // Emoji are filtered as they are typed, and the watcher caps the note at 5000 characters.
        etFeel.setFilters(InputUtils.getEmojiFilters());
        // 设置最大输入字数
        etFeel.addTextChangedListener(InputUtils.createMaxLengthWatcher(etFeel, 5000));
    }

    private void setup() {
        createImageDialog();
    }

    private void createImageDialog() {
        // A translucent full-screen theme, sized to match the parent below, lets rl_content cover
        // the whole screen as a dimmed backdrop.
        imageDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.setCanceledOnTouchOutside(true);

        View view = View.inflate(this, R.layout.dialog_select_img, null);
        // A touch on the backdrop closes the dialog, and returning true consumes the event.
        view.findViewById(R.id.rl_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideImageDialog();
                return true;
            }
        });
        view.findViewById(R.id.tv_from_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If either permission is missing, both are requested together; the camera then
                // opens from onRequestPermissionsResult instead of here.
                if (PermissionUtils.lacksPermission(SendWorksActivity.this, Manifest.permission.CAMERA)
                        || PermissionUtils.lacksPermission(SendWorksActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(SendWorksActivity.this, REQUEST_CAMERA_PERMISSION, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    CameraUtils.openCamera(SendWorksActivity.this, REQUEST_CAMERA);
                }

                // The dialog hides in both branches, so it is already gone when the system
                // permission prompt or the camera appears.
                hideImageDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.tv_from_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The gallery path checks and requests the same camera and storage pair, but under
                // its own request code so the result reopens the gallery.
                if (PermissionUtils.lacksPermission(SendWorksActivity.this, Manifest.permission.CAMERA)
                        || PermissionUtils.lacksPermission(SendWorksActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(SendWorksActivity.this, REQUEST_GALLERY_PERMISSION, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    CameraUtils.openGallery(SendWorksActivity.this, REQUEST_GALLERY);
                }

                hideImageDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideImageDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        imageDialog.setContentView(view);
        // -1 is MATCH_PARENT, which makes the dialog fill the screen in both directions.
        imageDialog.getWindow().setLayout(-1, -1);
    }

    private void showImageDialog() {
        imageDialog.show();
    }

    /**
     * hide keeps the dialog for reuse; it is dismissed only in onDestroy.
     */
    public void hideImageDialog() {
        if (imageDialog != null) imageDialog.hide();
    }

    @Override
    public void onUploadSuccess() {
        showToast(getResources().getString(R.string.upload_works_success));
        finish();
    }

    @Override
    public void onUploadError(String error) {

    }

    /**
     * ButterKnife routes the cover, cancel and send clicks here, and the view id picks the action.
     */
    @OnClick({R.id.iv_works_cover, R.id.tv_cancle, R.id.tv_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_works_cover:
                showImageDialog();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_send:
                // The note is trimmed before counting, so "  abcdefgh  " counts 8 characters and
                // is refused, while 10 or more non-blank-edged characters pass.
                if (etFeel.getText().toString().trim().length() < 10) {
                    showToast("最少十个字哦");
                    return;
                }

                if (TextUtils.isEmpty(imagePath)) {
                    showToast("还没有选择图片");
                    return;
                }

                // When the user is not logged in, only the login screen opens and canSubmit stays
                // true, so a tap after login can still submit.
                if (!IntentNavigator.isLoggedIn(this)) {
                    IntentNavigator.startOneKeyLogin(this);
                } else {
                    if (canSubmit) {
                        presenter.submitWork(contentId, etFeel.getText().toString().trim(), imagePath);
                        canSubmit = false;
                    }
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, the action the user first chose continues; on a denial, only a hint toast
        // appears.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                CameraUtils.openCamera(SendWorksActivity.this, REQUEST_CAMERA);
            } else {
                // The check is a case-sensitive substring match, so any manufacturer string
                // containing "Mi" gets the security-center wording.
                if (DeviceUtils.getManufacturer().contains("Mi")) {
                    showToast("请在小米安全中心打开相机权限");
                } else {
                    showToast("请在设置中打开相机权限");
                }
            }
        } else if (requestCode == REQUEST_GALLERY_PERMISSION) {

            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                CameraUtils.openGallery(SendWorksActivity.this, REQUEST_GALLERY);
            } else {
                if (DeviceUtils.getManufacturer().contains("Mi")) {
                    showToast("请在小米安全中心打开权限");
                } else {
                    showToast("请在设置中打开权限");
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes to the file from CameraUtils.getCameraFile, so the result intent is
        // not read on this path.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = CameraUtils.getCameraFile();
            Uri uri = Uri.fromFile(file);
            if (uri != null) {
                startCrop(uri);
            }
        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            // The gallery returns the chosen image's Uri in the result intent; a null intent or
            // Uri is ignored.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    startCrop(uri);
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // The result can arrive after the activity has started finishing, so the views are
                // not touched then.
                if (!ActivityUtils.isActivityAlive(this)) {
                    return;
                }
                final Uri uri = UCrop.getOutput(data);
                if (uri != null) {
                    // The crop output was given as a file Uri in startCrop, so getPath yields a
                    // filesystem path for the presenter.
                    imagePath = uri.getPath();
                    ImageLoader.loadPlaceholderImage(this, imagePath,
                            R.drawable.avatar_mine_default, ivWorksCover);
                }
            } else if (data != null) {
                ToastUtils.showToast(UCrop.getError(data).getLocalizedMessage());
            }
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // Every crop writes to the same CameraUtils crop file, so a new crop replaces the previous
        // image at that path.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(CameraUtils.getCropFile()));


        // A square crop is enforced, and larger results are scaled down; for example, a 3000×3000
        // selection comes out at 750×750.
        uCrop = uCrop.withAspectRatio(1.0f, 1.0f).withMaxResultSize(750, 750);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG at quality 40 keeps the file that is later uploaded small.
        options.setCompressionQuality(40);
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        // Zero rows and columns hide the crop grid lines.
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);

        options.setToolbarTitle(getString(R.string.select));

        options.setAllowedGestures(1, 0, 1);

        options.setHideBottomControls(true);

        uCrop.withOptions(options);

        // This launches the cropper for a result with UCrop.REQUEST_CROP, which onActivityResult
        // handles.
        uCrop.start(this);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super releases the dialog window while the activity's window still
        // exists.
        if (imageDialog != null) imageDialog.dismiss();
        super.onDestroy();
    }
}
