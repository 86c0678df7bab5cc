package com.dorsarex.xiaomai.ui.mine.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.CeriticateBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's identity certificates: tap one to view or edit it, long-press to delete it, and
 * add a new one from the bottom button. The list reloads when a certificate was saved.
 */
public class MyCertificateActivity extends BaseMvpActivity implements CertificateContract.ICertificateListView {

    private TitleBar titleBar;
    private RecyclerView rvCertificates;
    private ErrorPage errorPage;

    private CertificateContract.ICertificatePresenter presenter;
    private CertificateAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        titleBar = findViewById(R.id.titleBar);
        rvCertificates = findViewById(R.id.rv_certificate);
        errorPage = findViewById(R.id.error_page);
        TextView tvAdd = findViewById(R.id.tv_add_certificate);

        titleBar.setTitleText(R.string.certificate);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openAddCertificate(MyCertificateActivity.this, 0);
            }
        });

        adapter = new CertificateAdapter(new ArrayList<CeriticateBean>());
        rvCertificates.setLayoutManager(new LinearLayoutManager(this));
        rvCertificates.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                CeriticateBean item = adapter.getItem(position);
                IntentNavigator.openAddCertificate(MyCertificateActivity.this, item.getCustomsDocId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    presenter.deleteCertificate(String.valueOf(adapter.getItem(position).getCustomsDocId()));
                }
            }
        });

        presenter = new CertificatePresenter(this);
        EventBus.getDefault().register(this);
        presenter.loadCertificates(1);
    }

    @Override
    public void showCertificates(List<CeriticateBean> certificates) {
        adapter.setNewData(certificates == null ? new ArrayList<CeriticateBean>() : certificates);
        if (adapter.getData().isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无证件");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListError(String code, String message) {
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int which) {
                presenter.loadCertificates(1);
            }
        });
    }

    @Override
    public void onDeleteSuccess() {
        presenter.loadCertificates(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.SAVE_ID_CARD_SUCCESS) {
            presenter.loadCertificates(1);
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** One row: name, masked id number and review state. */
    static class CertificateAdapter extends BaseQuickAdapter<CeriticateBean, BaseViewHolder> {

        CertificateAdapter(List<CeriticateBean> data) {
            super(R.layout.item_certificate, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CeriticateBean item) {
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_id_card, mask(item.getIdCard()));
            String state;
            if (item.getState() == 1020) {
                state = "已认证";
            } else if (item.getState() == 1021) {
                state = "审核未通过";
            } else {
                state = "审核中";
            }
            holder.setText(R.id.tv_state, state);
            holder.addOnClickListener(R.id.tv_delete);
        }

        /** Keeps the first 4 and last 4 characters of the id number. */
        static String mask(String idCard) {
            if (idCard == null || idCard.length() <= 8) {
                return idCard;
            }
            StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
            for (int i = 4; i < idCard.length() - 4; i++) {
                sb.append('*');
            }
            return sb.append(idCard.substring(idCard.length() - 4)).toString();
        }
    }
}
