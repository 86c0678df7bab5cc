package com.dorsarex.xiaomai.ui.web.cache;

import android.content.Context;

import java.io.File;

/**
 * The web pages' on-disk cache folder ("web_cache" in the app's cache folder). init() makes the
 * folder and, when it has grown past MAX_SIZE, empties it; release() is called when a web screen
 * closes and empties it the same way once no web screen uses it.
 */
public class CacheManager {

    /** Above this many bytes the folder is emptied. */
    public static final long MAX_SIZE = 20L * 1024 * 1024;

    private static CacheManager instance;

    private final File cacheDir;
    private int users;

    private CacheManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "web_cache");
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public synchronized void init() {
        users++;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        trim();
    }

    public synchronized void release() {
        if (users > 0) {
            users--;
        }
        if (users == 0) {
            trim();
        }
    }

    /** Bytes held in the folder. */
    public synchronized long size() {
        return sizeOf(cacheDir);
    }

    private void trim() {
        if (sizeOf(cacheDir) > MAX_SIZE) {
            clear(cacheDir);
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }
}
