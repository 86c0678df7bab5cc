package com.dorsarex.xiaomai.global.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件路径处理
 */
public class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 路径转File，"file://" 开头的地址取其路径。空路径返回null
     */
    public static File getFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            String filePath = Uri.parse(path).getPath();
            return filePath == null ? null : new File(filePath);
        }
        return new File(path);
    }
}
