/*
 * Waits in the background for the hosting map activity to report a location and returns it in a
 * DataResult. The context must be a BaseMapActivity, or the cast in the constructor throws. The
 * constructor starts location updates, and fetchLocation polls for the result. The activity is
 * held weakly.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseMapActivity;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.DataResult;

import java.lang.ref.WeakReference;

public class LocationLoader extends BaseLoader {

    private WeakReference<BaseMapActivity> activityRef;

    private Context context;

    public LocationLoader(Context context) {
        super(context);
        this.context = context;
        activityRef = new WeakReference<>((BaseMapActivity) context);
        // Location updates start on the thread that creates the loader, before any background
        // work.
        activityRef.get().startLocation();
    }

    @Override
    public Object loadInBackground() {
        return fetchLocation();
    }

    public DataResult<BDLocation> fetchLocation() {
        DataResult<BDLocation> result;
        try {
            BaseMapActivity activity = activityRef.get();
            if (activity == null) {
                // If the activity has been collected, null is returned instead of a result.
                return null;
            }
            int count = 0;
            // This polls every 3 seconds. The break comes when count reaches 4, after five sleeps,
            // so it waits at most about 15 seconds. The returned data can still be null.
            while (activity.getLastLocation() == null) {
                // 休眠3秒
                SystemClock.sleep(3000);
                if ((count++) > 3) {
                    break;
                }
            }
            result = new DataResult<>();
            result.setData(activity.getLastLocation());
        } catch (Exception e) {
            e.printStackTrace();
            result = new DataResult<>(true, context.getString(R.string.location_error));
        }
        return result;
    }
}
