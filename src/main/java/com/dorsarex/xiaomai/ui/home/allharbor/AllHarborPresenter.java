/*
 * Drives the all-harbor home screen for the shop stored in the application. loadHome fetches the
 * home sections; an empty result switches to the nearby shop list, while a non-empty one triggers
 * a second request for a title. The sections are then mapped into typed items on a background
 * executor and handed to the view on the main thread. loadMore pages extra recommendations into
 * the section of type 152. locateShop finds the nearest shop for the saved address and either
 * shows the shop list or posts SHOP_CHANGED, which onEvent handles. The section list, page index
 * and title are shared across these calls.
 */
package com.dorsarex.xiaomai.ui.home.allharbor;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.HomeRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.network.thread.MainThreadExecutor;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllHarborPresenter implements AllHarborContract.Presenter {

    private AllHarborContract.View2 view;
    private TaskExecutor computeExecutor;
    private MainThreadExecutor mainThreadExecutor;
    /**
     * Set in destroy and checked by the main-thread runnables that deliver mapped items, so
     * results arriving after destroy are dropped.
     */
    private volatile boolean destroyed;
    /**
     * Last recommendation page requested; reset to 1 by each non-empty loadHome, raised before
     * each loadMore request and lowered again when that request fails or returns nothing.
     */
    private int pageIndex = 1;
    private HomeRepository shopModel = new HomeRepository();
    /**
     * Sections from the last non-empty loadHome; loadMore appends into the type-152 section in
     * place, and every mapping pass rebuilds items from this whole list.
     */
    private List<HomeSectionBean> sections;
    /**
     * Title passed to the mapper; loadSections clears it first and sets it only when its request
     * returns at least two sections and the second one has a recommendation.
     */
    private String sectionTitle;

    /**
     * Registration with EventBus happens here and is undone only in destroy, so destroy must be
     * called for the presenter to stop receiving events.
     */
    public AllHarborPresenter(AllHarborContract.View2 view) {
        this.view = view;
        EventBus.getDefault().register(this);
        computeExecutor = new TaskExecutor();
        mainThreadExecutor = new MainThreadExecutor();
    }

    @Override
    public void loadHome(boolean loading) {
        // The flag only decides whether a loading view appears; the callback that ends this chain
        // turns it off.
        view.showLoadingView(loading);
        String shopId = DqgApplication.getShopId(view.getContext());
        shopModel.getHomeSections(Integer.parseInt("22"), shopId, new ResultCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(List<HomeSectionBean> data) {
                        // With no sections the screen falls back to the shop list, and paging is
                        // reported as finished with no further pages.
                        if (AllHarborMapper.isSectionListEmpty(data)) {
                            loadShopList(true);
                            view.setLoadState(false, false);
                            return;
                        }

                        // Paging restarts with the new sections, so the next loadMore asks for
                        // page 2.
                        pageIndex = 1;
                        sections = data;
                        loadSections();
                    }

                    @Override
                    public void onError(String code, String err, Throwable e) {
                        view.showLoadingView(false);
                        // Unlike the empty case above, an error leaves hasMore true.
                        view.setLoadState(false, true);
                        view.showError(code, err);
                    }
                }
        );
    }

    /**
     * Maps on computeExecutor, then posts the items back through mainThreadExecutor, skipping the
     * view update if destroy ran in between.
     */
    private void updateSections() {
        computeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<TypedItem> items = AllHarborMapper.buildItems(sections, sectionTitle);
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        view.showLoadingView(false);
                        // Paging stays on only when the type-152 section already holds 10 or more
                        // recommendations, e.g. 9 gives hasMore false and 10 gives true.
                        final boolean hasMore = getRecommendCount() >= 10;
                        view.showItems(items);
                        view.setLoadState(false, hasMore);
                        view.showPanicItem(getPanicItem());
                    }
                });
            }
        });

    }

    private void loadSections() {
        // Cleared up front so a title from an earlier load is not reused when this request fails
        // or lacks a second section.
        sectionTitle = "";
        shopModel.getHomeSectionsByTypes(Integer.parseInt("173"), Integer.parseInt("174"), DqgApplication.getShopId(view.getContext()), new ResultCallback<List<HomeSectionBean>>() {
            @Override
            public void onSuccess(List<HomeSectionBean> data) {
                view.showLoadingView(false);
                // the second section carries the title shown above the recommend list
                if (data != null && data.size() > 1) {
                    HomeSectionBean item = data.get(1);
                    List<HomeRecommendBean> beanList = item.getRecommendList();
                    if (beanList != null && beanList.size() > 0) {
                        String sectionTitle = beanList.get(0).getRecommendTitle();
                        AllHarborPresenter.this.sectionTitle = sectionTitle;
                    }
                }
                updateSections();
            }

            @Override
            public void onError(String code, String err, Throwable e) {
                view.showToast(err);
                view.showLoadingView(false);
                // Both callbacks end in updateSections, so a failed title request still shows the
                // sections, only without a title.
                updateSections();
            }
        });
    }

    @Override
    public void loadMore() {
        // With no sections loaded or no type-152 section there is nothing to page, so this
        // load-more ends at once with no further pages.
        if ("-1".equals(getFirstSectionId())) {
            view.setLoadState(true, false);
            return;
        }

        // Raised before the request; both the error callback and an empty result undo it, so
        // pageIndex stays at the last page that returned data.
        pageIndex++;
        shopModel.getRecommendList(pageIndex, getFirstSectionId(), 0, new ResultCallback<List<HomeRecommendBean>>() {
            @Override
            public void onSuccess(final List<HomeRecommendBean> recommends) {
                // Appends the new page in place to each type-152 section; a section with no list
                // yet takes the returned list itself.
                for (HomeSectionBean bean : sections) {
                    if (bean.getSectionType() == 152) {
                        if (bean.getRecommendList() != null) {
                            if (recommends != null) {
                                bean.getRecommendList().addAll(recommends);
                            }
                        } else {
                            bean.setRecommendList(recommends);
                        }
                    }
                }
                // Rebuilds items from all sections, so the view always receives the full list
                // rather than only the new page.
                computeExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<TypedItem> list = AllHarborMapper.buildItems(sections, sectionTitle);
                        mainThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                view.showItems(list);
                                // A short page ends paging: 7 results stop it and 10 keep it on.
                                // An empty or null page also rolls pageIndex back so the same page
                                // is asked for again.
                                if (recommends == null || recommends.size() == 0) {
                                    pageIndex--;
                                    view.setLoadState(true, false);
                                } else if (recommends.size() < 10) {
                                    view.setLoadState(true, false);
                                } else {
                                    view.setLoadState(true, true);
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(String code, String err, Throwable e) {
                pageIndex--;
                view.setLoadState(true, true);
            }

        });
    }

    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    /**
     * Id of the first type-152 section as a string, or "-1" when sections are unset or none match;
     * loadMore treats "-1" as nothing to page.
     */
    private String getFirstSectionId() {
        if (sections == null) {
            return "-1";
        }
        for (HomeSectionBean bean : sections) {
            if (bean.getSectionType() == 152) {
                return bean.getSectionId() + "";
            }
        }

        return "-1";
    }

    /**
     * Size of the first type-152 section's list, or 0 when it has none; this runs only after
     * sections has been assigned in loadHome.
     */
    private int getRecommendCount() {
        for (HomeSectionBean bean : sections) {
            if (bean.getSectionType() == 152) {
                if (bean.getRecommendList() == null) {
                    return 0;
                }
                return bean.getRecommendList().size();
            }
        }
        return 0;
    }

    private boolean hasPanicItems() {
        for (HomeSectionBean bean : sections) {
            if (bean.getSectionType() == 1603) {
                if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first recommendation of the first type-1603 section with a non-empty list, or
     * null, which is passed to showPanicItem unchanged.
     */
    private HomeRecommendBean getPanicItem() {
        if (sections == null || sections.isEmpty()) {
            return null;
        }
        for (HomeSectionBean bean : sections) {
            if (bean.getSectionType() == 1603) {
                if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                    return bean.getRecommendList().get(0);
                }
            }
        }
        return null;
    }

    @Override
    public void locateShop(final boolean loading) {
        view.showLoadingView(loading);
        final AddrSearchRecordDbBean record = DqgApplication.getAddrSearchRecord(view.getContext());
        // Without a saved address record there is nothing to locate from, so the loading view is
        // cleared and the call ends.
        if (record == null) {
            view.showLoadingView(false);
            return;
        }
        String city = record.getCity();
        // An empty or missing coordinate becomes "0", so Double.valueOf parses 0.0 instead of
        // failing on an empty string.
        String lat = TextUtils.isEmpty(record.getLatitude()) ? "0" : record.getLatitude();
        String lng = TextUtils.isEmpty(record.getLongitude()) ? "0" : record.getLongitude();

        // Longitude is passed before latitude.
        shopModel.getNearestShop(city, Double.valueOf(lng), Double.valueOf(lat), new ResultCallback<ShopBean>() {
            @Override
            public void onSuccess(ShopBean shop) {
                view.showLoadingView(false);
                // The found shop is stored before branching, so the shop list path and any
                // SHOP_CHANGED subscriber both see it.
                DqgApplication.setShopBean(view.getContext(), shop);
                // Shop id "0", or a shop without a warehouse, falls back to the shop list. Any
                // other shop broadcasts SHOP_CHANGED, which this presenter also receives in onEvent.
                if ("0".equals(shop.getShopId()) || TextUtils.isEmpty(shop.getWarehouseId())
                        || "0".equals(shop.getWarehouseId())) {
                    loadShopList(loading);
                } else {
                    EventMsg msg = new EventMsg();
                    msg.type = EventMsg.EventType.SHOP_CHANGED;
                    EventBus.getDefault().post(msg);
                }
            }

            @Override
            public void onError(String code, String err, Throwable e) {
                // A failed lookup falls back to the shop list with the same loading flag.
                loadShopList(loading);
            }
        });
    }

    /**
     * Shows shops near the saved address; like locateShop, it stops and clears loading when no
     * address record exists, but only after asking the view for its total count.
     */
    private void loadShopList(boolean loading) {
        view.getTotalCount();
        view.showLoadingView(loading);
        final AddrSearchRecordDbBean record = DqgApplication.getAddrSearchRecord(view.getContext());
        if (record == null) {
            view.showLoadingView(false);
            return;
        }
        String lat = TextUtils.isEmpty(record.getLatitude()) ? "0" : record.getLatitude();
        String lng = TextUtils.isEmpty(record.getLongitude()) ? "0" : record.getLongitude();
        shopModel.getHomeShopList(Double.valueOf(lng), Double.valueOf(lat), new ResultCallback<HomeShopListBean>() {
            @Override
            public void onSuccess(HomeShopListBean data) {
                view.showLoadingView(false);
                view.showShopList(data);
            }

            @Override
            public void onError(String code, String err, Throwable e) {
                view.showError(code, err);
                view.showLoadingView(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Runs on the main thread. SHOP_CHANGED chooses among three paths from the stored shop: an
        // id of "0" shows the shop list, a shop without a warehouse is located again, and any
        // other shop finishes loading and reloads content. Other event types are ignored.
        switch (msg.type) {
            case HOME_O2O_PANIC_TIME_COUNT_DOWN_END:
                view.reloadContent();
                break;
            case SHOP_CHANGED:
                if ("0".equals(DqgApplication.getShopId(view.getContext()))) {
                    loadShopList(true);
                } else {
                    // without a warehouse the shop has to be located first
                    if (TextUtils.isEmpty(DqgApplication.getShopBean(view.getContext()).getWarehouseId())
                            || "0".equals(DqgApplication.getShopBean(view.getContext()).getWarehouseId())) {
                        locateShop(true);
                    } else {
                        view.onLoadFinished();
                        view.reloadContent();
                    }
                }
                break;

        }
    }

    @Override
    public void destroy() {
        // Sets the flag that queued main-thread runnables check, disposes the repository and
        // removes the EventBus registration made in the constructor.
        destroyed = true;
        shopModel.dispose();
        EventBus.getDefault().unregister(this);
    }

}
