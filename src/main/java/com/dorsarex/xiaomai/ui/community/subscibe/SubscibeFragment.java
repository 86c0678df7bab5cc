package com.dorsarex.xiaomai.ui.community.subscibe;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.SubscibeBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The old community tab's subscribe page. A member who has subscribed columns sees their contents
 * (articles, item type 2, and recipes, item type 3); otherwise the page lists the columns (item type
 * 1) with a subscribe button. A subscription, login or logout checks the state again.
 */
public class SubscibeFragment extends BaseFragment implements SubscibeContract.View2 {
    private static final int PAGE_SIZE = 10;

    private PtrFrameLayout ptrFrame;
    private RecyclerView rvSubscibe;
    private ErrorPage errorPage;

    private SubscibeContract.Presenter presenter;
    private SubscibeAdapter adapter;
    private final List<SubscibeBean> items = new ArrayList<>();
    private boolean subscribed;
    private int page = 1;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscibe, container, false);
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        rvSubscibe = (RecyclerView) view.findViewById(R.id.rv_subscibe);
        errorPage = (ErrorPage) view.findViewById(R.id.error_page);
        initList();
        initPtr();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new SubscibePresenter(this);
        return presenter::release;
    }

    @Override
    protected void lazyLoad() {
        if (!loaded) {
            loaded = true;
            getPresenter();
            presenter.loadCollectStatus();
        }
    }

    private void initList() {
        rvSubscibe.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SubscibeAdapter(getActivity(), items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                SubscibeBean item = items.get(position);
                switch (item.getItemType()) {
                    case 1:
                        IntentNavigator.openSubscribeDetails(getActivity(), item.getColumnListBeen().getColumnId());
                        break;
                    case 2:
                        IntentNavigator.openArticleDetail(getActivity(), item.getCookBookBean().getContentId(), false);
                        break;
                    case 3:
                        IntentNavigator.openRecipeDetail(getActivity(), item.getCookBookBean().getContentId(), false);
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() != R.id.tv_sub_button) {
                    return;
                }
                ColumnListBean column = items.get(position).getColumnListBeen();
                if (!IntentNavigator.isLoggedIn(getActivity())) {
                    IntentNavigator.startOneKeyLogin(getActivity());
                } else if (column.getIsCollect() == 1) {
                    IntentNavigator.openSubscribeDetails(getActivity(), column.getColumnId());
                } else {
                    presenter.subscribe(column.getColumnId());
                }
            }
        });
        rvSubscibe.setAdapter(adapter);
    }

    private void initPtr() {
        PtrLoadingHeader header = new PtrLoadingHeader(getActivity());
        PtrLoadingFooter footer = new PtrLoadingFooter(getActivity());
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                loadPage(page, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadPage(page, true);
            }
        });
    }

    private void loadPage(int page, boolean isRefresh) {
        getPresenter();
        if (subscribed) {
            presenter.loadCookBookList(page, PAGE_SIZE, isRefresh);
        } else {
            presenter.loadColumnList(page, PAGE_SIZE, isRefresh);
        }
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        loadPage(page, false);
    }

    @Override
    public void showFirstPage(List<SubscibeBean> list) {
        items.clear();
        showMore(list);
    }

    @Override
    public void showMore(List<SubscibeBean> list) {
        ptrFrame.refreshComplete();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        ptrFrame.setMode(CountChecks.isTenItems(list) ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
        if (items.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "");
            errorPage.setVisibility(View.VISIBLE);
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String code, String msg) {
        ptrFrame.refreshComplete();
        if (page > 1) {
            page--;
            return;
        }
        if (!items.isEmpty()) {
            return;
        }
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int btnWhich) {
                errorPage.setVisibility(View.GONE);
                presenter.loadCollectStatus();
            }
        });
    }

    @Override
    public void onFavoriteChanged() {
        showToast(getString(R.string.already_sub));
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_COLUMN));
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        if (!loaded) {
            return;
        }
        if (msg.type == EventMsg.EventType.REFRESH_COLUMN || msg.type == EventMsg.EventType.LOGIN
                || msg.type == EventMsg.EventType.LOGOUT) {
            presenter.loadCollectStatus();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // A new view loads again when shown.
        loaded = false;
        super.onDestroyView();
    }

    /**
     * The page's rows: a column with its subscribe button (1), an article (2) or a recipe (3).
     */
    static class SubscibeAdapter extends BaseMultiItemQuickAdapter<SubscibeBean, BaseViewHolder> {
        private final Context context;

        SubscibeAdapter(Context context, List<SubscibeBean> data) {
            super(data);
            this.context = context;
            addItemType(1, R.layout.item_column_list);
            addItemType(2, R.layout.item_most_in);
            addItemType(3, R.layout.item_recipe);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubscibeBean item) {
            if (item.getItemType() == 1) {
                bindColumn(helper, item.getColumnListBeen());
            } else {
                bindContent(helper, item.getItemType(), item.getCookBookBean());
            }
        }

        private void bindColumn(BaseViewHolder helper, ColumnListBean column) {
            helper.addOnClickListener(R.id.tv_sub_button);
            helper.setText(R.id.tv_title, "【" + column.getColumnName() + "】");
            helper.setText(R.id.tv_content_text, column.getIntroduce());
            helper.setText(R.id.tv_topic_article_count, "文章：" + column.getContentNumber());
            helper.setText(R.id.tv_topic_sub_count, "订阅：" + column.getCollectNumber());
            TextView tvSub = helper.getView(R.id.tv_sub_button);
            boolean collected = column.getIsCollect() == 1;
            tvSub.setSelected(collected);
            tvSub.setText(context.getString(collected ? R.string.already_sub : R.string.add_sub));
            helper.getView(R.id.iv_already_sub).setVisibility(collected ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(context, column.getImageCover(), R.color.gray_divider,
                    (ImageView) helper.getView(R.id.riv_content_cover));
        }

        private void bindContent(BaseViewHolder helper, int type, CookBookBean content) {
            ImageLoader.loadRoundedImage(context, content.getImageCover(), R.color.gray_divider,
                    (ImageView) helper.getView(R.id.riv_content_cover));
            helper.setText(R.id.tv_content_title, content.getTitle());
            helper.setText(R.id.tv_content_browse, String.valueOf(content.getReadNumber()));
            helper.setText(R.id.tv_content_collect, String.valueOf(content.getCollectNumber()));
            helper.getView(R.id.tv_content_collect).setSelected(content.getIsCollect() == 1);
            if (type == 2) {
                helper.setText(R.id.tv_content_author, content.getFoodieName());
            } else {
                ImageLoader.loadImage(context, content.getPhoto(), R.drawable.ic_default,
                        (ImageView) helper.getView(R.id.riv_author));
                helper.setText(R.id.tv_author_name, content.getNickName());
                helper.setText(R.id.tv_content_works, String.valueOf(content.getWorks()));
                if (content.getFoodieLabelList() != null && !content.getFoodieLabelList().isEmpty()) {
                    helper.setText(R.id.tv_author_desc, content.getFoodieLabelList().get(0).getLabelName());
                } else {
                    helper.setText(R.id.tv_author_desc, "");
                }
            }
        }
    }
}
