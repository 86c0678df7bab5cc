/*
 * Shows the article list for one dictionary id, which is passed in through newInstance. initViews
 * reads the id, builds the list and calls loadData. The presenter answers with showCategories,
 * which fills a horizontal category strip in the list header, selects the first category and
 * requests its articles. The presenter then delivers them to showArticles. Pull-to-refresh sets
 * currentPage to 1 and load-more raises it, and showArticles uses currentPage to decide whether to
 * replace or append. Tapping a category sends the request with pageIndex instead.
 */
package com.dorsarex.xiaomai.newFrame.ui.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.GoodsCatePresenterImpl;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.CookbookContract;
import com.dorsarex.xiaomai.newFrame.presenter.CookBookPresenter;
import com.dorsarex.xiaomai.ui.community.gastronome.adapter.GCAdapter;
import com.dorsarex.xiaomai.ui.community.recipe.adapter.RecipeTypeAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class New_FindItemFragment extends BaseRefreshFragment<CookBookPresenter> implements CookbookContract.View2{


    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rv_recipe)
    RecyclerView rvRecipe;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    /**
     * Holds ArticleBean items; its header carries the category strip and its footer the
     * empty-state view.
     */
    private GCAdapter adapter;
    /**
     * Replaced by the presenter's result in showCategories, which may be null.
     */
    private List<CookBookCategoryBean> categories = new ArrayList<>();
    /**
     * Used only as the page number for requests made by tapping a category.
     */
    private int pageIndex = 1;
    private RecyclerView rvRecipeType;
    /**
     * Sent with every cookbook request; nothing in this class changes it.
     */
    private int orderType = 1;
    /**
     * Stays -1 until categories arrive or one is tapped.
     */
    private int cookbookCategoryId = -1;
    /**
     * Set to 1 on refresh and raised on load-more. showArticles reads it to choose between
     * replacing and appending.
     */
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;
    private RecipeTypeAdapter recipeTypeAdapter;
    private int dictionaryId;
    /**
     * Empty-state view added as the list footer; it is shown when the first page comes back empty.
     */
    private View footerView;
    private View bottomTipsView;

    /**
     * Stores the id in the arguments Bundle under the key "dictionaryId", which initViews reads
     * back.
     */
    public static New_FindItemFragment newInstance(int dictionaryId) {
        New_FindItemFragment fragment = new New_FindItemFragment();
        Bundle args = new Bundle();
        args.putInt("dictionaryId", dictionaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_recipe;
    }

    @Override
    protected void initViews() {
        // Falls back to 0 if the key is absent. A fragment created without newInstance has no
        // arguments, and getArguments() would return null.
        dictionaryId = getArguments().getInt("dictionaryId",0);
        initRecipeList();
        loadData();
    }

    /**
     * Public so that the hosting pager can reload this page when its tab is selected.
     */
    public void loadData() {
        presenter.loadCategoryPage(dictionaryId);
    }


    private void initRecipeList() {
        adapter = new GCAdapter(getContext(), null);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecipe.setLayoutManager(layoutManager);
        rvRecipe.setAdapter(adapter);

        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());
        // Both calls are made after the header and footer are added, so they apply to the views
        // already in place.
        adapter.setHeaderViewAsFlow(true);
        adapter.setFooterViewAsFlow(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleBean articleBean = New_FindItemFragment.this.adapter.getData().get(position);
                // Raises the read count locally before navigating, so the list shows the new count
                // without a refresh.
                articleBean.setReadNumber(articleBean.getReadNumber() + 1);
                New_FindItemFragment.this.adapter.notifyDataSetChanged();
                // An item type of 1 opens the article detail; any other type opens the recipe
                // detail.
                if (articleBean.getItemType() == 1) {
                    IntentNavigator.openArticleDetail(activity, articleBean.getContentId(), false);
                } else {
                    IntentNavigator.openRecipeDetail(activity, articleBean.getContentId(), false);
                }
            }
        });

        errorPage.setErrorTitle("当前栏目没有内容");
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Starts in refresh-only mode. Load-more (mode BOTH) is enabled only in updateFooterState.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);

        // Ignores horizontal drags, so swiping the category strip or the outer pager does not
        // start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return GoodsCatePresenterImpl.canPull(rvRecipe, footerView);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // currentPage is raised before the request, and showEmpty does not lower it again.
                ++currentPage;
                // Requests 40 items per page and passes the selected category id for both category
                // arguments.
                presenter.loadCookbooks(currentPage, 40, orderType, cookbookCategoryId, cookbookCategoryId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes showArticles replace the list instead of appending to it.
                currentPage = 1;
                presenter.loadCookbooks(currentPage, 40, orderType, cookbookCategoryId, cookbookCategoryId);
            }
        });
    }

    private View createHeaderView() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_recipe_head, null);
        // Keeps the strip in a field so initRecipeTypeList and later clicks can reach it.
        rvRecipeType = (RecyclerView) headerView.findViewById(R.id.rv_recipe_type);
        initRecipeTypeList();

        return headerView;
    }

    private void initRecipeTypeList() {
        rvRecipeType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with the current categories list, which is usually empty; showCategories later
        // swaps the data in with setNewData.
        recipeTypeAdapter = new RecipeTypeAdapter(getActivity(),categories);
        rvRecipeType.setAdapter(recipeTypeAdapter);

        rvRecipeType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped category is marked as selected and every other one
                // is unmarked.
                for(int i =0;i<recipeTypeAdapter.getData().size();i++){
                    if(i==position){
                        recipeTypeAdapter.getData().get(i).setSelect(true);
                    }else {
                        recipeTypeAdapter.getData().get(i).setSelect(false);
                    }
                }
                recipeTypeAdapter.notifyDataSetChanged();
                pageIndex = 1;
                // Takes the id of the tapped category, so later refresh and load-more requests
                // also use it.
                cookbookCategoryId  = recipeTypeAdapter.getItem(position).getCookbookCategoryId();
                presenter.loadCookbooks(pageIndex, 40, orderType, cookbookCategoryId, cookbookCategoryId);
            }
        });

    }

    private View createFooterView() {
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_recipe_list_foot, null);
        return footerView;
    }

    @Override
    public void showCategories(List<CookBookCategoryBean> result) {
        categories = result;
        // Example: with three categories, the first is marked as selected and its id is requested
        // with the current currentPage.
        if (result != null && result.size() > 0) {
            result.get(0).setSelect(true);
            cookbookCategoryId = result.get(0).getCookbookCategoryId();
            presenter.loadCookbooks(currentPage, 40, orderType, cookbookCategoryId, cookbookCategoryId);
        }
        // Called even for a null or empty result, so the strip is cleared in those cases.
        recipeTypeAdapter.setNewData(result);
        // The error page titled "当前栏目没有内容" shows only when no categories came back.
        errorPage.setVisibility((result == null || result.isEmpty())?View.VISIBLE:View.GONE);
    }

    @Override
    public void showArticles(List<ArticleBean> result) {
        // Ends any running pull-to-refresh or load-more spinner before the list is updated.
        ptrFrame.refreshComplete();
        if (currentPage == 1) {
            adapter.setNewData(result);
            // On the first page, the empty-state footer shows only when there are no results, for
            // example when result.size() is 0.
            if (result == null || result.size() == 0) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        } else {
            // Later pages append to the list and always hide the empty-state footer.
            adapter.addData(result);
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Only stops the spinner; the list and the footers keep their state.
        ptrFrame.refreshComplete();
    }

    /**
     * If CountChecks.isTenItems accepts items, load-more is enabled and the bottom tip is removed.
     * Otherwise the frame goes back to refresh-only and the tip is shown, right away or, with
     * useScroll, only when the list overflows the screen.
     */
    private void updateFooterState(List items, boolean useScroll) {
        ptrFrame.refreshComplete();
        if (CountChecks.isTenItems(items)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            if (bottomTipsView != null) {
                adapter.removeFooterView(bottomTipsView);
            }
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (useScroll) {
                // Posting defers the check until after the next layout pass, so the layout manager
                // reports current positions.
                rvRecipe.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, if five items all fit on screen, the last fully visible
                        // position equals itemCount - 1 and no tip is added.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            showBottomTips();
                        }
                    }
                });
            } else {
                showBottomTips();
            }
        }
    }

    private void showBottomTips() {
        // This also removes footerView, the empty-state footer added in initRecipeList.
        adapter.removeAllFooterView();
        bottomTipsView = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        adapter.addFooterView(bottomTipsView);
    }

}
