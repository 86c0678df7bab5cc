/*
 * Shows six fixed images and opens a customer-service chat when one of the last five is tapped.
 * The generated binding fills the image fields and sends every tap to onViewClicked. initViews
 * loads a drawable into each field, so it needs those fields bound before it runs.
 */
package com.dorsarex.xiaomai.newFrame.ui.find;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CustomerServiceUtils;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.PlaceholderContract;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.presenter.TopicPresenter;

public class New_FindDocterFragment extends BaseRefreshFragment<TopicPresenter> implements PlaceholderContract.View2 {


    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.iv_img5)
    ImageView ivImg5;
    @BindView(R.id.iv_img6)
    ImageView ivImg6;

    @Override
    protected void initData() {
        // Injects this fragment through the component that the base class builds.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_find_doctor;
    }

    @Override
    protected void initViews() {
        // Each image is a local drawable resource, so no network request is involved and the order
        // of the calls does not matter.
        ImageLoader.loadResourceImage(activity, R.drawable.ic_find_doctor_1, ivImg1);
        ImageLoader.loadResourceImage(activity, R.drawable.ic_find_doctor_2, ivImg2);
        ImageLoader.loadResourceImage(activity, R.drawable.ic_find_doctor_3, ivImg3);
        ImageLoader.loadResourceImage(activity, R.drawable.ic_find_doctor_4, ivImg4);
        ImageLoader.loadResourceImage(activity, R.drawable.ic_find_doctor_5, ivImg5);
        ImageLoader.loadResourceImage(activity, R.drawable.ic_find_doctor_6, ivImg6);
    }

    @OnClick({R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4, R.id.iv_img5, R.id.iv_img6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first image is bound for clicks, but its case does nothing, so only images two
            // to six react.
            case R.id.iv_img1:
                break;
            case R.id.iv_img2:
            case R.id.iv_img3:
            case R.id.iv_img4:
            case R.id.iv_img5:
            case R.id.iv_img6:
                // Takes no arguments, so all five images open the same chat.
                CustomerServiceUtils.startChat();
                break;
        }
    }
}
