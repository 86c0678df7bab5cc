package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dorsarex.xiaomai.application.DqgApplication;

import java.io.File;

/**
 * 拍照与相册选图
 * <p>
 * The camera writes its photo to {@link #getCameraFile()}, so the result Intent carries no data
 * and the screens read that file; crops go to {@link #getCropFile()}. Both files sit in the app's
 * external cache folder (internal cache when there is no external storage) and are overwritten
 * each time. The gallery's pick comes back as the result Intent's data Uri.
 * <p>
 * From API 24 a file:// Uri can't be handed to the camera app, so the photo Uri comes from the
 * app's FileProvider, authority {@code <package>.fileprovider}, which the manifest must declare.
 */
public class CameraUtils {

    private static final String CAMERA_FILE = "camera_photo.jpg";
    private static final String CROP_FILE = "crop_photo.jpg";

    private CameraUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static File getFolder() {
        Context context = DqgApplication.getAppContext();
        File folder = context.getExternalCacheDir();
        if (folder == null) {
            folder = context.getCacheDir();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 拍照保存的文件
     */
    public static File getCameraFile() {
        return new File(getFolder(), CAMERA_FILE);
    }

    /**
     * 裁剪结果保存的文件
     */
    public static File getCropFile() {
        return new File(getFolder(), CROP_FILE);
    }

    /**
     * 打开相机拍照，照片写入 {@link #getCameraFile()}，结果回到requestCode
     * <p>
     * Shows a toast when the device has no camera app or the FileProvider is missing.
     */
    public static void openCamera(Activity activity, int requestCode) {
        File file = getCameraFile();
        if (file.exists()) {
            file.delete();
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // No FileProvider for this folder in the manifest.
            ToastUtils.show("无法打开相机");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("无法打开相机");
        }
    }

    /**
     * 打开相册选一张图片，结果回到requestCode，图片Uri在返回Intent的data里
     */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Intent.ACTION_GET_CONTENT);
            fallback.setType("image/*");
            fallback.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(fallback, requestCode);
            } catch (ActivityNotFoundException ignored) {
                ToastUtils.show("无法打开相册");
            }
        }
    }
}
