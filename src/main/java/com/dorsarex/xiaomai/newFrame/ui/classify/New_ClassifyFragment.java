/*
 * Runs the goods category browser. It has a horizontal top category row, a vertical second list,
 * an optional horizontal third row and a paged goods list. Category clicks store a keyword, a
 * search text and a category id in the presenter and then call refresh. The presenter answers
 * through showGoodsPage, which refills the category adapters and either replaces or appends goods.
 * Fragment arguments choose the entry mode and an optional preselected category, and they must be
 * read before the title bar, the lists and the first presenter state are set up. The sort, filter
 * and search controls change other presenter values, and the cart button adds items through
 * CartManager.CART.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.popupwindow.GoodsFilterPopupWindow;
import com.dorsarex.xiaomai.model.data.entity.ClassifyCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.CategoryContract;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsCategoryPresenter;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.classify.adapter.New_FistGoodCateAdapter;
import com.dorsarex.xiaomai.newFrame.ui.classify.adapter.New_GoodsListAdapter;
import com.dorsarex.xiaomai.newFrame.ui.classify.adapter.New_SecondGoodCateAdapter;
import com.dorsarex.xiaomai.newFrame.ui.classify.adapter.New_ThirdGoodCateAdapter;
import com.dorsarex.xiaomai.statistics.tracking.StatisticsAgent;
import com.dorsarex.xiaomai.ui.goods.listener.OnAddCartListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the View2 callbacks that the presenter uses to push results back: showGoodsPage,
 * showToast and showClassifies.
 */
public class New_ClassifyFragment extends BaseRefreshFragment<GoodsCategoryPresenter> implements
		CategoryContract.View2 {

    @BindView(R.id.v_titleBar)
    View viewtitleBar;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.iv_price_sort)
    ImageView ivPriceSort;

    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;

    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @BindView(R.id.rv_fist_cate)
    RecyclerView rvFistCate;
    @BindView(R.id.ll_fist_cate)
    LinearLayout llFistCate;
    @BindView(R.id.rv_secondCate)
    RecyclerView rvSecondCate;
    @BindView(R.id.rv_third_cate)
    RecyclerView rvThirdCate;
    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;

    /**
     * All four adapters are created in setupRecyclerViews. Each category click handler also resets
     * the selection of the lower-level adapters.
     */
    private New_FistGoodCateAdapter firstCateAdapter;
    private New_SecondGoodCateAdapter secondCateAdapter;
    private New_ThirdGoodCateAdapter thirdCateAdapter;
    private New_GoodsListAdapter goodsListAdapter;

    private GoodsFilterPopupWindow filterPopup;
    /**
     * Backing list for the goods adapter. When the presenter's current page is 1 it is cleared and
     * refilled, so the adapter keeps getting the same list instance.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * TYPE_DEFAULT is the embedded mode and TYPE_FROM_CATE_PAGE is the standalone activity mode.
     * The mode decides which title bar shows and what feedback an add-to-cart gives.
     */
    private int entryType = TYPE_DEFAULT;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FROM_CATE_PAGE = 1;
    public static final String KEY_TYPE = "type";
    public static final String KEY_CATE_PARENT_ID = "cate_parent_id";
    public static final String KEY_CATE_CHILD_ID = "cate_child_id";
    /**
     * "0" means no preselected category. initViews can overwrite these with null when the argument
     * keys are missing, and loadInitialData treats null, empty and "0" the same way.
     */
    public String cateParentId="0";
    public String cateChildId= "0";

    @Override
    protected void initData() {
        // Fills this fragment's injected members through the component, including the presenter
        // that every handler below calls.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_classify;
    }

    @Override
    protected void initViews() {
        // The arguments are read first because setupTitleBar and the cart handler branch on
        // entryType, and loadInitialData branches on cateParentId.
        if (getArguments() != null) {
            entryType = getArguments().getInt(KEY_TYPE, TYPE_DEFAULT);
            cateParentId = getArguments().getString(KEY_CATE_PARENT_ID);
            cateChildId = getArguments().getString(KEY_CATE_CHILD_ID);
        }

        setupTitleBar();
        setupRecyclerViews();
        loadInitialData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // If the presenter reports that the shop changed while the fragment was hidden, its state
        // is reset so that content from the old shop is not kept.
        if (presenter.isShopChanged()) {
            presenter.reset();
        }
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.tab_classify));

        // In category-page mode the TitleBar shows and its left button finishes the hosting
        // activity. Otherwise only the plain title-bar view is shown.
        if (entryType == TYPE_FROM_CATE_PAGE) {
            viewtitleBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setLeftIcon(0);
            titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
                @Override
                public void onClick() {
                    activity.finish();
                }
            });
        } else {
            titleBar.setVisibility(View.GONE);
            viewtitleBar.setVisibility(View.VISIBLE);
        }
    }


    private void setupRecyclerViews() {


        //一级分类
        rvFistCate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        firstCateAdapter = new New_FistGoodCateAdapter(getContext());
        rvFistCate.setAdapter(firstCateAdapter);
        // Top-level click: it selects the item, resets the second and third selections to 0, and
        // uses the clicked id as the keyword. The depth of the item's subtree then picks one of
        // three branches, and presenter.refresh() runs after each of them.
        firstCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                firstCateAdapter.setSelectedPosition(position);
                secondCateAdapter.setSelectedPosition(0);
                thirdCateAdapter.setSelectedPosition(0);
                //设置RV2列表
                GoodsCategoryBean firstCateBean =  (GoodsCategoryBean)adapter.getItem(position);

                presenter.setKeyword(firstCateBean.getCateId());
                // Example: children [A (children A1, A2), B] puts [A, B] in the second list and
                // [A1, A2] in the third, with search text A and category id A1. Only the first
                // child's list decides this, so with [A (no children), B] the else-if branch runs,
                // the third row is hidden, the search text is A and the category id is "0".
                if (firstCateBean.getSubCategoryList().size()>0&&firstCateBean.getSubCategoryList().get(0).getSubCategoryList().size()>0){
                    List<GoodsCategoryBean> cateFourList = firstCateBean.getSubCategoryList().get(0).getSubCategoryList();
                    secondCateAdapter.setNewData(firstCateBean.getSubCategoryList());
                    rvThirdCate.setVisibility(View.VISIBLE);
                    thirdCateAdapter.setNewData(cateFourList); //设置RV3列表
                    //设置搜索的文本关键字
                    presenter.setSearchText(firstCateBean.getSubCategoryList().get(0).getCateId());
                    //设置商品的分类id
                    presenter.setCategoryId(cateFourList.get(0).getCateId());
                }else if (firstCateBean.getSubCategoryList().size()>0){
                    rvThirdCate.setVisibility(View.GONE);
                    //没有第4级。RV2列表显示第3级
                    List<GoodsCategoryBean> cateThirdList = firstCateBean.getSubCategoryList();
                    secondCateAdapter.setNewData(cateThirdList);
                    //设置搜索的文本关键字
                    presenter.setSearchText(cateThirdList.get(0).getCateId());
                    presenter.setCategoryId("0");
                }else{
                    //只有两级分类，RV2，RV3都不显示
                    secondCateAdapter.setNewData(null);
                    rvThirdCate.setVisibility(View.GONE);
                    presenter.setSearchText("0");
                    presenter.setCategoryId("0");
                }
                presenter.refresh();

            }
        });

        rvSecondCate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        secondCateAdapter = new New_SecondGoodCateAdapter(getContext());
        rvSecondCate.setAdapter(secondCateAdapter);
        // Second-level click: it selects the item, resets the third selection, and uses the
        // clicked id as the search text. If the item has children they fill the third row and the
        // first child's id becomes the category id. Otherwise the row is hidden and the category
        // id is "0".
        secondCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                secondCateAdapter.setSelectedPosition(position);
                thirdCateAdapter.setSelectedPosition(0);
                //设置RV3列表
                GoodsCategoryBean secondCateBean =  (GoodsCategoryBean)adapter.getItem(position);
                presenter.setSearchText(secondCateBean.getCateId());
                if (secondCateBean.getSubCategoryList().size()>0){
                    List<GoodsCategoryBean> cateFourList = secondCateBean.getSubCategoryList();
                    rvThirdCate.setVisibility(View.VISIBLE);
                    thirdCateAdapter.setNewData(cateFourList);
                    presenter.setCategoryId(cateFourList.get(0).getCateId());
                }else{
                    rvThirdCate.setVisibility(View.GONE);
                    presenter.setCategoryId("0");

                }
                presenter.refresh();

            }
        });

        rvThirdCate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        thirdCateAdapter = new New_ThirdGoodCateAdapter(getContext());
        rvThirdCate.setAdapter(thirdCateAdapter);
        // Third-level click only changes the category id before the refresh. The keyword and the
        // search text stay as the upper levels set them.
        thirdCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                thirdCateAdapter.setSelectedPosition(position);

                //设置商品的分类id
                GoodsCategoryBean thirdCateBean =  (GoodsCategoryBean)adapter.getItem(position);

                presenter.setCategoryId(thirdCateBean.getCateId());
                presenter.refresh();

            }
        });


        rvShopList.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsListAdapter = new New_GoodsListAdapter(getActivity());
        rvShopList.setAdapter(goodsListAdapter);

        //单条目的item点击事件
        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isSpecialProType is true only when getProType() equals 999. The item's store
                // must be non-null because its id and type are passed to the detail navigation.
                GoodsBean item = goodsListAdapter.getItem(position);
                boolean isSpecialProType = item.getProType() == 999;
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), item.getGoodsId(),
                        item.getStore().getStoreId(),
                        item.getStore().getStoreType(),
                        String.valueOf(item.getShopId()), isSpecialProType,
                        item.getProId(), item.getProType(), "");

                // Reports the click with the goods id and the current time in milliseconds.
                StatisticsAgent.reportClickEvent("", String.valueOf(item
                        .getGoodsId()), System.currentTimeMillis());
            }
        });
        //购物车的点击事件
        goodsListAdapter.setClickListener(new OnAddCartListener() {
            @Override
            public void onAddCart(View view, GoodsBean item) {
                // An item without enough stock shows a toast and is not added to the cart.
                if (!CartManager.CART.hasEnoughStock(item)) {
                    ToastUtils.show(R.string.toast_goods_out_of_stock);
                    return;
                }
                CartManager.CART.add(item);
                // Category-page mode only shows a toast. The default mode casts the parent
                // fragment and the activity to New_MainFragment and New_MainActivity for the
                // fly-to-cart animation, so in that mode this fragment has to be hosted by those
                // types.
                if (entryType == TYPE_FROM_CATE_PAGE) {
                    ToastUtils.show("");
                } else {
                    New_MainFragment mainFragment = (New_MainFragment) getParentFragment();
                    New_MainActivity mainActivity = (New_MainActivity) getActivity();
                    AnimationUtils2.playAddCartAnimation(view, mainFragment.getShopcarIcon(), item.getCoverImage(), mainActivity);
                }
            }
        });

        // Load-more is bound to rvShopList. The result comes back through showGoodsPage, or as a
        // failure through showToast.
        goodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d("loadmore", "++");
                presenter.loadMore();
            }
        }, rvShopList);
    }



    /**
     * A real parent id (not empty and not "0") makes it the keyword, the child id the search text,
     * and "0" the category id, and turns the filter on. Any other value resets the presenter to
     * its defaults.
     */
    private void loadInitialData() {
            //是否需要根据上一个页面传递的关键字显示列表
            if (!TextUtils.isEmpty(cateParentId)&&!"0".equals(cateParentId)) {
                //设置关键字
                presenter.setKeyword(cateParentId);

                //设置搜索的文本关键字
                presenter.setSearchText(cateChildId);
                presenter.setCategoryId("0");
                presenter.setShowFilter(true);
            } else {
                presenter.reset();
            }
    }

    @OnClick({R.id.ll_search, R.id.ll_sales, R.id.ll_filtrate})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            //销量排序的点击
            case R.id.ll_sales:
                // The current sort state is read from getPageCount(). A value of -1 switches to
                // the up icon and tab index 1, while 0 or 1 switches to the down icon and tab
                // index -1. Any other value leaves the icon and the state unchanged.
                switch (presenter.getPageCount()) {
                    case -1:
                        Glide.with(this)
                                .load(R.drawable.ic_sales_up)
                                .into(ivPriceSort);
                        presenter.setTabIndex(1);
                        break;
                    case 0:
                        Glide.with(this)
                                .load(R.drawable.ic_sales_down)
                                .into(ivPriceSort);
                        presenter.setTabIndex(-1);
                        break;

                    case 1:
                        Glide.with(this)
                                .load(R.drawable.ic_sales_down)
                                .into(ivPriceSort);
                        presenter.setTabIndex(-1);
                        break;
                }
                break;

            case R.id.ll_filtrate:
                showFilterPopup(llFiltrate);
                break;

            case R.id.ll_search:
                IntentNavigator.openSearch(getActivity(), 172, "");
                break;
        }
        // Runs after every branch, including ids that no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Marks the filter icon as selected and shows the filter popup. The popup and its listeners
     * are built only on the first call and reused afterwards, so the listeners are registered
     * once.
     */
    public void showFilterPopup(View v) {
        ivFilter.setSelected(true);

        ViewGroup parent = (ViewGroup) v.getParent();
        if (filterPopup == null) {
            filterPopup = new GoodsFilterPopupWindow(getActivity());
            filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            filterPopup.setListener(new GoodsFilterPopupWindow.FilterConfirmListener() {
                @Override
                public void confirm(GoodsFilterPopupWindow.GoodsDeliveryFilter timeFilter,
                        GoodsFilterPopupWindow.GoodsDeliveryFilter deliveryFilter) {
                    // The time filter sets the sort type to 0, 79 or 80, and the delivery filter
                    // sets the current page to 0, 1 or 2. Both are applied before a single
                    // refresh.
                    switch (timeFilter) {
                        case TIME_ALL:
                            presenter.setSortType(0);
                            break;

                        case TIME_FAST:
                            presenter.setSortType(79);
                            break;

                        case TIME_FLASH:
                            presenter.setSortType(80);
                            break;
                    }

                    switch (deliveryFilter) {
                        case DELIVERY_ALL:
                            presenter.setCurrentPage(0);
                            break;

                        case DELIVERY_SEND:
                            presenter.setCurrentPage(1);
                            break;

                        case DELIVERY_PICK:
                            presenter.setCurrentPage(2);
                            break;
                    }
                    presenter.refresh();
                }
            });
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the filter icon's selected state however the popup is closed.
                    ivFilter.setSelected(false);
                }
            });
        }

        if (TextUtils.isEmpty(DqgApplication.getShopId(getActivity()))
                || "0".equals(DqgApplication.getShopId(getActivity()))) {
            filterPopup.setDeliveryTimeVisible(false);
        } else {
            filterPopup.setDeliveryTimeVisible(false);
        }

        // The popup drops down from the parent of the clicked view, not from the view itself.
        filterPopup.showAsDropDown(parent);
    }


    @Override
    public void showGoodsPage(boolean reloadCategory, List<GoodsCategoryBean> categories, List<GoodsBean> goodslist, int position) {
        // Results that arrive before setupRecyclerViews has created the adapters are dropped.
        if (firstCateAdapter  == null || secondCateAdapter== null  || thirdCateAdapter == null) return;
        errorPage.setVisibility(View.GONE);

        //过滤掉名称为空的分类
        for (int i=0;i<categories.size();i++ ){
            if (categories.get(i).getCateName().equals("")){
                categories.remove(i);
                i--;
            }
        }

        // Category lists are rebuilt only on request. The second and third lists come from the
        // category at position and from its first child, each guarded so that an out-of-range
        // position leaves them unchanged.
        if (reloadCategory) {
            firstCateAdapter.setNewData(categories);
            if(categories.size()>position){
                secondCateAdapter.setNewData(categories.get(position).getSubCategoryList());
            }
            if(categories.size()>position && categories.get(position).getSubCategoryList().size()>0){
                thirdCateAdapter.setNewData(categories.get(position).getSubCategoryList().get(0).getSubCategoryList());
            }
        }

        // The selection and scroll apply even without a category reload, so the top row follows
        // the position the presenter reports.
        firstCateAdapter.setSelectedPosition(position);
        rvFistCate.scrollToPosition(position);


        //刷新或加载更多商品
        if(presenter.getCurrentPage()==1){
            goodsList.clear();
            goodsList.addAll(goodslist);
            goodsListAdapter.setNewData(goodsList);

        }else{
            goodsListAdapter.addData(goodslist);
        }

        // An empty page tells the adapter there is no more data. A non-empty page only ends the
        // current load.
        if (goodslist.size() > 0) {
            goodsListAdapter.loadMoreComplete();
        } else {
            goodsListAdapter.loadMoreEnd();
        }

    }

    @Override
    public void showToast(String msg) {
        // The message is ignored. Marking the load-more as failed lets the adapter offer a retry.
        goodsListAdapter.loadMoreFail();
    }

    @Override
    public void showClassifies(List<ClassifyCategoryBean> classifies) {
        // Uses the first classification as the keyword with both ids at "0" and turns the filter
        // on. An empty list changes nothing.
        if (classifies.size() > 0) {
            presenter.setKeyword(classifies.get(0).getCateId());
            //设置搜索的文本关键字
            presenter.setSearchText("0");
            //设置商品的分类id
            presenter.setCategoryId("0");
            presenter.setShowFilter(true);
        }
    }

}
