/*
 * Drives the screen's loading. A refresh fetches the sections, then the search keyword, then
 * builds the rows off the main thread and hands them to the view on the main thread. loadData and
 * the event handler start that chain, while loadMore appends further pages of recommendations to
 * the type 152 section in the shared sections list and rebuilds every row from it. page, keyword
 * and sections are the state these callbacks share, and destroyed stops queued renders from
 * reaching the view. The presenter registers with EventBus in its constructor, so destroy must be
 * called to unregister it.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.HomeRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.network.thread.MainThreadExecutor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeXuanPresenter implements KeXuanContract.Presenter {

    /**
     * Runs the KeXuanItemBuilder work off the main thread, and mainExecutor then posts the result
     * back to the main thread, where all view calls happen.
     */
    private final TaskExecutor computeExecutor;
    private final MainThreadExecutor mainExecutor;
    /**
     * 加载更多时的页码
     */
    private int page = 1;
    private String keyword;
    private KeXuanContract.View2 view;
    private HomeRepository repository;
    /**
     * Written by destroy and read inside runnables posted to the main executor; volatile so a
     * write made on one thread is seen on the other.
     */
    private volatile boolean destroyed;
    /**
     * The latest section list from getHomeSections. loadMore changes it in place, and every build
     * reads it.
     */
    private List<HomeSectionBean> sections;

    public KeXuanPresenter(KeXuanContract.View2 view) {
        repository = new HomeRepository();
        this.view = view;
        // Paired with unregister in destroy; until destroy runs, EventBus keeps a reference to
        // this presenter.
        EventBus.getDefault().register(this);
        computeExecutor = new TaskExecutor();
        mainExecutor = new MainThreadExecutor();
    }

    @Override
    public void loadData(boolean refresh) {
        view.showLoadingView(refresh);
        String shopId = DqgApplication.getShopId(view.getContext());
        repository.getHomeSections(1635, shopId, new ResultCallback<List<HomeSectionBean>>() {

            @Override
            public void onSuccess(List<HomeSectionBean> body) {
                // Resets paging, because a fresh section list restarts the recommendation pages at
                // 1.
                page = 1;
                sections = body;
                // Rendering waits for the keyword request so the search row gets the keyword, and
                // the loading view is hidden when the render runs.
                loadSearchKeyword();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.finishRefresh(false, true);
                view.showError(code, message);
            }
        });
    }

    private void buildAndRender() {
        computeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<KeXuanItem> items = KeXuanItemBuilder.buildItems(sections, keyword);
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        view.showData(items);
                        view.showLoadingView(false);
                        // Load-more is allowed only when the type 152 section already holds at
                        // least 10 recommendations: 10 gives true, 9 gives false.
                        boolean hasMore = getRecommendCount() >= 10;
                        view.finishRefresh(false, hasMore);
                    }
                });
            }
        });
    }

    @Override
    public void loadMore() {
        // Without a type 152 section there is nothing to page, so loading stops and load-more is
        // disabled.
        if ("-1".equals(getRecommendSectionId())) {
            view.finishRefresh(true, false);
            return;
        }
        // Incremented before the request, and both the empty-result branch and onError step it
        // back so the same page is asked for next time. For example, page 1 becomes 2; if page 2
        // fails, page returns to 1 and the next call requests 2 again.
        page++;
        repository.getRecommendList(page, getRecommendSectionId(), 1, new ResultCallback<List<HomeRecommendBean>>() {
            @Override
            public void onSuccess(final List<HomeRecommendBean> body) {
                // Appends the page to the section's existing list, or installs it when there is
                // none, before all rows are rebuilt from the whole list.
                for (HomeSectionBean s : sections) {
                    if (body != null && s.getSectionType() == 152) {
                        if (s.getRecommendList() != null) {
                            s.getRecommendList().addAll(body);
                        } else {
                            s.setRecommendList(body);
                        }
                    }
                }
                computeExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<KeXuanItem> items = KeXuanItemBuilder.buildItems(sections, keyword);
                        mainExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                view.showData(items);
                                if (body == null || body.size() == 0) {
                                    page--;
                                    view.finishRefresh(true, false);
                                } else {
                                    // A page shorter than 10 is taken as the last one, so 7 items
                                    // stop load-more and 10 keep it on.
                                    if (body.size() < 10) {
                                        view.finishRefresh(true, false);
                                    } else {
                                        view.finishRefresh(true, true);
                                    }
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                page--;
                // Load-more stays enabled after an error so the user can try again.
                view.finishRefresh(true, true);
            }
        });
    }

    /**
     * 获取推荐模块的 sectionId，未找到时返回 "-1"
     */
    private String getRecommendSectionId() {
        if (sections == null) {
            return "-1";
        }
        for (HomeSectionBean s : sections) {
            if (s.getSectionType() == 152) {
                // The first type 152 section wins, and its id is sent as a string.
                return "" + s.getSectionId();
            }
        }
        return "-1";
    }

    /**
     * 获取推荐模块商品数
     */
    private int getRecommendCount() {
        for (HomeSectionBean s : sections) {
            if (s.getSectionType() == 152) {
                if (s.getRecommendList() == null) {
                    return 0;
                } else {
                    return s.getRecommendList().size();
                }
            }
        }
        return 0;
    }

    private void loadSearchKeyword() {
        // Cleared first so a failed or empty keyword request renders with an empty keyword rather
        // than the previous one.
        keyword = "";
        repository.getHomeSectionsByTypes(1655, 174, getLocationParam(), new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> body) {
                // The keyword is the title of the first recommendation in the second returned
                // section. A shorter response leaves it empty.
                if (body != null && body.size() > 1) {
                    List<HomeRecommendBean> rs = body.get(1).getRecommendList();
                    if (rs != null && rs.size() > 0) {
                        String url = rs.get(0).getRecommendTitle();
                        keyword = url;
                    }
                }
                buildAndRender();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                // Rendering still goes ahead after the error, so the sections already loaded are
                // shown without a keyword.
                view.showToast(message);
                view.showLoadingView(false);
                buildAndRender();
            }
        });
    }

    private String getLocationParam() {
        return DqgApplication.getShopId(view.getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case HOME_WORLD_PANIC_TIME_COUNT_DOWN_END:
                // Runs on the main thread, as the subscription asks, and reloads everything as a
                // refresh.
                loadData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        // Set before dispose so that renders already queued on the main executor return without
        // touching the view.
        destroyed = true;
        repository.dispose();
        EventBus.getDefault().unregister(this);
    }
}
