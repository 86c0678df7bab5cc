package com.dorsarex.xiaomai.ui.community.recipe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;
import com.dorsarex.xiaomai.ui.community.recipe.adapter.RecipeAdapter;
import com.dorsarex.xiaomai.ui.community.recipe.adapter.RecipeTypeAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The old community tab's recipe page: a row of recipe categories above the recipes of the
 * selected one. Loads the categories when first shown, then the first category's recipes; pull
 * down reloads page 1, pull up loads the next page. A content of type 602 opens as an article.
 */
public class RecipeFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;

    private PtrFrameLayout ptrFrame;
    private RecyclerView rvRecipe;
    private ErrorPage errorPage;
    private View footerView;

    private final ArticleModel articleModel = new ArticleModel();
    private RecipeAdapter adapter;
    private RecipeTypeAdapter typeAdapter;
    private final List<CookBookBean> recipes = new ArrayList<>();
    private final List<CookBookCategoryBean> categories = new ArrayList<>();
    private int cookbookCategoryId = -1;
    private int page = 1;
    private int recipeRequest;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_recipe, container, false);
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        rvRecipe = (RecyclerView) view.findViewById(R.id.rv_recipe);
        errorPage = (ErrorPage) view.findViewById(R.id.error_page);
        initList();
        initPtr();
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter of its own: the page's requests are cancelled with the model.
        return articleModel::dispose;
    }

    @Override
    protected void lazyLoad() {
        if (!loaded) {
            loaded = true;
            loadCategories();
        }
    }

    private void initList() {
        rvRecipe.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecipeAdapter(getActivity(), recipes);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_recipe_head, null);
        RecyclerView rvType = (RecyclerView) header.findViewById(R.id.rv_recipe_type);
        rvType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new RecipeTypeAdapter(getActivity(), categories);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                selectCategory(position);
            }
        });
        rvType.setAdapter(typeAdapter);
        adapter.addHeaderView(header);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recipe_list_foot, null);
        footerView.setVisibility(View.GONE);
        adapter.addFooterView(footerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                CookBookBean recipe = recipes.get(position);
                if (recipe.getType() == 602) {
                    IntentNavigator.openArticleDetail(getActivity(), recipe.getContentId(), false);
                } else {
                    IntentNavigator.openRecipeDetail(getActivity(), recipe.getContentId(), false);
                }
            }
        });
        rvRecipe.setAdapter(adapter);
    }

    private void initPtr() {
        PtrLoadingHeader header = new PtrLoadingHeader(getActivity());
        PtrLoadingFooter footer = new PtrLoadingFooter(getActivity());
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadRecipes();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (categories.isEmpty()) {
                    loadCategories();
                } else {
                    page = 1;
                    loadRecipes();
                }
            }
        });
    }

    private void selectCategory(int position) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelect(i == position);
        }
        typeAdapter.notifyDataSetChanged();
        cookbookCategoryId = categories.get(position).getCookbookCategoryId();
        page = 1;
        loadRecipes();
    }

    private void loadCategories() {
        articleModel.loadCookbookCategories(new ResultCallback<List<CookBookCategoryBean>>() {
            @Override
            public void onSuccess(List<CookBookCategoryBean> result) {
                ptrFrame.refreshComplete();
                categories.clear();
                if (result != null) {
                    categories.addAll(result);
                }
                typeAdapter.notifyDataSetChanged();
                if (categories.isEmpty()) {
                    ErrorPageUtils.showEmpty(errorPage, "");
                    errorPage.setVisibility(View.VISIBLE);
                } else {
                    errorPage.setVisibility(View.GONE);
                    selectCategory(0);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                ptrFrame.refreshComplete();
                showPageError(code, msg);
            }
        });
    }

    private void loadRecipes() {
        final int requested = page;
        final int request = ++recipeRequest;
        articleModel.loadCookbooks(requested, PAGE_SIZE, cookbookCategoryId, new ResultCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> result) {
                if (request != recipeRequest) return;
                ptrFrame.refreshComplete();
                if (requested == 1) {
                    recipes.clear();
                }
                if (result != null) {
                    recipes.addAll(result);
                }
                adapter.notifyDataSetChanged();
                // The foot notice shows when the category has no recipes at all.
                footerView.setVisibility(recipes.isEmpty() ? View.VISIBLE : View.GONE);
                ptrFrame.setMode(CountChecks.isTenItems(result) ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                if (request != recipeRequest) return;
                ptrFrame.refreshComplete();
                if (requested > 1) {
                    page--;
                    showToast(msg);
                } else {
                    showPageError(code, msg);
                }
            }
        });
    }

    private void showPageError(String code, String msg) {
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int btnWhich) {
                errorPage.setVisibility(View.GONE);
                if (categories.isEmpty()) {
                    loadCategories();
                } else {
                    page = 1;
                    loadRecipes();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // A new view loads again when shown.
        loaded = false;
        super.onDestroyView();
    }
}
