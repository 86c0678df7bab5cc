/*
 * Runs the home tab's "all world" screen by fetching the home sections, then a recommend title,
 * and then building display items off the main thread before handing them to the view on the main
 * thread. A fresh load chains loadData, loadRecommendTitle and refreshSections. Paging loads more
 * recommend items into the section of type 152. sectionList, recommendTitle and page are shared by
 * these callbacks. The detached flag set by destroy makes pending main-thread tasks skip the view.
 * The presenter registers with EventBus on construction and unregisters in destroy, and a
 * countdown-end event triggers a full reload.
 */
package com.dorsarex.xiaomai.ui.home.allworld;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.HomeRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.network.thread.MainThreadExecutor;
import com.dorsarex.xiaomai.ui.home.mapper.AllWorldMapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllWorldPresenter implements AllWorldContract.AllWorldPresenter {

    private HomeRepository homeRepository;
    private AllWorldContract.AllWorldView view;

    private MainThreadExecutor mainExecutor; // UI Executor
    private TaskExecutor workExecutor; // Work Executor
    /**
     * Replaced on every successful loadData; loadMore appends new recommend items into its
     * type-152 section in place, so each mapper rebuild reflects every page loaded so far.
     */
    private List<HomeSectionBean> sectionList;
    /**
     * Reset to "" before each title request, so a failed or empty title response leaves an empty
     * title rather than the previous one.
     */
    private String recommendTitle;
    /**
     * One-based recommend page: reset to 1 on a fresh load, incremented before each loadMore
     * request and decremented again on error or on an empty page.
     */
    private int page = 1;

    /**
     * Written by destroy and read inside tasks posted to the main executor; volatile makes the
     * write visible there, so results arriving after destroy are dropped instead of reaching the
     * view.
     */
    private volatile boolean detached;

    /**
     * Registers with EventBus right away; destroy is the matching call that unregisters.
     */
    public AllWorldPresenter(AllWorldContract.AllWorldView view) {
        this.homeRepository = new HomeRepository();
        this.view = view;
        EventBus.getDefault().register(this);
        this.workExecutor = new TaskExecutor();
        this.mainExecutor = new MainThreadExecutor();
    }

    @Override
    public void loadData(final boolean showLoading) {
        // The spinner is shown only when showLoading is true, and each end path of the chain hides
        // it again.
        view.showLoadingView(showLoading);
        String shopId = DqgApplication.getShopId(view.getContext());
        // On success the chain continues with the title request, so the view is updated only after
        // both requests finish or the title request fails.
        homeRepository.getHomeSections(1066, shopId,
                new ResultCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(List<HomeSectionBean> data) {
                        // The section list is being replaced, so paging restarts from the first
                        // page.
                        page = 1;
                        sectionList = data;
                        loadRecommendTitle();
                    }

                    @Override
                    public void onError(String code, String message, Throwable exception) {
                        view.showLoadingView(false);
                        // Refresh paths pass false as the first argument and load-more paths pass
                        // true.
                        view.updateLoadState(false, true);
                        view.showError(code, message);
                    }
                });
    }

    private void refreshSections() {
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread and reads the shared sectionList and recommendTitle as
                // they stand when the task runs.
                final List items = AllWorldMapper.buildWorldItems(sectionList, recommendTitle);
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (detached) {
                            return;
                        }
                        view.showData(items);
                        view.showLoadingView(false);
                        // Uses the same page size of 10 as loadMore: for example, a first load
                        // with 7 recommend items gives hasMore false, and 10 items gives true.
                        boolean hasMore = getRecommendCount() >= 10;
                        view.updateLoadState(false, hasMore);
                    }
                });
            }
        });
    }

    @Override
    public void loadMore() {
        // "-1" means there is no list or no type-152 section, so load-more ends at once without a
        // request.
        String recommendId = getRecommendSectionId();
        if ("-1".equals(recommendId)) {
            view.updateLoadState(true, false);
            return;
        }

        // Incremented before the request; the error path and the empty-page path undo it so the
        // same page is asked for again next time.
        page++;
        homeRepository.getRecommendList(page, getRecommendSectionId(), 1,
                new ResultCallback<List<HomeRecommendBean>>() {
                    @Override
                    public void onSuccess(final List<HomeRecommendBean> data) {
                        // Appends the new page to every section of type 152, creating the list
                        // when it is null, before the items are rebuilt.
                        for (HomeSectionBean sectionBean : sectionList) {
                            if (data != null && sectionBean.getSectionType() == 152) {
                                if (sectionBean.getRecommendList() != null) {
                                    sectionBean.getRecommendList().addAll(data);
                                } else {
                                    sectionBean.setRecommendList(data);
                                }
                            }
                        }
                        workExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                final List goodsList = AllWorldMapper.buildWorldItems(sectionList, recommendTitle);
                                mainExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (detached) {
                                            return;
                                        }
                                        view.showData(goodsList);
                                        // Empty or null page: undo the page step and stop paging.
                                        // Fewer than 10 items: stop paging but keep the page.
                                        // Exactly 10 items, for example: more pages may follow.
                                        if (data == null || data.size() == 0) {
                                            page--;
                                            view.updateLoadState(true, false);
                                        } else if (data.size() < 10) { // 不够一页，说明已经加载完毕
                                            view.updateLoadState(true, false);
                                        } else {
                                            view.updateLoadState(true, true);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(String code, String message, Throwable exception) {
                        page--;
                        // Restores the page and keeps hasMore true, so the next load-more retries
                        // the same page.
                        view.updateLoadState(true, true);
                    }
                });
    }

    /**
     * Returns the id of the first type-152 section as a string, or the "-1" sentinel that loadMore
     * checks.
     */
    private String getRecommendSectionId() {
        if (sectionList == null) {
            return "-1";
        }

        for (HomeSectionBean sectionBean : sectionList) {
            if (sectionBean.getSectionType() == 152) {
                return "" + sectionBean.getSectionId();
            }
        }
        return "-1"; // 返回值小于0，不处理加载更多点击事件
    }

    /**
     * Counts the items loaded so far in the first type-152 section; 0 when that list is null or no
     * such section exists.
     */
    private int getRecommendCount() {
        for (HomeSectionBean sectionBean : sectionList) {
            if (sectionBean.getSectionType() == 152) {
                return sectionBean.getRecommendList() == null ? 0 : sectionBean.getRecommendList().size();
            }
        }
        return 0;
    }

    @Override
    public void destroy() {
        // The flag is set first, so tasks already queued on the main executor stop before the
        // repository is disposed and EventBus stops delivering.
        this.detached = true;
        this.homeRepository.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the recommend title and then always calls refreshSections, on success or error, so
     * the sections display with or without a title.
     */
    private void loadRecommendTitle() {
        recommendTitle = "";
        String shopId = DqgApplication.getShopId(view.getContext());
        homeRepository.getHomeSectionsByTypes(1111, 174, shopId,
                new ResultCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(List<HomeSectionBean> data) {
                        // The title comes from the first recommend item of the second returned
                        // section; for example, a response with only one section leaves the title
                        // "".
                        if (data != null && data.size() > 1) {
                            HomeSectionBean sectionBean = data.get(1);
                            List<HomeRecommendBean> list = sectionBean.getRecommendList();
                            if (list != null && list.size() > 0) {
                                String title = list.get(0).getRecommendTitle();
                                recommendTitle = title;
                            }
                        }
                        refreshSections();
                    }

                    @Override
                    public void onError(String code, String message, Throwable exception) {
                        // An error here is only a toast; the sections already loaded are still
                        // shown.
                        view.showToast(message);
                        view.showLoadingView(false);
                        refreshSections();
                    }
                });
    }

    private String getRegionCode() {
        return DqgApplication.getShopId(view.getContext());
    }

    /**
     * Delivered on the main thread; the end event posted by PanicBuyAdapter's countdown reloads
     * the whole tab with the spinner shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case HOME_WORLD_PANIC_TIME_COUNT_DOWN_END: // 秒杀商品倒计时结束刷新一次全球汇数据
                loadData(true);
                break;
            default:
                break;
        }
    }
}
