/*
 * Drives the "mine" screen: member info, a recommendation list, the fixed list of service entries,
 * and relaying RxBus events. The constructor subscribes to every EventMsg and passes each one to
 * the view unchanged. setVisible and setRedDotVisible each start one request, and the view
 * receives the outcome through show or error calls. loadMine builds its list locally without any
 * request. A response code other than "000000" is reported through showError.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.data.entity.MineServiceItemBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.MineContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter<MineContract.View2> implements MineContract.Presenter {
    AppDataManager dataManager;
    UserSettingsStore userSettingsStore;
    private MemberModel memberModel;

    @Inject
    public MinePresenter(
            AppDataManager dataManager,
            UserSettingsStore userSettingsStore) {
        this.dataManager = dataManager;
        this.userSettingsStore = userSettingsStore;
        subscribeEvents();
    }

    /**
     * This is the same relay as in the other presenters. It is registered in the constructor, so
     * view must be set before the first event comes through.
     */
    private void subscribeEvents(){
        addDisposable(RxBus.getDefault().toObservable(EventMsg.class)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(eventMsg -> view.onEvent(eventMsg))
        );
    }

    /**
     * Loads member info. Both callbacks hide loading first, so loading ends however the request
     * finishes, and the early return keeps an error response away from showMember.
     */
    @Override
    public void setVisible(boolean visible) {
        view.showLoading();
        addDisposable(dataManager.loadMemberInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(response -> {
                    view.hideLoading();
                    if(!response.getCode().equals("000000")){
                        view.showError(response.getMsg());
                        return;
                    }
                    view.showMember(response.getData());
                },throwable -> {
                    view.hideLoading();
                    view.showError(throwable.getMessage());
                }));
    }

    @Override
    public void setRedDotVisible(boolean visible) {
        String shopId = DqgApplication.getShopId(view.getContext());
        // Requests sections for the stored shop with arguments 1437 and 20; unlike setVisible, it
        // shows no loading state.
        addDisposable(dataManager.loadHomeSectionsByShop(1437,shopId,20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(response -> {
                    if(!response.code.equals("000000")){
                        view.showError(response.getMsg());
                        return;
                    }
                    // Only the first section's recommendation list is shown. When AllHarborMapper
                    // reports the section list as empty, hideRefresh is called instead.
                    if( !AllHarborMapper.isSectionListEmpty(response.getData()) ){
                        view.showRecommend(response.getData().get(0).getRecommendList());
                    } else {
                        view.hideRefresh();
                    }
                },throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }

    @Override
    public void loadMine() {
        // Builds nine entries in fixed display order. The first two titles are literal strings,
        // and the rest come from string resources through the view's context.
        List<MineServiceItemBean> orderMaps = new ArrayList<>();

        orderMaps.add(new MineServiceItemBean("邀请有礼", R.drawable.ic_invitation_and_polite,151));
        orderMaps.add(new MineServiceItemBean("我的拼团", R.drawable.ic_wodepintuan,161));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.certificate), R.drawable.ic_certificate,153));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.receive_addr), R.drawable.ic_mine_location,152));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.my_collect), R.drawable.ic_mine_my_collect,156));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.my_attention), R.drawable.ic_my_collection,157));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.query_stores), R.drawable.ic_mine_stores,154));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.customer_service_head), R.drawable.ic_mine_customer_service, 158));
        orderMaps.add(new MineServiceItemBean(view.getContext().getString(R.string.system_setting), R.drawable.ic_setting,159));

        view.showServices(orderMaps);
    }
}
