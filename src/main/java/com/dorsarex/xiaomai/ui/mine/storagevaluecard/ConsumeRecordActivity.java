package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.ValueCardConsumeBean;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.ConsumeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The consume records of one value card (IntentNavigator.openConsumeRecord: extras
 * "value_card_code" and "value_card_balance", the balance in cents).
 */
public class ConsumeRecordActivity extends BaseMvpActivity implements ValueCardConsumeContract.ValueCardConsumeView {

    private ErrorPage errorPage;
    private ConsumeRecordAdapter adapter;
    private ValueCardConsumeContract.ValueCardConsumePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_record);
        TitleBar titleBar = findViewById(R.id.titleBar);
        TextView tvBalance = findViewById(R.id.tv_balance);
        RecyclerView rvRecords = findViewById(R.id.rv_consume_record);
        errorPage = findViewById(R.id.error_page);

        titleBar.setTitleText("消费记录");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        String cardCode = getIntent().getStringExtra("value_card_code");
        String balance = getIntent().getStringExtra("value_card_balance");
        tvBalance.setText(ConvertUtils.toInt((Object) balance) / 100.0 + "");

        adapter = new ConsumeRecordAdapter(this, new ArrayList<ValueCardConsumeBean>());
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRecords.setAdapter(adapter);

        presenter = new ValueCardConsumePresenterImpl(this);
        presenter.loadConsumeRecords(cardCode);
    }

    @Override
    public void showConsumeRecords(List<ValueCardConsumeBean> consumeBeanList) {
        adapter.setNewData(consumeBeanList == null ? new ArrayList<ValueCardConsumeBean>() : consumeBeanList);
        if (adapter.getData().isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无消费记录");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
