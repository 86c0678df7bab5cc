package com.dorsarex.xiaomai.ui.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreListBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.StoreApi;
import com.dorsarex.xiaomai.ui.store.adapter.StoreAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * The stores of the current shop that sell a category ("cate_id"), each with a few of its goods
 * (store/storeListFood). A store opens its page, a goods its details.
 */
public class StoreListActivity extends BaseActivity {

    public static final String EXTRA_CATE_ID = "cate_id";

    private TitleBar titleBar;
    private RecyclerView rvList;
    private ErrorPage errorPage;
    private StoreAdapter adapter;
    private final DisposableModel requests = new DisposableModel();
    private String cateId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        cateId = getIntent().getStringExtra(EXTRA_CATE_ID);

        titleBar = (TitleBar) findViewById(R.id.titleBar);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        errorPage = (ErrorPage) findViewById(R.id.error_page);

        titleBar.setTitleText("店铺列表");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        adapter = new StoreAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setItemClickListener(new StoreAdapter.StoreClickListener() {
            @Override
            public void onStoreClick(StoreBean store) {
                IntentNavigator.openStore(StoreListActivity.this, store.getStoreId());
            }

            @Override
            public void onGoodsClick(StoreBean store, GoodsBean goods) {
                IntentNavigator.openGoodsDetailsTracked(StoreListActivity.this, goods.getGoodsId(),
                        store.getStoreId(), store.getStoreType(), String.valueOf(store.getShopId()),
                        goods.getProType() == 999);
            }
        });
        loadStores();
    }

    private void loadStores() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", DqgApplication.getShopId(this));
        params.put("cateId", cateId == null ? "" : cateId);
        RetrofitClient.INSTANCE.create(StoreApi.class).getStoreListFood(params).bind(requests)
                .enqueue(new RelayCallback<>(new ResultCallback<StoreListBean>() {
                    @Override
                    public void onSuccess(StoreListBean data) {
                        List<StoreBean> stores = data == null ? null : data.getStoreList();
                        adapter.replaceItems(stores);
                        if (stores == null || stores.isEmpty()) {
                            ErrorPageUtils.showEmpty(errorPage, "暂无店铺~");
                        } else {
                            errorPage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
                            @Override
                            public void onRetry(int which) {
                                loadStores();
                            }
                        });
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }
}
