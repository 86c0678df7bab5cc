/*
 * Finds the iv_cover and tv_name views in the source view and stores them in the target store
 * holder, failing if either is missing or of the wrong type. unbind nulls both fields and the
 * target, and a repeated unbind throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.classify.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

    public class StoreHolderFactory$StoreHolder_ViewBinding<T extends StoreHolderFactory.StoreHolder> implements Unbinder {
      protected T target;

      @UiThread public StoreHolderFactory$StoreHolder_ViewBinding(T target,
          View source) {
            this.target = target;

            target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
            target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            }

      @Override @CallSuper public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvName = null;

            this.target = null;
            }
    }
