package com.dradalio.duo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures (ID-card photos, face images) to files in the app's cache for upload.
 */
public class ImageIntentUtils {

    public static File saveToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = newFile(context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File saveToFile(Context context, byte[] data) {
        if (data == null) {
            return null;
        }
        File file = newFile(context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The picture given as Base64 text, written to a file; null for empty or bad text. */
    public static File decoderBase64File(Context context, String base64) {
        if (StringUtils.isEmpty(base64)) {
            return null;
        }
        try {
            return saveToFile(context, Base64.decode(base64, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static File newFile(Context context) {
        File dir = new File(context.getCacheDir(), "jdd_images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }
}
