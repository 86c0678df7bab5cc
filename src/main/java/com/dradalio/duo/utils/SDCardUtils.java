/*
 * Picks one storage root for the app, caches it in rootPath and builds a fixed folder layout
 * beneath it. It also gives paths to two city cache files under the data folder, plain text read
 * and write helpers, and a media-scan request. initPath creates the root and its caches, data,
 * apks and image folders; writeFile creates its own parent folder, so it does not depend on
 * initPath having run.
 */
package com.dradalio.duo.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dradalio.duo.provider.JzSdkFileProvider7;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SDCardUtils {

    /**
     * Set by the first getBasePath call and reused afterwards, so the storage choice made at that
     * point lasts for the rest of the process.
     */
    private static String rootPath;
    public static final String SDCARD_FOLDER_NAME = "Jdd";
    public static final String DATA_CACHES_PATH = "caches";
    public static final String DATA_PATH = "data";
    private static final String APKS_PATH = "apks";
    private static final String IMAGE_PATH = "image";

    public static final String CITY_ADDRESS_FILE_NAME = "cityCache";
    // 需要认证的城市列表缓存
    public static final String AUTH_CITY_ADDRESS_FILE_NAME = "authCityCache";

    public static void initPath(Context ctx) {
        String basePath = getBasePath(ctx);
        File file = new File(basePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        initFoldPath(ctx);
    }

    public static void scanFile(Context context, String fileName) {
        if (context != null && !TextUtils.isEmpty(fileName)) {
            // From KitKat on, the file is handed to MediaScannerConnection; older versions get the
            // scan-file broadcast with a URI from JzSdkFileProvider7. A null context or an empty
            // name does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, JzSdkFileProvider7.getUriForFile(context, new File(fileName))));
            }
        }
    }

    private static void initFoldPath(Context ctx) {
        makeSureFolderExist(getBasePath(ctx) + File.separator + DATA_CACHES_PATH);
        makeSureFolderExist(getBasePath(ctx) + File.separator + DATA_PATH);
        makeSureFolderExist(getBasePath(ctx) + File.separator + APKS_PATH);
        makeSureFolderExist(getBasePath(ctx) + File.separator + IMAGE_PATH);
    }

    public static String getBasePath(Context ctx) {
        String path;
        if (!TextUtils.isEmpty(rootPath)) {
            path = rootPath;
        } else if (externalStorageWriteable()) {
            path = ctx.getExternalFilesDir(SDCARD_FOLDER_NAME).getAbsolutePath();
        } else {
            path = ctx.getCacheDir().getAbsolutePath() + File.separator + SDCARD_FOLDER_NAME;
        }
        rootPath = path;
        return path;
    }

    private static void makeSureFolderExist(String foldPath) {
        File foldDir = new File(foldPath);
        // A plain file sitting on the folder path is deleted first, because mkdirs cannot create a
        // directory where a file already exists.
        if (foldDir.isFile()){
            foldDir.delete();
        }
        if(!foldDir.exists()){
            foldDir.mkdirs();
        }
    }

    private static boolean externalStorageWriteable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static String getCityCacheFilePath(Context context) {
        // Resolves to base/data/cityCache; the auth list uses the same layout with authCityCache.
        return getBasePath(context) + File.separator
                + SDCardUtils.DATA_PATH + File.separator
                + SDCardUtils.CITY_ADDRESS_FILE_NAME;
    }

    public static String readFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // readLine drops line endings, so lines are joined with no separator: a file holding
            // "a", a newline and "b" reads back as "ab". On an IOException the text read so far is
            // returned, and a missing path or a directory returns null.
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static boolean writeFile(String content, String toFilePath) {
        File saveFile = new File(toFilePath);
        // Any old file is deleted and the writer is opened with append set to false, so the
        // content fully replaces it; true means the write and close succeeded, and false means an
        // IOException occurred.
        if (saveFile.exists()){
            saveFile.delete();
        }

        FileWriter writer = null;
        try {
            makeSureFolderExist(saveFile.getParent());
            writer = new FileWriter(saveFile.getAbsoluteFile(), false);
            writer.write(content);
            writer.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static String getAuthCityCacheFilePath(Context context) {
        return getBasePath(context) + File.separator
                + SDCardUtils.DATA_PATH + File.separator
                + SDCardUtils.AUTH_CITY_ADDRESS_FILE_NAME;
    }
}
