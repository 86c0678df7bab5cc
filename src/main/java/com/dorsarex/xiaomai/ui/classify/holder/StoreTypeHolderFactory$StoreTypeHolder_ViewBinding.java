/*
 * Finds the tv_name and tv_desc text views in the source view and stores them in the target
 * holder, failing if either is missing or not a TextView. unbind nulls both fields and the target,
 * and a repeated unbind throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.classify.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

    public class StoreTypeHolderFactory$StoreTypeHolder_ViewBinding<T extends StoreTypeHolderFactory.StoreTypeHolder> implements Unbinder {
      protected T target;

      @UiThread public StoreTypeHolderFactory$StoreTypeHolder_ViewBinding(T target, View source) {
            this.target = target;

            target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
            }

      @Override @CallSuper public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvName = null;
            target.tvDesc = null;

            this.target = null;
            }
    }
