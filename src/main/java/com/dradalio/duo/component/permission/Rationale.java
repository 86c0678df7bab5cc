package com.dradalio.duo.component.permission;

import android.content.Context;

/**
 * Explains to the user why permissions are asked for again; the executor then asks or gives up.
 */
public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);
}
