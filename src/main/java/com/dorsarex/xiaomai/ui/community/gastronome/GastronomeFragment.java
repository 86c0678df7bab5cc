package com.dorsarex.xiaomai.ui.community.gastronome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.dorsarex.xiaomai.model.CommunityModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GastronomePBean;
import com.dorsarex.xiaomai.ui.community.gastronome.adapter.GPAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The old community tab's gastronome page: the list of gastronomes (food experts), paged. A tap
 * opens the gastronome's page. Loads when first shown; pull down reloads, pull up loads more, and a
 * follow change on a gastronome's page (REFRESH_GASTRONOME) reloads.
 */
public class GastronomeFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;

    private PtrFrameLayout ptrFrame;
    private RecyclerView rvGastronome;
    private ErrorPage errorPage;

    private final CommunityModel communityModel = new CommunityModel();
    private GPAdapter adapter;
    private final List<GastronomePBean> gastronomes = new ArrayList<>();
    private int page = 1;
    private int gastronomeRequest;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gastronome, container, false);
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        rvGastronome = (RecyclerView) view.findViewById(R.id.rv_gastronome);
        errorPage = (ErrorPage) view.findViewById(R.id.error_page);
        initList();
        initPtr();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter of its own: the page's requests are cancelled with the model.
        return communityModel::dispose;
    }

    @Override
    protected void lazyLoad() {
        if (!loaded) {
            loaded = true;
            page = 1;
            loadGastronomes();
        }
    }

    private void initList() {
        rvGastronome.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GPAdapter(getActivity(), gastronomes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                IntentNavigator.openGastronomeDetails(getActivity(), (int) gastronomes.get(position).getMemberId());
            }
        });
        rvGastronome.setAdapter(adapter);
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
                loadGastronomes();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadGastronomes();
            }
        });
    }

    private void loadGastronomes() {
        final int requested = page;
        final int request = ++gastronomeRequest;
        communityModel.getGastronomeList(requested, PAGE_SIZE, new ResultCallback<List<GastronomePBean>>() {
            @Override
            public void onSuccess(List<GastronomePBean> result) {
                if (request != gastronomeRequest) return;
                ptrFrame.refreshComplete();
                if (requested == 1) {
                    gastronomes.clear();
                }
                if (result != null) {
                    gastronomes.addAll(result);
                }
                adapter.notifyDataSetChanged();
                ptrFrame.setMode(CountChecks.isTenItems(result) ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
                if (gastronomes.isEmpty()) {
                    ErrorPageUtils.showEmpty(errorPage, "");
                    errorPage.setVisibility(View.VISIBLE);
                } else {
                    errorPage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                if (request != gastronomeRequest) return;
                ptrFrame.refreshComplete();
                if (requested > 1) {
                    page--;
                    showToast(msg);
                    return;
                }
                errorPage.setVisibility(View.VISIBLE);
                ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
                    @Override
                    public void onRetry(int btnWhich) {
                        page = 1;
                        loadGastronomes();
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.REFRESH_GASTRONOME && loaded) {
            page = 1;
            loadGastronomes();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // A new view loads again when shown.
        loaded = false;
        super.onDestroyView();
    }
}
