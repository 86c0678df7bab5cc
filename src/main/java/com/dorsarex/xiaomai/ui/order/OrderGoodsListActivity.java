/*
 * Shows the goods of an order in a read-only list passed in through intent extras. onCreate reads
 * the goods list, an optional weight notice and the order input type, then initViews sets the
 * title bar with a total quantity, fills the adapter and opens the weight notice dialog when a
 * row's tips are tapped. There is no presenter, so getPresenter returns null.
 */
package com.dorsarex.xiaomai.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.WeightNoticeBean;
import com.dorsarex.xiaomai.ui.order.adapter.OrderGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListActivity extends BaseMvpActivity {
    public static final String EXTRA_GOODS_LIST = "extra_goods_List";
    public static final String EXTRA_WEIGHT_GOODS_NOTICE = "extra_weight_goods_notice";
    public static final String EXTRA_ORDER_INPUT_TYPE = "extra_order_input_type";
    @BindView(R.id.titlebar)
    TitleBar       titlebar;          //标题
    @BindView(R.id.rv_goods_list)
    RecyclerView   rvGoodsList;       //商品列表
    OrderGoodsListAdapter adapter;           //适配
    private ArrayList<CartGoodsBean> goodsList;         //数据集
    private WeightNoticeBean weightNotice;         //称重商品提示
    /**
     * Defaults to -1 when the extra is missing and is passed to the adapter unchanged.
     */
    private int inputType;          //订单录入方式

    @Override
    protected Presenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        goodsList = getIntent().getParcelableArrayListExtra(EXTRA_GOODS_LIST);
        weightNotice = getIntent().getParcelableExtra(EXTRA_WEIGHT_GOODS_NOTICE);
        inputType = getIntent().getIntExtra(EXTRA_ORDER_INPUT_TYPE, -1);
        initViews();
    }

    private void initViews() {
        titlebar.setTitleText("商品清单");
        titlebar.showBackIcon();
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The right-hand text is the quantity total from getGoodsCount, e.g. 共5件 for buy numbers 2
        // and 3.
        titlebar.setRightText("共" + getGoodsCount() + "件");
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and receives goodsList through setNewData once attached.
        adapter = new OrderGoodsListAdapter(null,inputType);
        rvGoodsList.setAdapter(adapter);
        adapter.setNewData(goodsList);
        adapter.setListener(new OrderGoodsListAdapter.OnTipsClickListener() {
            @Override
            public void onClick(CartGoodsBean goods) {
                // Tapping tips on any row shows the same order-level notice; the tapped goods is
                // not used, and nothing happens when no notice was passed.
                if (weightNotice != null) {
                    List<String> contents = null;
                    // A null contentList is passed on as null contents rather than an empty list.
                    if (weightNotice.contentList != null) {
                        contents = new ArrayList<>();
                        for (WeightNoticeBean.WeightNoticeContentItem i : weightNotice.contentList) {
                            contents.add(i.getContent());
                        }
                    }
                    showWeightNotice(weightNotice.title, contents);
                }
            }
        });

    }


    /**
     * 获取商品数量（不计不可购买且无库存的商品）
     */
    private int getGoodsCount() {
        // Sums buy numbers rather than rows; a row is skipped only when getCanBuy() is 203 and its
        // stock is 0, so rows with buy numbers 2, 1 and 3 where only the middle one has canBuy 203
        // and stock 0 give 5.
        int count = 0;
        for (CartGoodsBean goodsBean : goodsList) {
            if (goodsBean.getCanBuy() != 203 || goodsBean.getGoodsStock() != 0) {
                count += goodsBean.getBuyNum();
            }
        }
        return count;
    }

    public void showWeightNotice(String title, List<String> contents) {
        // The dialog is added under the tag weight_goods_notice in this activity's fragment
        // manager.
        new CustomerNoticeDialogFragment.Builder(getContext())
                .setTitle(title)
                .setContents(contents)
                .build()
                .show(getSupportFragmentManager(), "weight_goods_notice");
    }
}
