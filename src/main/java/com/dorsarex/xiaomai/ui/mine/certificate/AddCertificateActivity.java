/*
 * Collects a name, an ID number and cropped front and back ID-card images, then saves them through
 * the certificate presenter as multipart parts. A nonzero customsDocId extra makes onCreate ask
 * the presenter for an existing record, and showCertificate fills and locks the text fields; state
 * 1020 also hides the save action and blocks image taps. Picking an image goes dialog, then camera
 * or gallery (after a permission request if needed), then UCrop, then onActivityResult, where
 * pendingImageSide decides which path field receives the cropped file. Saving compresses images on
 * a TaskExecutor thread, then returns to the UI thread to validate and choose an upload type; the
 * volatile destroyed flag stops those posts once onDestroy has run.
 */
package com.dorsarex.xiaomai.ui.mine.certificate;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ActivityUtils;
import com.dorsarex.xiaomai.global.utils.CameraUtils;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.global.utils.FileUtils;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.IPresenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.SingleButtonDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CeriticateBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCrop;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AddCertificateActivity extends BaseMvpActivity implements CertificateContract.ICertificateView {
  /**
   * Intent extra holding the record id; when it is absent, getIntExtra yields 0 and the screen
   * treats the record as new.
   */
  public static final String customsDocIdExtra = "customsDocId";
  /**
   * Camera and gallery use separate request codes so onActivityResult knows whether to read the
   * camera file or the returned data URI.
   */
  private static final int cameraRequestCode = 11;
  private static final int galleryRequestCode = 12;
  /**
   * Permission codes are separate from the activity codes so onRequestPermissionsResult can reopen
   * the same source the user picked once access is granted.
   */
  private static final int cameraPermissionRequestCode = 13;
  private static final int galleryPermissionRequestCode = 15;
  @BindView(R.id.et_id_num) EditText etIdNum;
  @BindView(R.id.et_name) EditText etName;
  private Dialog imageSourceDialog;
  private Unbinder unbinder;
  private String frontImagePath;
  private String backImagePath;
  private CertificateContract.ICertificatePresenter presenter;
  private File compressedFrontFile;
  private File compressedBackFile;
  private TaskExecutor backgroundExecutor;
  /**
   * Written on the main thread in onDestroy and read by the compression task on the executor
   * thread, hence volatile.
   */
  private volatile boolean destroyed;
  /**
   * Set only when a crop succeeds; together with the disabled text fields it decides whether a
   * loaded record has anything to save.
   */
  private boolean imageChanged;
  @BindView(R.id.riv_id_back_pic) RoundedImageView rivIdBackPic;
  @BindView(R.id.riv_id_front_pic) RoundedImageView rivIdFrontPic;
  @BindView(R.id.rl_back_change) RelativeLayout rlBackChange;
  @BindView(R.id.rl_front_change) RelativeLayout rlFrontChange;
  private CeriticateBean certificateBean;
  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.tv_back_tip) TextView tvBackTip;
  @BindView(R.id.tv_front_tip) TextView tvFrontTip;
  /**
   * Must be set before the dialog opens, because it is only read when the crop result returns
   * after the camera or gallery round trip.
   */
  private int pendingImageSide = 0; // 0:正面 1:反面
  /**
   * Cleared at the start of each save and refilled on the executor thread before being handed to
   * the presenter.
   */
  ArrayList<MultipartBody.Part> uploadParts = new ArrayList<>();
  private int certificateId = 0;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_certificate);
    unbinder = ButterKnife.bind(this);
    presenter = new CertificatePresenter(this);
    // A missing extra gives 0, so no fetch runs and the text fields stay enabled for a new entry.
    certificateId = getIntent().getIntExtra(customsDocIdExtra, 0);
    if (certificateId != 0) {
      presenter.getCertificate(String.valueOf(certificateId));
    }

    initTitleBar();
    initInputs();
    initImageDialog();
  }

  private void initTitleBar() {
    titleBar.setTitleText(getString(R.string.upload_certificate));
    titleBar.setRightText(getString(R.string.save));
    titleBar.setLeftVisibility(View.VISIBLE);
    titleBar.setLeftIcon(R.drawable.ic_title_back);
    titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
      @Override public void onClick() {
        // These checks run on the UI thread before any compression starts, so empty fields never
        // cost an image encode.
        if (TextUtils.isEmpty(etName.getText())) {
          showToast("请填写真实姓名");
          return;
        }
        if (TextUtils.isEmpty(etIdNum.getText())) {
          showToast("请填写身份证号码");
          return;
        }
        // Only showCertificate disables the fields, so this refuses a save for a loaded record
        // when no new image has been cropped.
        if (!imageChanged && !etName.isEnabled() && !etIdNum.isEnabled()) {
          showToast("请编辑证件信息");
          return;
        }
        // Each early return below hides the loading view again; on a successful save,
        // onSaveSuccess hides it.
        showLoadingView(true);
        // Clearing prevents a retry from sending parts left over from an earlier attempt alongside
        // the new ones.
        uploadParts.clear();
        // Created lazily on the first save and reused for later ones.
        if (backgroundExecutor == null) {
          backgroundExecutor = new TaskExecutor();
        }
        backgroundExecutor.execute(new Runnable() {
          @Override public void run() {
            // If compression throws, the save stops and the loading view is hidden without
            // uploading.
            try {
              // Only sides with a newly cropped local file get a part; photos already on the
              // server are not re-sent. Each file is scaled to at most 750 wide, re-encoded as
              // JPEG quality 50 into the cache subfolder certificate.
              if (!TextUtils.isEmpty(frontImagePath)) {
                File file = FileUtils.getFile(frontImagePath);
                compressedFrontFile =
                    new Compressor(AddCertificateActivity.this).setMaxWidth(750).setQuality(50)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(new File(getCacheDir(), "certificate").getAbsolutePath())
                        .compressToFile(file);
                RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                        compressedFrontFile);
                // Form field name frontImg, with the compressed file's own name as the part
                // filename.
                MultipartBody.Part file1 =
                    MultipartBody.Part.createFormData("frontImg", compressedFrontFile.getName(), requestBody);
                uploadParts.add(file1);
              }
              if (!TextUtils.isEmpty(backImagePath)) {
                File file = FileUtils.getFile(backImagePath);
                compressedBackFile =
                    new Compressor(AddCertificateActivity.this).setMaxWidth(750).setQuality(50)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(new File(getCacheDir(), "certificate").getAbsolutePath())
                        .compressToFile(file);
                RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                        compressedBackFile);
                // Same steps for the back image under the form field backImg.
                MultipartBody.Part file1 =
                    MultipartBody.Part.createFormData("backImg", compressedBackFile.getName(), requestBody);
                uploadParts.add(file1);
              }
            } catch (IOException e) {
              e.printStackTrace();
              // Checked both before posting and inside the posted runnable, because the activity
              // can be destroyed between the two.
              if (!destroyed) {
                runOnUiThread(new Runnable() {
                  @Override public void run() {
                    if (destroyed) {
                      return;
                    }
                    showLoadingView(false);
                    showToast("图片处理失败，请重试");
                  }
                });
              }
              return;
            }

            if (!destroyed) {
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  if (destroyed) {
                    return;
                  }
                  // Rechecked on the UI thread because the text may have changed while compression
                  // ran.
                  if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入证件姓名");
                    showLoadingView(false);
                    return;
                  }
                  if (TextUtils.isEmpty(etIdNum.getText().toString())) {
                    showToast("请输入证件号码");
                    showLoadingView(false);
                    return;
                  }
                  // New record: both local images are required. Example: front cropped and back
                  // not, so the first branch asks for the back photo and stops.
                  if (certificateId == 0) {
                    if (!TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(backImagePath)) {
                      showToast("请上传身份证反面照片");
                      showLoadingView(false);
                      return;
                    }
                    if (TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                      showToast("请上传身份证正面照片");
                      showLoadingView(false);
                      return;
                    }
                    // Remaining case here is that neither side was cropped.
                    if (TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) {
                      showToast("请上传身份证正反面照片");
                      showLoadingView(false);
                      return;
                    }
                    // A new record is sent with upload type 0 and an empty id string.
                    presenter.saveCertificate(0, "", etName.getText().toString(),
                        etIdNum.getText().toString(), uploadParts);
                  } else {
                    // A null bean (fetch not yet returned) is treated as a record missing both
                    // photos.
                    String idPhotoFront =
                        certificateBean != null ? certificateBean.getIdPhotoFront() : null;
                    String idPhotoRear =
                        certificateBean != null ? certificateBean.getIdPhotoRear() : null;
                    // If the server copy lacks either photo, both sides must be cropped locally,
                    // as for a new record, but the existing id is passed.
                    if (TextUtils.isEmpty(idPhotoFront) || TextUtils.isEmpty(idPhotoRear)) {
                      if (TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) {
                        if (!TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(
                            backImagePath)) {
                          showToast("请上传身份证反面照片");
                          showLoadingView(false);
                          return;
                        }
                        if (TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(
                            backImagePath)) {
                          showToast("请上传身份证正面照片");
                          showLoadingView(false);
                          return;
                        }
                        showToast("请上传身份证正反面照片");
                        showLoadingView(false);
                        return;
                      }
                      presenter.saveCertificate(0, String.valueOf(certificateId),
                          etName.getText().toString(), etIdNum.getText().toString(),
                          uploadParts);
                    } else {
                      // 0: both sides replaced, 1: front only, 2: back only
                      int uploadType;
                      // Example: the record has both photos and the user recropped only the back,
                      // so frontImagePath is empty and uploadType is 2, with uploadParts holding
                      // just the backImg part.
                      if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(
                          backImagePath)) {
                        uploadType = 0;
                      } else if (!TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(
                          backImagePath)) {
                        uploadType = 1;
                      } else if (TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(
                          backImagePath)) {
                        uploadType = 2;
                      } else {
                        showToast("请上传身份证正反面照片");
                        showLoadingView(false);
                        return;
                      }
                      presenter.saveCertificate(uploadType,
                          String.valueOf(certificateId), etName.getText().toString(),
                          etIdNum.getText().toString(), uploadParts);
                    }
                  }
                }
              });
            }
          }
        });
      }
    });
    // Leaving does not cancel running compression; the destroyed flag keeps its result from
    // touching the UI.
    titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
      @Override public void onClick() {
        finish();
      }
    });
  }

  /**
   * Fields start editable; showCertificate disables them for a loaded record and nothing here
   * re-enables them.
   */
  private void initInputs() {
    etName.setEnabled(true);
    etIdNum.setEnabled(true);
    etName.setFilters(InputUtils.getEmojiFilters());
    etIdNum.setFilters(InputUtils.getEmojiFilters());
  }

  /**
   * Called by the presenter after a save; the event lets subscribers on the default EventBus react
   * before this screen closes.
   */
  @Override public void onSaveSuccess() {
    showLoadingView(false);
    EventBus.getDefault().post(
        EventMsg.create().setType(EventMsg.EventType.SAVE_ID_CARD_SUCCESS));
    this.finish();
  }

  /**
   * Receives the presenter's fetched record. The visibility block runs before the null check, so a
   * null result still shows the save action and tips.
   */
  @Override public void showCertificate(CeriticateBean s) {
    certificateBean = s;
    // State 1020 hides the save action and tips, and OnClick also ignores image taps, leaving the
    // record view-only.
    if (certificateBean != null && certificateBean.getState() == 1020) {
      titleBar.setRightVisibility(View.GONE);
      tvFrontTip.setVisibility(View.GONE);
      tvBackTip.setVisibility(View.GONE);
    } else {
      titleBar.setRightVisibility(View.VISIBLE);
      tvFrontTip.setVisibility(View.VISIBLE);
      tvBackTip.setVisibility(View.VISIBLE);
    }
    if (s == null) {
      return;
    }
    // Once a record is shown the text can no longer be edited; only the images can change.
    etName.setText(s.getName());
    etIdNum.setText(s.getIdCard());
    etName.setEnabled(false);
    etIdNum.setEnabled(false);
    ImageLoader.loadRoundedImage(this, s.getIdPhotoFront(), R.drawable.id_card_front_normal,
        rivIdFrontPic);
    ImageLoader.loadRoundedImage(this, s.getIdPhotoRear(), R.drawable.id_card_front_normal,
        rivIdBackPic);
    // Change overlays appear only for sides whose server URL is non-empty.
    updateUploadVisibility(s.getIdPhotoFront(), s.getIdPhotoRear());
    // State 1021 shows the record's approval note in a dialog.
    if (s.getState() == 1021) {
      showApprovalDialog(s.getApprovalNote());
    }
  }

  /**
   * Both listener callbacks are empty, so neither button triggers any action in this class.
   */
  private void showApprovalDialog(String reason) {
    DialogBean b = new DialogBean();
    b.setMessage(reason);
    b.setCancelText("知道了");
    b.setConfirmText("立刻编辑");
    SingleButtonDialogFragment f = SingleButtonDialogFragment.newInstance(b);
    f.setListener(new ConfirmDialogListener() {
      @Override public void onConfirm() {
      }

      @Override public void onCancel() {
      }
    });
    f.show(getSupportFragmentManager(), "reason_dialog");
  }

  private void initImageDialog() {
    // Built once in onCreate and reused; it is hidden between uses and only dismissed in
    // onDestroy.
    imageSourceDialog =
        new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    imageSourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    imageSourceDialog.setCanceledOnTouchOutside(true);
    View view = View.inflate(this, R.layout.dialog_select_id_card_img, null);
    View root = view.findViewById(R.id.rl_content);
    // Any touch on the content root hides the dialog and consumes the event.
    root.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        hideImageDialog();
        return true;
      }
    });
    ((LinearLayout) view.findViewById(R.id.ll_from_camera)).setOnClickListener(
        new View.OnClickListener() {
          @SensorsDataInstrumented
          @Override public void onClick(View view) {
            // Camera and storage are both required; if either is missing both are requested, and
            // the permission result opens the camera on grant. The dialog hides either way.
            if (PermissionUtils.lacksPermission(AddCertificateActivity.this, Manifest.permission.CAMERA)
                || PermissionUtils.lacksPermission(AddCertificateActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              PermissionUtils.requestPermissions(AddCertificateActivity.this,
                  cameraPermissionRequestCode, new String[] {
                      Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE });
            } else {
              CameraUtils.openCamera(AddCertificateActivity.this, cameraRequestCode);
            }
            hideImageDialog();
            // Click tracking call placed at the end of each option handler.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
    ((LinearLayout) view.findViewById(R.id.ll_from_gallery)).setOnClickListener(
        new View.OnClickListener() {
          @SensorsDataInstrumented
          @Override public void onClick(View view) {
            // Gallery checks the same permission pair but uses its own code, so a grant reopens
            // the gallery rather than the camera.
            if (PermissionUtils.lacksPermission(AddCertificateActivity.this, Manifest.permission.CAMERA)
                || PermissionUtils.lacksPermission(AddCertificateActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              PermissionUtils.requestPermissions(AddCertificateActivity.this,
                  galleryPermissionRequestCode, new String[] {
                      Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE });
            } else {
              CameraUtils.openGallery(AddCertificateActivity.this, galleryRequestCode);
            }
            hideImageDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override public void onClick(View view) {
        hideImageDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    imageSourceDialog.setContentView(view);
    imageSourceDialog.getWindow().setLayout(-1, -1);
  }

  /**
   * Shows each side's change overlay when its string is non-empty. After a crop it is called with
   * local paths, so only sides cropped in this session count then.
   */
  private void updateUploadVisibility(String frontUrl, String behindUrl) {
    if (!TextUtils.isEmpty(frontUrl)) {
      rlFrontChange.setVisibility(View.VISIBLE);
    } else {
      rlFrontChange.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(behindUrl)) {
      rlBackChange.setVisibility(View.VISIBLE);
    } else {
      rlBackChange.setVisibility(View.GONE);
    }
  }

  private void showImageDialog() {
    imageSourceDialog.show();
  }

  /**
   * Hides rather than dismisses so the same dialog can be shown again on the next tap.
   */
  public void hideImageDialog() {
    if (imageSourceDialog != null) {
      imageSourceDialog.hide();
    }
  }

  /**
   * Records which side the tap was for before opening the source dialog; with a loaded record in
   * state 1020 taps do nothing, while a null bean (new or not yet fetched) allows picking.
   */
  @OnClick({ R.id.riv_id_front_pic, R.id.riv_id_back_pic }) public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.riv_id_back_pic:
        if (certificateBean == null) {
          pendingImageSide = 1;
          showImageDialog();
        } else {
          if (certificateBean != null) {
            if (certificateBean.getState() != 1020) {
              pendingImageSide = 1;
              showImageDialog();
            }
          }
        }
        break;
      case R.id.riv_id_front_pic:
        if (certificateBean == null) {
          pendingImageSide = 0;
          showImageDialog();
        } else {
          if (certificateBean != null) {
            if (certificateBean.getState() != 1020) {
              pendingImageSide = 0;
              showImageDialog();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Camera or gallery results feed startCrop, and the crop result then stores the path for the
   * pending side.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
      // The camera result carries no data, so the image is read from the file
      // CameraUtils.getCameraFile returns.
      Uri uri = Uri.fromFile(CameraUtils.getCameraFile());
      if (uri != null) {
        startCrop(uri);
      }
    } else if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
      if (data != null) {
        Uri uri = data.getData();
        if (uri != null) {
          startCrop(uri);
        }
      }
    } else if (requestCode == 69) {
      // result of the crop screen
      if (resultCode == RESULT_OK) {
        // Drops the result when ActivityUtils reports the activity is no longer valid.
        if (!ActivityUtils.isActivityValid(this)) return;
        Uri uri = UCrop.getOutput(data);
        if (uri != null) {
          // The crop destination was a file URI, so getPath gives a filesystem path that the save
          // later opens through FileUtils.getFile.
          String path = uri.getPath();
          if (pendingImageSide == 0) {
            frontImagePath = path;
            ImageLoader.loadPlaceholderImage(this, path, R.drawable.id_card_front_normal,
                rivIdFrontPic);
          } else {
            backImagePath = path;
            ImageLoader.loadPlaceholderImage(this, path, R.drawable.id_card_front_normal,
                rivIdBackPic);
          }
          // Lets the save pass the no-change guard for a loaded record whose text fields are
          // disabled.
          imageChanged = true;
          updateUploadVisibility(frontImagePath, backImagePath);
        }
      } else {
        // A failed crop that returns data shows UCrop's error message; a result with no data is
        // silent.
        if (data != null) {
          Throwable error = UCrop.getError(data);
          ToastUtils.show(error.getLocalizedMessage());
        }
      }
    }
  }

  private void startCrop(@NonNull Uri uri) {
    // Example: a 10 to 6 aspect ratio with a 750 by 450 maximum keeps the same ratio, and 750
    // matches the Compressor width cap used when saving, so that step mostly re-encodes.
    UCrop crop = UCrop.of(uri, Uri.fromFile(CameraUtils.getCropFile()))
        .withAspectRatio(10, 6)
        .withMaxResultSize(750, 450);
    UCrop.Options options = new UCrop.Options();
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    // Crop output is JPEG at quality 40, with grid lines off and bottom controls hidden.
    options.setCompressionQuality(40);
    options.setToolbarColor(Color.BLACK);
    options.setStatusBarColor(Color.BLACK);
    options.setCropGridColumnCount(0);
    options.setCropGridRowCount(0);
    options.setToolbarTitle(getString(R.string.select));
    options.setAllowedGestures(1, 0, 3);
    options.setHideBottomControls(true);
    crop.withOptions(options);
    crop.start(this);
  }

  /**
   * Granted permissions open the chosen source directly; a denial shows a toast whose text depends
   * on whether DeviceUtils.getBrand contains "Mi".
   */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == cameraPermissionRequestCode) {
      if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
        CameraUtils.openCamera(this, cameraRequestCode);
      } else {
        if (DeviceUtils.getBrand().contains("Mi")) {
          showToast("请在小米安全中心打开相机权限");
        } else {
          showToast("请在设置中打开相机权限");
        }
      }
    } else if (requestCode == galleryPermissionRequestCode) {
      if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
        CameraUtils.openGallery(this, galleryRequestCode);
      } else {
        if (DeviceUtils.getBrand().contains("Mi")) {
          showToast("请在小米安全中心打开权限");
        } else {
          showToast("请在设置中打开权限");
        }
      }
    }
  }

  /**
   * Hands the presenter created in onCreate to the base activity.
   */
  @Override protected IPresenter getPresenter() {
    return presenter;
  }

  @Override protected void onDestroy() {
    // Set first so background work that finishes after this point posts nothing to the UI.
    destroyed = true;
    if (imageSourceDialog != null) {
      // Dismissed here because hideImageDialog only hides, which would leave the dialog window
      // attached after the activity is gone.
      imageSourceDialog.dismiss();
    }
    super.onDestroy();
    // Unbinding after super.onDestroy releases the ButterKnife view bindings last.
    unbinder.unbind();
  }
}
