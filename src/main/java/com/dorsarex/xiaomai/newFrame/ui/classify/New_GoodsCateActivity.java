/*
 * Hosts New_ClassifyFragment in contentFrame in category-page mode and forwards the parent and
 * child category ids from the intent extras. An existing fragment found in that container is
 * reused instead of adding a second one.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.base.New_SimpleActivity;

public class New_GoodsCateActivity extends New_SimpleActivity {

    public String cateParentId;
    public String cateChildId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_cates;
    }

    @Override
    protected void initData() {

        // Without extras both ids stay null. The fragment then treats this as no preselection and
        // resets its presenter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cateParentId = bundle.getString(New_ClassifyFragment.KEY_CATE_PARENT_ID);
            cateChildId = bundle.getString(New_ClassifyFragment.KEY_CATE_CHILD_ID);
        }

        New_ClassifyFragment classifyFragment = (New_ClassifyFragment) getSupportFragmentManager().findFragmentById(R.id
                .contentFrame);
        // A new fragment is created and committed only when none is attached yet, so a recreated
        // activity keeps the fragment it restored.
        if (classifyFragment == null) {
            classifyFragment = new New_ClassifyFragment();
            Bundle args = new Bundle();
            args.putInt(New_ClassifyFragment.KEY_TYPE, New_ClassifyFragment.TYPE_FROM_CATE_PAGE);
            args.putString(New_ClassifyFragment.KEY_CATE_PARENT_ID, cateParentId);
            args.putString(New_ClassifyFragment.KEY_CATE_CHILD_ID, cateChildId);
            classifyFragment.setArguments(args);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, classifyFragment);
            transaction.commit();
        }
    }

}
