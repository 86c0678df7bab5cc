package com.dorsarex.xiaomai.internal.base.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader whose work runs off the main thread in loadInBackground; it starts when it is started.
 */
public abstract class BaseLoader extends AsyncTaskLoader<Object> {

    public BaseLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
