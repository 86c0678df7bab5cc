/*
 * Looks up the title image, more link, title layout and pager by id in the given source view and
 * stores them in a ScrambleTradeGoodsListHolder's fields; unbind nulls them and drops the holder.
 * Each lookup throws when its id is missing or the view has another type, and a second unbind
 * throws because the target is already cleared.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.dorsarex.xiaomai.R;

public class ScrambleTradeGoodsListHolder_ViewBinding<T extends ScrambleTradeGoodsListHolder> implements Unbinder {

    protected T target;

    @UiThread
    public ScrambleTradeGoodsListHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.rlScrambleTitle = Utils.findRequiredViewAsType(source, R.id.rl_scramble_title, "field 'rlScrambleTitle'", RelativeLayout.class);
        target.recyclerViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'recyclerViewPager'", RecyclerViewPager.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivTitle = null;
        target.tvMore = null;
        target.rlScrambleTitle = null;
        target.recyclerViewPager = null;

        this.target = null;
    }
}
