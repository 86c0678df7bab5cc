/*
 * Builds a Uri for a local file so it can be handed to another app through an Intent. On Android
 * 7.0 (API 24) and above it asks JzSdkProvider for a content Uri under the authority process name
 * + ".JzSdkProvider". Below that it falls back to a plain file Uri. setIntentDataAndType adds the
 * matching read grant, and the write grant when asked.
 */
package com.dradalio.duo.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * 生成文件Uri：Android 7.0(API 24)及以上通过JzSdkProvider生成，
 * authority为进程名 + ".JzSdkProvider"；低版本直接使用Uri.fromFile
 */

public class JzSdkFileProvider7 {


    /**
     * 生成Uri
     * @param context
     * @param file
     * @return
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile24(context, file);
        }
        return Uri.fromFile(file);
    }




    public static Uri getUriForFile24(Context context, File file) {
        // The authority must equal the one JzSdkProvider is registered under, otherwise the
        // FileProvider lookup fails, e.g. process "com.x" gives "com.x.JzSdkProvider".
        Uri fileUri =JzSdkProvider.getUriForFile(context, context.getApplicationInfo().processName+".JzSdkProvider", file);
        return fileUri;
    }



    /**
     * 为intent添加data和type
     * @param context
     * @param intent
     * @param type
     * @param file
     * @param writeAble
     */
    public static void setIntentDataAndType(Context context, Intent intent,
                                            String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForFile(context, file), type);
            // Content Uris need this grant so the receiving app may open the file; file Uris below
            // API 24 carry no grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
