package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.MyBalanceLogBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.MemberCardApi;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.BalanceDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's balance log (member/getmybalancelog), page by page
 * (IntentNavigator.openBalanceDetail).
 */
public class BalanceDetailActivity extends BaseMvpActivity {

    private static final int PAGE_SIZE = 20;

    private ErrorPage errorPage;
    private BalanceDetailAdapter adapter;
    private final DisposableModel requests = new DisposableModel();
    private int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        TitleBar titleBar = findViewById(R.id.titleBar);
        RecyclerView rvBalance = findViewById(R.id.rv_balance);
        errorPage = findViewById(R.id.error_page);

        titleBar.setTitleText("余额明细");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        adapter = new BalanceDetailAdapter(this, new ArrayList<MyBalanceLogBean>());
        rvBalance.setLayoutManager(new LinearLayoutManager(this));
        rvBalance.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(page + 1);
            }
        }, rvBalance);
        loadPage(1);
    }

    private void loadPage(final int pageNum) {
        if (pageNum == 1) {
            showLoadingView(true);
        }
        RetrofitClient.INSTANCE.create(MemberCardApi.class).getMyBalanceLog(pageNum, PAGE_SIZE)
                .bind(requests)
                .enqueue(new RelayCallback<>(new ResultCallback<List<MyBalanceLogBean>>() {
                    @Override
                    public void onSuccess(List<MyBalanceLogBean> data) {
                        showLoadingView(false);
                        page = pageNum;
                        List<MyBalanceLogBean> rows = data == null ? new ArrayList<MyBalanceLogBean>() : data;
                        if (pageNum == 1) {
                            adapter.setNewData(rows);
                        } else {
                            adapter.addData(rows);
                        }
                        if (rows.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (adapter.getData().isEmpty()) {
                            ErrorPageUtils.showEmpty(errorPage, "暂无余额明细");
                        } else {
                            errorPage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable error) {
                        showLoadingView(false);
                        if (pageNum == 1) {
                            ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
                                @Override
                                public void onRetry(int which) {
                                    loadPage(1);
                                }
                            });
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    @Override
    protected Presenter getPresenter() {
        return new Presenter() {
            @Override
            public void destroy() {
                requests.dispose();
            }
        };
    }
}
