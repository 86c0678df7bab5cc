/*
 * Forwards each call on a proxied interface to the wrapped object, but only while the held
 * Activity or Fragment is still alive; otherwise the call is skipped and null is returned.
 * setActivityOrFragment must be called before the first invocation.
 */
package com.dradalio.duo.proxy;

import com.dradalio.duo.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AgencyControll implements InvocationHandler {

    private Object mObject;
    private WeakReference<Object> mActivityOrFragment;

    public void setActivityOrFragment(WeakReference<Object> activityOrFragment) {
        mActivityOrFragment = activityOrFragment;
    }

    public AgencyControll(Object object) {
        mObject = object;
    }

    /**
     * For a void method the null returned on a dead host is ignored, so the call simply does
     * nothing.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        //Activity/Fragment已销毁时不再调用接口
        return AppUtils.isActivityFragmentDead(mActivityOrFragment.get()) ? null : method.invoke(mObject, args);
    }
}
