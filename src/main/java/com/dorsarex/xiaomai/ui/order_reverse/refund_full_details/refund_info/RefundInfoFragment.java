package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter.RefundGoodsAdapter;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoAdapter;

/**
 * The information page of a refund (RefundFullDetailsActivity hands it the loaded refund under
 * INFO_DATA): the reason, the return way, contacts and address rows that RefundInfoPresenter
 * builds, and the refunded goods.
 */
public class RefundInfoFragment extends BaseLazyFragment implements RefundInfoContract.View2 {

    public static final String INFO_DATA = "info_data";

    private RefundInfoPresenter presenter;
    private View root;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_refund_info, container, false);
        presenter = new RefundInfoPresenter(this);
        bind((RefundDetailsBean) getArguments().getParcelable(INFO_DATA));
        return root;
    }

    private void bind(RefundDetailsBean details) {
        ((TextView) root.findViewById(R.id.tv_refund_reason)).setText(presenter.getRefundReasonText(details.getApplicationReason()));
        RecyclerView rows = root.findViewById(R.id.rv_refund_info);
        rows.setLayoutManager(new LinearLayoutManager(getContext()));
        rows.setAdapter(new RefundInfoAdapter(presenter.buildRefundInfo(details)));
        RecyclerView goods = root.findViewById(R.id.rv_refund_goods);
        goods.setLayoutManager(new LinearLayoutManager(getContext()));
        goods.setAdapter(new RefundGoodsAdapter(getContext(), details.getDetailOutputList()));
    }

    @Override
    public void onEventReceived(Object data) {
        bind((RefundDetailsBean) data);
    }

    /** Return logistics are not entered on this page (it never calls submitReturn), so nothing answers here. */
    @Override
    public void onSubmitSuccess() {
    }

    @Override
    public void onDestroyView() {
        presenter.cancelRequest();
        super.onDestroyView();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
