/*
 * Started service that, on each start command, loads the cached tracking beans from BiReporter and
 * hands them to a BIUploader created in onCreate. The cache is cleared only when the upload
 * reports success.
 */
package com.dorsarex.xiaomai.statistics.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.statistics.model.BIUploader;
import com.dorsarex.xiaomai.statistics.model.data.BIBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;

import java.util.ArrayList;
import java.util.List;

public class BIService extends Service {

    public static final String TAG = "BIService";
    private BIUploader uploader;
    private List<BIBean> biList = new ArrayList();

    public BIService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new BIUploader();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The list is replaced on every start, so each start uploads whatever is cached at that
        // moment.
        biList = BiReporter.loadCachedBeans();
        uploader.upload(biList, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The error callback clears nothing, so the same beans stay cached for the next
                // start.
                BiReporter.clearCachedBeans();
            }

            @Override
            public void onError(String code, String msg, Throwable t) {

            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
