package com.dorsarex.xiaomai.ui.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.StoreApi;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsSearchResultAdapter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.store.adapter.StoreCategoryAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * One store's page ("store_id"): its name, icon, tags and opening state (store/getStoreDetail),
 * and its goods two to a row with add-to-cart (store/foodListByStore), which the search box
 * filters by name and the category tabs (all, then each store category of its goods) by category.
 */
public class StoreIndexActivity extends BaseActivity {

    public static final String EXTRA_STORE_ID = "store_id";

    private ImageView ivStoreIcon;
    private TextView tvStoreName;
    private TextView tvStoreTags;
    private TextView tvBusinessState;
    private EditText etSearch;
    private View ivCart;
    private RecyclerView rvList;
    private MagicIndicator indicatorCate;
    private List<GoodsBean> storeGoods = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private ErrorPage errorPage;

    private GoodsSearchResultAdapter adapter;
    private final DisposableModel requests = new DisposableModel();
    private String storeId;
    private StoreBean store;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_index);
        storeId = getIntent().getStringExtra(EXTRA_STORE_ID);

        ivStoreIcon = (ImageView) findViewById(R.id.iv_store_icon);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvStoreTags = (TextView) findViewById(R.id.tv_store_tags);
        tvBusinessState = (TextView) findViewById(R.id.tv_business_state);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivCart = findViewById(R.id.iv_cart);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        indicatorCate = (MagicIndicator) findViewById(R.id.indicator_cate);
        errorPage = (ErrorPage) findViewById(R.id.error_page);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_CartActivity.start(StoreIndexActivity.this);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadGoods();
                    return true;
                }
                return false;
            }
        });

        adapter = new GoodsSearchResultAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goods = adapter.getItem(position);
                if (goods == null || store == null) {
                    return;
                }
                IntentNavigator.openGoodsDetailsTracked(StoreIndexActivity.this, goods.getGoodsId(),
                        store.getStoreId(), store.getStoreType(), String.valueOf(store.getShopId()),
                        goods.getProType() == 999);
            }
        });
        adapter.setCartListener(new GoodsItemClickListener() {
            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                if (store != null && store.getBusinessState() == 0) {
                    ToastUtils.show(R.string.toast_store_no_business);
                    return;
                }
                if (!CartManager.CART.hasEnoughStock(goods)) {
                    ToastUtils.show(R.string.toast_goods_out_of_stock);
                    return;
                }
                CartManager.CART.add(goods);
                AnimationUtils2.playAddCartAnimation(view, ivCart, goods.getCoverImage(), StoreIndexActivity.this);
            }
        });
        loadStore();
    }

    private StoreApi api() {
        return RetrofitClient.INSTANCE.create(StoreApi.class);
    }

    private void loadStore() {
        api().getStoreDetail(storeId).bind(requests).enqueue(new RelayCallback<>(new ResultCallback<StoreBean>() {
            @Override
            public void onSuccess(StoreBean data) {
                store = data;
                if (data == null) {
                    ErrorPageUtils.showEmpty(errorPage, "店铺不存在~");
                    return;
                }
                showStore(data);
                loadGoods();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
                    @Override
                    public void onRetry(int which) {
                        loadStore();
                    }
                });
            }
        }));
    }

    private void showStore(StoreBean data) {
        ImageLoader.loadPlaceholderImage(this, data.getStoreIcon(), R.drawable.ic_default, ivStoreIcon);
        tvStoreName.setText(data.getStoreName());
        tvStoreTags.setText(data.getTags());
        if (data.getBusinessState() == 0) {
            tvBusinessState.setVisibility(View.VISIBLE);
            tvBusinessState.setText(TextUtils.isEmpty(data.getBusinessStateMsg()) ? "休息中" : data.getBusinessStateMsg());
        } else {
            tvBusinessState.setVisibility(View.GONE);
        }
    }

    private void loadGoods() {
        if (store == null) {
            return;
        }
        String goodsName = etSearch.getText().toString().trim();
        api().getFoodListByStore(String.valueOf(store.getShopId()), storeId, goodsName).bind(requests)
                .enqueue(new RelayCallback<>(new ResultCallback<StoreBean>() {
                    @Override
                    public void onSuccess(StoreBean data) {
                        List<GoodsBean> goodsList = data == null ? null : data.getGoodsList();
                        storeGoods = goodsList == null ? new ArrayList<GoodsBean>() : goodsList;
                        showCategories();
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        ToastUtils.show(msg);
                    }
                }));
    }

    /** The tabs: all goods, then each store category in the order the goods bring them. */
    private void showCategories() {
        categories = new ArrayList<>();
        categories.add("全部");
        for (GoodsBean goods : storeGoods) {
            if (!TextUtils.isEmpty(goods.getStoreCateName()) && !categories.contains(goods.getStoreCateName())) {
                categories.add(goods.getStoreCateName());
            }
        }
        StoreCategoryAdapter cateAdapter = new StoreCategoryAdapter(this, indicatorCate, categories);
        cateAdapter.setListener(new StoreCategoryAdapter.CategorySelectListener() {
            @Override
            public void onCategorySelected(int index, String category) {
                showGoods(index == 0 ? null : category);
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(cateAdapter);
        indicatorCate.setNavigator(navigator);
        indicatorCate.onPageSelected(0);
        showGoods(null);
    }

    /** The goods of one store category (null: all). */
    private void showGoods(String category) {
        List<GoodsBean> shown = new ArrayList<>();
        for (GoodsBean goods : storeGoods) {
            if (category == null || category.equals(goods.getStoreCateName())) {
                shown.add(goods);
            }
        }
        adapter.setNewData(shown);
        if (shown.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无商品~");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }
}
