package com.dorsarex.xiaomai.ui.community.mostin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;
import com.dorsarex.xiaomai.model.data.entity.RecommendBean;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.BannerAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.MostInAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.MostInTopicAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.listener.BannerClickListener;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The old community tab's "most in" page: banners, the columns as topics, and the recommended
 * articles (674) and recipes (673). Loads when first shown; pull down reloads.
 */
public class MostInFragment extends BaseFragment implements MostInContract.View2 {

    private PtrFrameLayout ptrFrame;
    private RecyclerView rvMostIn;
    private ErrorPage errorPage;
    private ViewPager vpBanner;
    private View topicLayout;

    private MostInContract.Presenter presenter;
    private MostInAdapter adapter;
    private MostInTopicAdapter topicAdapter;
    private final List<RecommendBean> contents = new ArrayList<>();
    private final List<ColumnListBean> columns = new ArrayList<>();
    private final List<MostInBean.RecommendListBean> banners = new ArrayList<>();
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_in, container, false);
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        rvMostIn = (RecyclerView) view.findViewById(R.id.rv_most_in);
        errorPage = (ErrorPage) view.findViewById(R.id.error_page);
        initList();
        initPtr();
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new MostInPresenter(this);
        return presenter;
    }

    @Override
    protected void lazyLoad() {
        if (!loaded) {
            loaded = true;
            getPresenter();
            presenter.loadMostIn();
        }
    }

    private void initList() {
        rvMostIn.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MostInAdapter(getActivity(), contents);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_most_in_head, null);
        vpBanner = (ViewPager) header.findViewById(R.id.vp_banner);
        topicLayout = header.findViewById(R.id.ll_topic);
        RecyclerView rvTopic = (RecyclerView) header.findViewById(R.id.rv_topic);
        rvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTopic.setNestedScrollingEnabled(false);
        topicAdapter = new MostInTopicAdapter(getActivity(), columns);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                IntentNavigator.openSubscribeDetails(getActivity(), columns.get(position).getColumnId());
            }
        });
        rvTopic.setAdapter(topicAdapter);
        header.findViewById(R.id.tv_topic_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openColumnList(getActivity());
            }
        });
        adapter.addHeaderView(header);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                openContent(contents.get(position));
            }
        });
        rvMostIn.setAdapter(adapter);
    }

    private void initPtr() {
        PtrLoadingHeader header = new PtrLoadingHeader(getActivity());
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter();
                presenter.loadMostIn();
            }
        });
    }

    /** 674 opens an article, 673 a recipe; the content id is read from extendJson. */
    private void openContent(RecommendBean item) {
        if (TextUtils.isEmpty(item.getExtendJson())) {
            return;
        }
        Gson gson = new Gson();
        if (item.getBizType() == 674) {
            ArticleBean article = gson.fromJson(item.getExtendJson(), ArticleBean.class);
            IntentNavigator.openArticleDetail(getActivity(), article.getContentId(), false);
        } else if (item.getBizType() == 673) {
            CookBookBean recipe = gson.fromJson(item.getExtendJson(), CookBookBean.class);
            IntentNavigator.openRecipeDetail(getActivity(), recipe.getContentId(), false);
        }
    }

    /** A banner opens the article or recipe it names, or else its link. */
    private void openBanner(MostInBean.RecommendListBean banner) {
        if (banner.getBizType() == 674) {
            IntentNavigator.openArticleDetail(getActivity(), banner.getBizId(), false);
        } else if (banner.getBizType() == 673) {
            IntentNavigator.openRecipeDetail(getActivity(), banner.getBizId(), false);
        } else if (!TextUtils.isEmpty(banner.getLinkUrl())) {
            WebActivity.start(getActivity(), banner.getTitle(), banner.getLinkUrl());
        }
    }

    @Override
    public void showMostIn(List<MostInBean> list) {
        ptrFrame.refreshComplete();
        banners.clear();
        columns.clear();
        contents.clear();
        if (list != null) {
            for (MostInBean bean : list) {
                if (bean.getRecommendList() != null) {
                    banners.addAll(bean.getRecommendList());
                }
                if (bean.getColumnList() != null) {
                    columns.addAll(bean.getColumnList());
                }
                if (bean.getContentList() != null) {
                    contents.addAll(bean.getContentList());
                }
            }
        }
        bindBanners();
        topicLayout.setVisibility(columns.isEmpty() ? View.GONE : View.VISIBLE);
        topicAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        errorPage.setVisibility(banners.isEmpty() && columns.isEmpty() && contents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void bindBanners() {
        // A reload gets a new pager adapter over its own list (BannerAdapter keeps the list it is given).
        List<MostInBean.RecommendListBean> pages = new ArrayList<>(banners);
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), pages);
        bannerAdapter.setListener(new BannerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openBanner(pages.get(position));
            }
        });
        vpBanner.setOffscreenPageLimit(Math.max(1, pages.size()));
        vpBanner.setAdapter(bannerAdapter);
        vpBanner.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String errNo, String errMsg) {
        ptrFrame.refreshComplete();
        if (!contents.isEmpty() || !banners.isEmpty() || !columns.isEmpty()) {
            showToast(errMsg);
            return;
        }
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, errNo, errMsg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int btnWhich) {
                presenter.loadMostIn();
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
