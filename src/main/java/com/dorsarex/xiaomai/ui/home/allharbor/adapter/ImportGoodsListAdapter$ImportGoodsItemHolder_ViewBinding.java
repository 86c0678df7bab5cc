/*
 * Connects an ImportGoodsItemHolder to the views inside its item layout. The constructor finds the
 * icon, title, price, unit and cart-add views by id and writes them into the holder's fields;
 * unbind clears them again.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class ImportGoodsListAdapter$ImportGoodsItemHolder_ViewBinding<T extends ImportGoodsListAdapter.ImportGoodsItemHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ImportGoodsListAdapter$ImportGoodsItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing from the layout
        // or holds another view class, so the layout must contain all five views.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
                TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'",
                TextView.class);
        target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field " +
                        "'ivCartAdd'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvUnit = null;
        target.ivCartAdd = null;

        this.target = null;
    }
}
