package com.dorsarex.xiaomai.newFrame.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.base.New_SimpleActivity;

/**
 * The cart on its own screen (opened from goods details, H5 pages and recipes): hosts
 * New_CartFragment as a sub page, whose title bar gets a back button that closes this screen.
 */
public class New_CartActivity extends New_SimpleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, New_CartActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_cart;
    }

    @Override
    protected void initData() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (!(fragment instanceof New_CartFragment)) {
            New_CartFragment cartFragment = new New_CartFragment();
            Bundle args = new Bundle();
            args.putInt(New_CartFragment.ARG_TYPE_KEY, New_CartFragment.PAGE_SUB);
            cartFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, cartFragment).commitNow();
        }
    }
}
