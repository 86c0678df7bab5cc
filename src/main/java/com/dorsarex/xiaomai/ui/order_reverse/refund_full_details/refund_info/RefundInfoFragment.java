package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter.LogisticsRefundInfoAdapter;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter.RefundGoodsAdapter;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter.RefundInfoAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The information page of a refund (RefundFullDetailsActivity hands it the loaded refund under
 * INFO_DATA): the reason, the return way, contacts and address rows that RefundInfoPresenter
 * builds, and the refunded goods. A refund whose goods go back to the supplier by post (1137)
 * and is still under way (167) shows where to send them and takes the parcel (company from the
 * loaded list, waybill, freight); once entered, the parcel is shown in its place.
 */
public class RefundInfoFragment extends BaseLazyFragment implements RefundInfoContract.View2 {

    public static final String INFO_DATA = "info_data";

    private RefundInfoPresenter presenter;
    private View root;
    private RefundDetailsBean details;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_refund_info, container, false);
        presenter = new RefundInfoPresenter(this);
        root.findViewById(R.id.tv_logistics_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCompany();
            }
        });
        root.findViewById(R.id.tv_submit_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        bind((RefundDetailsBean) getArguments().getParcelable(INFO_DATA));
        if (awaitsParcel(details)) {
            presenter.loadRefundReasons();
        }
        return root;
    }

    private static boolean awaitsParcel(RefundDetailsBean details) {
        return details.getIsNeedPickup() == 1137 && details.getCurrentState() == 167
                && details.getRefundLogisticsFreightOutput() == null;
    }

    private void bind(RefundDetailsBean details) {
        this.details = details;
        boolean entered = details.getRefundLogisticsFreightOutput() != null;
        boolean awaits = awaitsParcel(details);
        ((TextView) root.findViewById(R.id.tv_refund_reason)).setText(presenter.getRefundReasonText(details.getApplicationReason()));
        RecyclerView rows = root.findViewById(R.id.rv_refund_info);
        rows.setNestedScrollingEnabled(false);
        rows.setLayoutManager(new LinearLayoutManager(getContext()));
        rows.setAdapter(new RefundInfoAdapter(presenter.buildRefundInfo(details)));
        // The entered parcel's rows carry their own return-info header and way.
        rows.setVisibility(entered ? View.GONE : View.VISIBLE);
        RecyclerView logistics = root.findViewById(R.id.rv_logistics_info);
        logistics.setNestedScrollingEnabled(false);
        logistics.setLayoutManager(new LinearLayoutManager(getContext()));
        logistics.setVisibility(entered || awaits ? View.VISIBLE : View.GONE);
        if (entered || awaits) {
            logistics.setAdapter(new LogisticsRefundInfoAdapter(getContext(),
                    entered ? presenter.buildFreightInfo(details) : presenter.buildReceiverInfo(details)));
        }
        root.findViewById(R.id.ll_return_entry).setVisibility(awaits ? View.VISIBLE : View.GONE);
        RecyclerView goods = root.findViewById(R.id.rv_refund_goods);
        goods.setNestedScrollingEnabled(false);
        goods.setLayoutManager(new LinearLayoutManager(getContext()));
        goods.setAdapter(new RefundGoodsAdapter(getContext(), details.getDetailOutputList()));
    }

    /** The chosen logistics company (the first is preselected when the list loads), or -1. */
    private int selectedCompany() {
        ArrayList<RefundResonBean> companies = presenter.getRefundReasons();
        for (int i = 0; companies != null && i < companies.size(); i++) {
            if (companies.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    private void showCompany() {
        int selected = selectedCompany();
        ((TextView) root.findViewById(R.id.tv_logistics_company))
                .setText(selected < 0 ? null : "物流公司  " + presenter.getRefundReasons().get(selected).getText());
    }

    private void chooseCompany() {
        final ArrayList<RefundResonBean> companies = presenter.getRefundReasons();
        if (companies == null) {
            return;
        }
        String[] texts = new String[companies.size()];
        for (int i = 0; i < companies.size(); i++) {
            texts[i] = companies.get(i).getText();
        }
        new AlertDialog.Builder(getContext())
                .setTitle("物流公司")
                .setSingleChoiceItems(texts, selectedCompany(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (RefundResonBean company : companies) {
                            company.setSelect(false);
                        }
                        companies.get(which).setSelect(true);
                        showCompany();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void submit() {
        int selected = selectedCompany();
        String oddNumber = ((EditText) root.findViewById(R.id.et_logistics_odd_number)).getText().toString().trim();
        if (selected < 0) {
            showToast("请选择物流公司");
            return;
        }
        if (TextUtils.isEmpty(oddNumber)) {
            showToast("请填写物流单号");
            return;
        }
        String freight = ((EditText) root.findViewById(R.id.et_return_freight)).getText().toString().trim();
        presenter.submitReturn(presenter.buildReturnInfoBody(selected, oddNumber, freight, details));
    }

    /** The company row follows the loaded list once its loading ends (the list is filled right after). */
    @Override
    public void showLoadingView(boolean isShow) {
        super.showLoadingView(isShow);
        if (!isShow && root != null) {
            root.post(new Runnable() {
                @Override
                public void run() {
                    showCompany();
                }
            });
        }
    }

    @Override
    public void onEventReceived(Object data) {
        bind((RefundDetailsBean) data);
    }

    /** The parcel was saved: the details page loads the refund again, and this page shows the parcel. */
    @Override
    public void onSubmitSuccess() {
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.UPLOAD_LOGISTICS_SUCESS));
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
