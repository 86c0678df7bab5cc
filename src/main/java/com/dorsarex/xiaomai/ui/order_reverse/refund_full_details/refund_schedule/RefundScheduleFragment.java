/*
 * Shows the progress of one refund from a RefundDetailsBean passed in the arguments under
 * SCHEDULE_DATA. The screen covers the step diagram, the refund number and time, the amount and
 * its breakdown, the merchant or review remark with attached photos, and a cancel button.
 * getTotalCount fills every part from refundDetails alone and runs both on creation and when
 * onEventReceived delivers a new bean. Cancelling asks for confirmation and then goes through the
 * presenter. onRefundCancelled then posts two EventBus messages instead of updating this screen.
 */
package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_schedule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.internal.widget.stepview.RefundStepView;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.StepBean;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoPhotoAdapter;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_schedule.adapter.RefundMoneyInfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefundScheduleFragment extends BaseLazyFragment implements
        IRefundScheduleContract.IRefundScheduleView {

    private IRefundScheduleContract.IRefundSchedulePresenter presenter;
    /**
     * Argument key whose Parcelable value must be a RefundDetailsBean, because onCreateView reads
     * it straight into refundDetails.
     */
    public static final String SCHEDULE_DATA = "schedule_data";
    @BindView(R.id.refund_step_view)
    RefundStepView refundStepView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_refund_content)
    TextView tvRefundContent;
    @BindView(R.id.tv_refund_code)
    TextView tvRefundCode;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_remark_head)
    TextView tvRemarkHead;
    @BindView(R.id.rv_merchants_photos)
    RecyclerView rvMerchantsPhotos;
    @BindView(R.id.iv_refund_money_ic)
    ImageView ivRefundMoneyIc;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_money_head)
    TextView tvRefundMoneyHead;
    @BindView(R.id.rv_refund_money_info)
    RecyclerView rvRefundMoneyInfo;
    @BindView(R.id.tv_money_head)
    TextView tvMoneyHead;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.tv_cancle_btn)
    TextView tvCancleBtn;
    @BindView(R.id.ll_refund_money_info)
    LinearLayout llRefundMoneyInfo;

    RefundInfoPhotoAdapter photoAdapter;
    private RefundMoneyInfoAdapter moneyInfoAdapter;

    @BindView(R.id.tv_freight_tips)
    TextView tvFreightTips;

    private RefundDetailsBean refundDetails;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_schedule, null);
        unbinder = ButterKnife.bind(this, view);

        // Must come after ButterKnife.bind and before getTotalCount, which uses both the bound
        // views and this bean.
        refundDetails = getArguments().getParcelable(SCHEDULE_DATA);

        // Created before getTotalCount because bindRefundMoney calls presenter.isPickupReason.
        presenter = new RefundSchedulePresenter(this);
        getTotalCount();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    private void getTotalCount() {

        // The bean's isShow flag alone decides whether the cancel button is offered.
        tvCancleBtn.setVisibility(refundDetails.isShow() ? View.VISIBLE : View.GONE);

        tvRefundCode.setText("退款单号 " + refundDetails.getId());
        tvTime.setText(DateUtils.format(refundDetails.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        bindRefundMoney();
        setupStepView();
        onLoadFinished();
    }

    /**
     * Shows at most one remark. A supplier message wins over review remarks. When a supplier
     * message exists and the aftermarket source is 1138, the remark box is hidden even if review
     * remarks are also present.
     */
    private void onLoadFinished() {
        //商家留言和审核信息
        if (StringUtils2.isEmpty(refundDetails.getReviewRemarks()) && StringUtils2.isEmpty(refundDetails.getSupplierMessage())) {
            llRemark.setVisibility(View.GONE);
        } else {
            if (!StringUtils2.isEmpty(refundDetails.getSupplierMessage())) {
                if (refundDetails.getAftermarketSource() != 1138){
                    tvRemarkHead.setText(getString(R.string.merchant_message));
                    llRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(refundDetails.getSupplierMessage());
                } else {
                    llRemark.setVisibility(View.GONE);
                }
            } else {
                tvRemarkHead.setText(getString(R.string.review_the_message));
                llRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(refundDetails.getReviewRemarks());
            }
        }
        //商家留言附件
        String supplierAnnex = refundDetails.getSupplierAnnex();
        List<String> photos = new ArrayList<>();
        if (!StringUtils2.isEmpty(supplierAnnex)) {
            if (supplierAnnex.contains(",")) {
                photos = Arrays.asList(supplierAnnex.split(","));
            } else {
                photos.add(supplierAnnex);
            }
        }

        // The photo strip is hidden when the annex was empty. Otherwise it is rebuilt with a new
        // horizontal adapter on each bind.
        if (photos != null && !photos.isEmpty()) {
            rvMerchantsPhotos.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvMerchantsPhotos.setLayoutManager(layoutManager);

            photoAdapter = new RefundInfoPhotoAdapter(getContext(), photos);
            photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<String> urls = new ArrayList<>();
                    // The preview gets the whole list rather than only the tapped photo. In each
                    // URL every "middle" is replaced with "mainImg", and the picker opens at the
                    // tapped position.
                    for (String url : photoAdapter.getData()) {
                        urls.add(url.replace("middle", "mainImg"));
                    }
                    PhotoPicker.create()
                            .setPhotos(urls)
                            .setCurrentIndex(position)
                            .start(RefundScheduleFragment.this.getActivity());
                }
            });

            rvMerchantsPhotos.setAdapter(photoAdapter);
        } else {
            rvMerchantsPhotos.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_cancle_btn)
    public void OnClick(View view){
        // Delegates to tryLazyLoad, which only shows the confirmation dialog. The refund is
        // cancelled solely from the dialog's confirm callback.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent("您确定要取消退款申请吗？");
        dialogBean.setCancelText("取消");
        dialogBean.setConfirmText("确定");
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(dialogBean);
        fragment.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Passes the user name, the refund id as text, and whether the order type is
                // "OVERSEAS_ELECTION" as a boolean.
                presenter.cancelRefund(refundDetails.getUserName(),String.valueOf(refundDetails.getId()),refundDetails.getOrderType().equals("OVERSEAS_ELECTION"));
            }
        });
        fragment.show(getFragmentManager(), "cancle_dialog");
    }

    /**
     * Turns diagramList into StepBeans with state 1 for reached nodes, 0 for the current node and
     * -1 for nodes not yet reached. When diagramList is null, the step view is left untouched and
     * only the content text is set.
     */
    private void setupStepView() {
        List<RefundDetailsBean.DiagramListBean> diagramList = refundDetails.getDiagramList();
        List<StepBean> stepBeanList = new ArrayList<>();
        if (diagramList != null) {
            boolean hasCurrentFlag = false;
            int currentStepIndex = -1;
            String tipsText = "";
            for (int i = 0; i < diagramList.size(); i++) {
                RefundDetailsBean.DiagramListBean nodeBean = diagramList.get(i);
                StepBean stepBean = new StepBean();
                String stepName = nodeBean.getNodeDownMsg();
                // Names longer than six characters get a line break after the sixth character. For
                // example, "ABCDEFGH" becomes "ABCDEF\nGH".
                if (stepName.length() > 6) {
                    StringBuilder stringBuilder = new StringBuilder(stepName);
                    stringBuilder.insert(6, "\n");
                    stepName = stringBuilder.toString();
                }
                stepBean.setName(stepName);
                // Later nodes overwrite earlier ones, so the tip becomes the last non-empty upper
                // message in the list.
                if (!StringUtils2.isEmpty(diagramList.get(i).getNodeUpMsg())) {
                    tipsText = diagramList.get(i).getNodeUpMsg();
                }
                if (nodeBean.getNodeStatus() == 0) {
                    //已经到达过的节点必须是从头开始按顺序的
                    if (!hasCurrentFlag) {
                        //第一个未到达节点：前一个节点标为当前节点，审核中时记录当前位置
                        stepBean.setState(-1);
                        // The node before the first unreached one becomes current. For example,
                        // statuses [1,1,0,0] give states [1,0,-1,-1], and currentStepIndex is 2
                        // when the refund state is 167; otherwise it stays -1.
                        stepBeanList.get(i-1).setState(0);
                        if (refundDetails.getCurrentState() == 167) {
                            currentStepIndex = i;
                        }
                        hasCurrentFlag = true;
                    } else {
                        stepBean.setState(-1);
                    }
                } else {
                    stepBean.setState(1);
                }
                stepBeanList.add(stepBean);
            }
            // When no node is unreached, the last node is marked current.
            if (!hasCurrentFlag) {
                stepBeanList.get(stepBeanList.size() - 1).setState(0);
            }
            int stepWidth;
            // The step width depends on the count: 2 steps get 131dp, 3 steps get 82dp, and any
            // other count gets 40dp.
            switch (stepBeanList.size()) {
                case 2:
                    stepWidth = DensityUtils.dp2px(131);
                    break;
                case 3:
                    stepWidth = DensityUtils.dp2px(82);
                    break;
                default:
                    stepWidth = DensityUtils.dp2px(40);
                    break;
            }
            Drawable errorIcon = null;
            // States 170, 115, 1194 and 444 get the not-passed icon. State 443 and unlisted states
            // get no error icon.
            if ((refundDetails.getCurrentState() == 170)||(refundDetails.getCurrentState() == 115)||(refundDetails.getCurrentState() == 1194)||(refundDetails.getCurrentState() == 444)){
                errorIcon = ContextCompat.getDrawable(getContext(),R.drawable.ic_refund_not_pass);
            }
            int[] stateStyle = getStateStyle(refundDetails.getCurrentState());
            // For states that getStateStyle does not know, the -1 color marks "no style", and the
            // tip text is dropped.
            if (stateStyle[0] == -1){
                tipsText = null;
            }
            refundStepView.setFinishedColor(ContextCompat.getColor(getContext(), R.color.color_7bc81d))
                    .setUnfinishedColor(ContextCompat.getColor(getContext(), R.color.color_212121))
                    .setTextSize(12)
                    .setIconSize(12)
                    .setTipText(tipsText)
                    .setCurrentIndex(currentStepIndex)
                    .setStepWidth(stepWidth)
                    .setStateColor(stateStyle[0])
                    .setStateIcon(stateStyle[1])
                    .setErrorIcon(errorIcon)
                    .setTipColor(-1)
                    .setSteps(stepBeanList);
        }

        // Set even when diagramList is null.
        tvRefundContent.setText(refundDetails.getContent());
    }

    /**
     * Returns an array of a color int followed by a drawable resource id. States 115 and 443 share
     * the green completed style, 167 uses the orange reviewing style, and 170, 444 and 1194 use
     * the theme color with different backgrounds. Any other state gives -1 in both slots.
     */
    private int[] getStateStyle(int status){
        int[] style = new int[2];
        switch (status){
            case 115:
                style[0] = ContextCompat.getColor(getContext(),R.color.color_7bc81d);
                style[1] = R.drawable.bg_tips_refund_wancheng;
                break;
            case 167:
                style[0] = ContextCompat.getColor(getContext(),R.color.color_FFA80B);
                style[1] = R.drawable.bg_tips_refund_shenhe;
                break;
            case 170:
                style[0] = ContextCompat.getColor(getContext(),R.color.color_theme);
                style[1] = R.drawable.bg_tips_refund_not_pass;
                break;
            case 443:
                style[0] = ContextCompat.getColor(getContext(),R.color.color_7bc81d);
                style[1] = R.drawable.bg_tips_refund_wancheng;
                break;
            case 444:
                style[0] = ContextCompat.getColor(getContext(),R.color.color_theme);
                style[1] = R.drawable.bg_tips_refund_failed;
                break;
            case 1194:
                style[0] = ContextCompat.getColor(getContext(),R.color.color_theme);
                style[1] = R.drawable.bg_tips_refund_unsucess;
                break;
            default:
                style[0] = -1;
                style[1] = -1;
        }
        return style;
    }

    /**
     * Hides the money breakdown while the refund is in state 167, 170, 1194 or 115. Any other
     * state shows it, with a freight tip for overseas orders or for on-line orders that need
     * pickup (1135) where the presenter accepts the application reason. The amount and the
     * breakdown list are bound in every state.
     */
    private void bindRefundMoney() {
        if (refundDetails.getCurrentState() == 167 || refundDetails.getCurrentState() == 170 ||refundDetails.getCurrentState() == 1194 || refundDetails.getCurrentState() == 115){
            llRefundMoneyInfo.setVisibility(View.GONE);
        }else {
            llRefundMoneyInfo.setVisibility(View.VISIBLE);
            if (refundDetails.getOrderType().equals("OVERSEAS_ELECTION")){
                tvFreightTips.setVisibility(View.VISIBLE);
                tvFreightTips.setText(getString(R.string.refund_info_freight_tips_kexuan));
            }else if (refundDetails.getOrderType().equals("ON_LINE") && refundDetails.getIsNeedPickup() == 1135 && presenter.isPickupReason(refundDetails.getApplicationReason())){
                tvFreightTips.setVisibility(View.VISIBLE);
                tvFreightTips.setText(getString(R.string.refund_info_freight_tips_o2o));
            }

            // Only state 443 shows the green "退款" header with the success icon. Every other state
            // that shows the section gets the pending "待退款" header.
            if (refundDetails.getCurrentState() == 443){
                tvRefundMoneyHead.setTextColor(ContextCompat.getColor(getContext(),R.color.color_7BCA00));
                tvRefundMoneyHead.setText("退款");
                ivRefundMoneyIc.setImageResource(R.drawable.ic_refund_success);
            }else {
                tvRefundMoneyHead.setText("待退款");
                tvRefundMoneyHead.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_ind_normal));
                ivRefundMoneyIc.setImageResource(R.drawable.ic_wite_refund);
            }

        }

        String amount = PriceFormatter.format(refundDetails.getAmountDue());
        // When the formatted amount has a decimal point, the part after it (split[1]) is appended
        // through SpanUtils2 at 16dp. An amount without a point is shown as plain text.
        if (amount.contains(".")) {
            String[] split = amount.split("\\.");
            SpannableStringBuilder builder = SpanUtils2.createBuilder(amount).append("." + split[1]).setSize(DensityUtils.dp2px(16)).build();
            tvRefundMoney.setText(builder);
        } else {
            tvRefundMoney.setText(amount);
        }
        rvRefundMoneyInfo.setNestedScrollingEnabled(false);
        rvRefundMoneyInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built from the bean's path detail list on every bind, so a refreshed
        // bean replaces the old rows.
        moneyInfoAdapter = new RefundMoneyInfoAdapter(refundDetails.getPathDetailOutputList());
        rvRefundMoneyInfo.setAdapter(moneyInfoAdapter);
    }

    @Override
    public void onEventReceived(Object data) {
        // The data must be a RefundDetailsBean or the cast throws. The whole screen is then
        // rebound from it.
        refundDetails = (RefundDetailsBean) data;
        getTotalCount();
    }

    @Override
    public void onRefundCancelled() {
        // The CANCLE_ORDER_REFUND message is posted first, then REFRESH_ORDERINFO. This fragment
        // does not change its own views after a successful cancel.
        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.CANCLE_ORDER_REFUND);
        EventBus.getDefault().post(msg);

        EventMsg msg2 = EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDERINFO);
        EventBus.getDefault().post(msg2);
    }
}
