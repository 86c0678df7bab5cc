/*
 * Loads the bundled city list from the city.json asset, parsing it with Gson on a TaskExecutor
 * worker and delivering it on the main thread. The disposed state is checked after parsing and
 * again on the main thread, so no callback fires if the model is disposed before delivery.
 */
package com.dorsarex.xiaomai.model;

import com.google.gson.reflect.TypeToken;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressCityBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.network.thread.MainThreadExecutor;

import java.lang.reflect.Type;
import java.util.List;

public class CityModel extends DisposableModel {

    private TaskExecutor workExecutor = new TaskExecutor();
    private MainThreadExecutor mainExecutor = new MainThreadExecutor();

    public void loadCities(final ResultCallback<List<AddressCityBean>> callback) {
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String jsonStr = DensityUtils.readAssetFile("city.json", DqgApplication.getAppContext());
                // The anonymous TypeToken subclass keeps the generic List<AddressCityBean> type
                // available to Gson at runtime.
                Type type = new TypeToken<List<AddressCityBean>>() {
                }.getType();
                final List<AddressCityBean> cities = GsonProvider.getGson().fromJson(jsonStr, type);
                if (isDisposed()) {
                    return;
                }
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because disposal can happen while the task waits in the
                        // main-thread queue.
                        if (isDisposed()) {
                            return;
                        }
                        callback.onSuccess(cities);
                    }
                });
            }
        });
    }
}
