/*
 * Shows a bottom-anchored dialog listing the promotions and coupons of the first SKU of a goods
 * item. newInstance puts the GoodsDetailsBean into the arguments, onCreate reads it back, and
 * onCreateView builds promotion rows into a LinearLayout and loads the SKU's coupons into a
 * RecyclerView. Tapping a coupon's child view passes its batch type, batch id and row position to
 * the injected presenter through queryGoods. showStatus, the QueryContract.View2 callback, takes a
 * position and marks that coupon row in the adapter. The confirm button, the cancel icon and the
 * close area all dismiss the dialog.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.base.BaseFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.QueryContract;
import com.dorsarex.xiaomai.newFrame.presenter.PaymentPresenter;
import com.dorsarex.xiaomai.newFrame.widget.dialog.adapter.CouponAdtapter;
import com.dorsarex.xiaomai.ui.goods.PromotionGoodsListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 商品详情优惠券dialog弹窗
 */
public class GoodsCouponDialogFragment extends BaseFragment<PaymentPresenter> implements QueryContract.View2 {

    /**
     * Filled by addPromotionViews, and hidden when the first SKU has no promotions.
     */
    private LinearLayout promotionContainer;//优惠活动容器
    /**
     * Read in onCreate and used by every later step, so the fragment must be created through
     * newInstance with a non-null bean; otherwise onCreateView throws on the first getSkus call.
     */
    private GoodsDetailsBean goodsDetails;
    public static String GOODS_BEAN_KEY="goodsBean";
    private CouponAdtapter couponAdapter;
    private PromotionClickListener listener;


    /**
     * Stores the bean under GOODS_BEAN_KEY, so it comes back from the arguments when the fragment
     * is recreated.
     */
    public static GoodsCouponDialogFragment newInstance(GoodsDetailsBean bean) {
        GoodsCouponDialogFragment pop = new GoodsCouponDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(GOODS_BEAN_KEY, bean);
        pop.setArguments(bundle);

        return pop;
    }

    @Override
    protected void initInject() {
        buildComponent().inject(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsDetails = (GoodsDetailsBean) getArguments().getParcelable(GOODS_BEAN_KEY);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is set up in onStart because the dialog exists by then. It is
        // anchored to the bottom of the screen.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // A fully transparent window background, so only the inflated layout's own background
        // shows around the content.
        win.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the view is returned, because a window feature has to be requested
        // before the dialog gets its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.popWindow_animation);
        View view = inflater.inflate(R.layout.pop_bottom_shop_coupon, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        View viewClose = view.findViewById(R.id.view_close);
        promotionContainer = view.findViewById(R.id.ll_sales_promotion);
        RecyclerView recyclerView = view.findViewById(R.id.rv_coupons);
        Button button = view.findViewById(R.id.bt_ture);//确定
        // Must run after promotionContainer is assigned, since addPromotionViews adds rows to it
        // or hides it.
        addPromotionViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new CouponAdtapter(getContext());
        recyclerView.setAdapter(couponAdapter);
        // Only the first SKU's coupons are shown. With a null or empty SKU list the adapter stays
        // empty.
        if (goodsDetails.getSkus() != null && goodsDetails.getSkus().size() > 0) {
            couponAdapter.setNewData(goodsDetails.getSkus().get(0).getCoupons());
        }
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsSkuBean.Coupons item = (GoodsSkuBean.Coupons) adapter.getItem(position);
                // Batch type and id are turned into strings by concatenation. The position goes
                // with them so the matching row can be marked through showStatus.
                mPresenter.queryGoods(item.getBatch_type() + "", item.getBatch_id() + "",position);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * 增加活动ViewS
     */
    private void addPromotionViews() {
        // Hides the whole section when there is no SKU or the first SKU has no promotions, so no
        // empty block shows.
        if (goodsDetails.getSkus() == null || goodsDetails.getSkus().size() == 0 || goodsDetails.getSkus().get(0).getPromotionList() == null || goodsDetails.getSkus().get(0).getPromotionList().size() == 0) {
            promotionContainer.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < goodsDetails.getSkus().get(0).getPromotionList().size(); i++) {
            PromotionBean promotionBean = goodsDetails.getSkus().get(0).getPromotionList().get(i);
            // Skips every promotion of type 1640, and type 1178 when its status is 0. For example,
            // type 1178 with status 1 is shown, while type 1178 with status 0 is skipped.
            if ((promotionBean.getProType() != 1178 || promotionBean.getProStatus() != 0) && promotionBean.getProType() != 1640) {
                // isFirst comes from the rows already shown, so the first shown row carries the
                // tv_cuxiao label.
                promotionContainer.addView(createPromotionView(promotionBean, promotionContainer.getChildCount() == 0));
            }
        }
    }

    /**
     * @param promotionBean 活动
     * @param isFirst       是否是第一个view
     * @return 活动view
     */
    private View createPromotionView(final PromotionBean promotionBean, boolean isFirst) {
        // Inflated with the container as parent but not attached; the caller adds it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_promotion, promotionContainer, false);
        TextView tvCuxiao = view.findViewById(R.id.tv_cuxiao);
        TextView tvName = view.findViewById(R.id.tv_promotion_name);
        TextView tvDesc = view.findViewById(R.id.tv_promotion_desc);
        // INVISIBLE rather than GONE, so later rows keep the label's space in the layout.
        tvCuxiao.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);

        tvDesc.setText(promotionBean.getProDesc());
        tvName.setText(promotionBean.getProInfo());
        // The limit texts overwrite the promotion info. If both limits are non-zero, the order
        // limit wins because it is set last.
        if (promotionBean.getPromotionCountLimit() != 0) {
            tvName.setText("每人限购");
        }
        if (promotionBean.getOrderCountLimit() != 0) {
            tvName.setText("每单限购");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click picks a list screen by promotion type. Type 491 rows do nothing, and
                // any other type opens PromotionGoodsListActivity with the promotion's id and
                // type.
                if (promotionBean.getProType() == 1178) {
                    IntentNavigator.openScrambleTradeGoodsList(activity);
                }else if (promotionBean.getProType() == 1640) {
                    IntentNavigator.openKXPanicBuyGoodsList(activity);
                }else if (promotionBean.getProType()!=491){
                    PromotionGoodsListActivity.start(activity, promotionBean.getProId(), promotionBean.getProType());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * Marks the coupon at the given adapter position. The position is the one handed to queryGoods
     * for that row.
     */
    @Override
    public void showStatus(int position) {
        couponAdapter.markGet(position);
    }

    /**
     * Only stores the listener.
     */
    public void setDismissListener(PromotionClickListener listener) {
        this.listener = listener;
    }

    public interface   PromotionClickListener {
        void onPromotionClick(PromotionBean promotionBean);
    }
}
