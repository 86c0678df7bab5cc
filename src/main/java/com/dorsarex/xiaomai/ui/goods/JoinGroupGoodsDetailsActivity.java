package com.dorsarex.xiaomai.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.goods.adapter.GroupNumberListAdapter;

import java.util.ArrayList;

/**
 * One group of a group buy (promotion/groupBuyDetail): the goods, the group and original prices,
 * how many members are still missing, and the members so far. The group id comes under the
 * key "" and the order id under "orderId". The button opens the goods to join (or start) a group.
 */
public class JoinGroupGoodsDetailsActivity extends BaseMvpActivity implements GroupDetailContract.GroupDetailView {

    public static final String EXTRA_GROUP_ID = "";
    public static final String EXTRA_ORDER_ID = "orderId";

    protected TitleBar titleBar;
    private ImageView ivCover;
    private TextView tvGoodsName;
    private TextView tvGroupPrice;
    private TextView tvPrimePrice;
    private TextView tvGroupState;
    private TextView tvJoin;
    private RecyclerView rvMembers;

    private GroupDetailContract.GroupDetailPresenter presenter;
    private GroupNumberListAdapter memberAdapter;
    private GroupDetailBean groupDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group_goods_details);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGroupPrice = (TextView) findViewById(R.id.tv_group_price);
        tvPrimePrice = (TextView) findViewById(R.id.tv_prime_price);
        tvGroupState = (TextView) findViewById(R.id.tv_group_state);
        tvJoin = (TextView) findViewById(R.id.tv_join);
        rvMembers = (RecyclerView) findViewById(R.id.rv_members);

        titleBar.setTitleText(getPageTitle());
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        memberAdapter = new GroupNumberListAdapter(this, new ArrayList<GroupDetailBean.MemberListBean>());
        rvMembers.setLayoutManager(new LinearLayoutManager(this));
        rvMembers.setAdapter(memberAdapter);
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoods();
            }
        });

        presenter = new GroupDetailPresenterImpl(this);
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        presenter.loadGroupDetail(groupId, orderId);
    }

    protected CharSequence getPageTitle() {
        return "拼团详情";
    }

    private void openGoods() {
        if (groupDetail == null) {
            return;
        }
        IntentNavigator.openGoodsDetailsByStoreType(this, String.valueOf(groupDetail.getGoodsId()),
                String.valueOf(groupDetail.getStoreId()), 1, String.valueOf(groupDetail.getShopId()),
                false, groupDetail.getProId(), 0, "");
    }

    @Override
    public void showGroupDetail(GroupDetailBean bean) {
        groupDetail = bean;
        if (bean == null) {
            return;
        }
        ImageLoader.loadPlaceholderImage(this, bean.getCoverImage(), R.drawable.ic_default, ivCover);
        tvGoodsName.setText(bean.getSkuName());
        tvGroupPrice.setText("¥" + bean.getGoodsPrice());
        tvPrimePrice.setText("¥" + bean.getGoodsPrimePrice());
        if (bean.getOddJoinCount() > 0) {
            tvGroupState.setText("还差" + bean.getOddJoinCount() + "人成团");
        } else {
            tvGroupState.setText("已成团");
        }
        memberAdapter.setNewData(bean.getMemberList());
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
