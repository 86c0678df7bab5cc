/*
 * Keeps the main screen's shop and location state in step with server data and with events posted
 * on RxBus. The constructor subscribes to every EventMsg, and onEvent handles only a few types: it
 * updates view counters, reloads gray-module settings on login or logout, and turns three kinds of
 * location payload into one saved search record. submitFeedback asks the server for the shop that
 * serves a city and its coordinates. It then either saves the previous shop as the location or
 * saves the new shop and announces it, and both paths post LOCATION_CHANGED_UPDATE. The fields
 * addrSearchRecord and shopBean carry state between these calls.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.VersionContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<VersionContract.View2> implements VersionContract.Presenter {
    AppDataManager dataManager;
    UserSettingsStore userSettingsStore;
    /**
     * Holds the current location record, built from a LOCATION_CHANGED payload or from the
     * previous shop when no shop is found, and saved as the location.
     */
    private AddrSearchRecordDbBean addrSearchRecord;
    /**
     * Holds the shop from the previous lookup. It is read from the stored shop on first use and
     * replaced only by a shop that counts as found.
     */
    private ShopBean shopBean;

    @Inject
    public MainPresenter(
            AppDataManager dataManager,
            UserSettingsStore userSettingsStore) {
        this.dataManager = dataManager;
        this.userSettingsStore = userSettingsStore;
        // The subscription starts inside the constructor, so it is live before the factory's
        // member injection runs. Every handler reads view, which must be set before any event
        // arrives.
        subscribeEvents();
    }

    private void subscribeEvents(){
        addDisposable(RxBus.getDefault().toObservable(EventMsg.class)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(this::onEvent)
        );
    }

    /**
     * Requests version info with both counts and passes the data to showVersionInfo; a
     * non-"000000" code or a thrown error goes to showError.
     */
    @Override
    public void updateProgress(int maxCount,int curCount) {
        addDisposable(dataManager.checkVersion(maxCount,curCount)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(response -> {
                    if(response.code.equals("000000")){
                        view.showVersionInfo(response.getData());
                    } else{
                        view.showError(response.getMsg());
                    }
                },throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }

    /**
     * Reloads gray-module settings with argument 7. When the manager reports a change, listeners
     * are told over greenrobot EventBus rather than RxBus.
     */
    @Override
    public void checkVersion() {
        addDisposable(dataManager.loadGrayModules(7)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(response -> {
                    if(response.code.equals("000000")){
                        if(DqgApplication.getGrayModuleManager(view.getContext()).updateGrayModules(response.getData())){
                            //send change event
                            EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.GRAY_MODULE_CONFIG_CHANGED));
                        }
                    } else{
                        view.showError(response.getMsg());
                    }
                },throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }

    @Override
    public void submitFeedback(String cityId, String longitude, String latitude) {
        addDisposable(dataManager.loadShopByCity(cityId,longitude,latitude)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(response -> {
                    if(response.code.equals("000000")){
                        ShopBean newShop = response.getData();
                        // A shop counts as found only when it exists and its id is neither empty
                        // nor "0"; for example, a response shop with id "0" gives false.
                        boolean hasAnyShop = newShop != null && !TextUtils.isEmpty(newShop.getShopId()) && !"0".equals(newShop.getShopId());
                        if(shopBean == null) {
                            //上一次服务的小店
                            shopBean = DqgApplication.getShop(view.getContext());
                        }
                        // The previous shop is kept as the saved location only when nothing was
                        // found and both latitude and longitude differ from it. If either
                        // coordinate matches, including when both sides are empty and compare as
                        // "0", control goes to the else branch.
                        if(!hasAnyShop && shopBean != null
                                &&( !isSameValue(latitude, shopBean.getLatitude()))
                                && ( !isSameValue(longitude, shopBean.getLongitude()))
                                ){
                            //小店未被查到：
                            //存定位信息 + 最后一家有数据的小店信息
                            addrSearchRecord = new AddrSearchRecordDbBean();
                            addrSearchRecord.setCity(shopBean.getCityName());
                            addrSearchRecord.setAddress(shopBean.getShopName());
                            addrSearchRecord.setLatitude(shopBean.getLatitude());
                            addrSearchRecord.setLongitude(shopBean.getLongitude());
                            DqgApplication.saveLocation(view.getContext(), addrSearchRecord);

                        } else {
                            //存查询到的小店信息
                            DqgApplication.saveShop(view.getContext(), newShop);
                            // SHOP_CHANGED and then HOME_GET_STORE_DATA_SUCESS are posted, in that
                            // order, only after saveShop has been called.
                            EventMsg shopEventMessage = new EventMsg();
                            shopEventMessage.type = EventMsg.EventType.SHOP_CHANGED;
                            RxBus.getDefault().post(shopEventMessage);

                            EventMsg storeDataEventMessage = new EventMsg();
                            storeDataEventMessage.type = EventMsg.EventType.HOME_GET_STORE_DATA_SUCESS;
                            RxBus.getDefault().post(storeDataEventMessage);
                        }
                        // In both branches the response shop becomes the baseline for the next
                        // call, but only when it counted as found.
                        if(hasAnyShop) {
                            shopBean = newShop;
                        }
                        // This is posted after either branch and after shopBean is updated, so
                        // every successful response ends with a location refresh event.
                        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOCATION_CHANGED_UPDATE));
                    } else {
                        view.showError(response.getMsg());
                    }
                },throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }

    /**
     * Compares coordinate strings exactly after mapping null or empty to "0". So (null, "") gives
     * true, while ("30.5", "30.50") gives false because no numeric parsing happens.
     */
    private boolean isSameValue(String s1, String s2){
        if(TextUtils.isEmpty(s1) ){
            s1 = "0";
        }
        if(TextUtils.isEmpty(s2) ){
            s2 = "0";
        }
        return s1.equals(s2);
    }

    /**
     * Types without a case, including the SHOP_CHANGED and LOCATION_CHANGED_UPDATE events this
     * class posts itself, fall through with no action, so those posts do not re-enter these
     * branches.
     */
    public void onEvent(EventMsg eventMsg) {
        switch (eventMsg.type){
            case HOME_SITE:
                // The payload must be a boxed Integer here; the cast unboxes it and throws on null
                // or on any other type.
                view.showUpdateState((int) eventMsg.payload);
                break;
            case CART_CHANGED:
                view.showDownloadProgress(CartManager.CART.getCartCount());
                break;
            // Login and logout both reload the gray-module settings.
            case LOGIN:
                checkVersion();
                break;
            case LOGOUT:
                checkVersion();
                break;
            case LOCATION_CHANGED:
                // Three payload types build a new record. Any other payload leaves the previous
                // addrSearchRecord as it was, and that record is still saved below.
                if(eventMsg.payload instanceof AddrSearchRecordDbBean){
                    addrSearchRecord = (AddrSearchRecordDbBean) eventMsg.payload;
                } else if(eventMsg.payload instanceof BDLocation){
                    BDLocation bdLocation = (BDLocation) eventMsg.payload;
                    addrSearchRecord = new AddrSearchRecordDbBean();
                    addrSearchRecord.setProvince(bdLocation.getProvince());
                    addrSearchRecord.setCity(bdLocation.getCity());
                    addrSearchRecord.setDistrict(bdLocation.getDistrict());
                    addrSearchRecord.setLatitude(String.valueOf(bdLocation.getLatitude()));
                    addrSearchRecord.setLongitude(String.valueOf(bdLocation.getLongitude()));
                    addrSearchRecord.setAddress(bdLocation.getAddrStr());
                    // When the POI list has entries, the first POI name replaces the address
                    // string set just above.
                    if(bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0){
                        addrSearchRecord.setAddress(bdLocation.getPoiList().get(0).getName());
                    }
                } else if(eventMsg.payload instanceof AddressBean){
                    AddressBean addressBean = (AddressBean) eventMsg.payload;
                    addrSearchRecord = new AddrSearchRecordDbBean();
                    addrSearchRecord.setLatitude(addressBean.getLatitude());
                    addrSearchRecord.setLongitude(addressBean.getLongitude());
                    addrSearchRecord.setProvince(addressBean.getProvinceName());
                    addrSearchRecord.setCity(addressBean.getCityName());
                    addrSearchRecord.setDistrict(addressBean.getAreaName());
                    addrSearchRecord.setAddress(addressBean.getAddress());
                }
                DqgApplication.saveLocation(view.getContext(),addrSearchRecord);
                RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOCATION_CHANGED_UPDATE));
                break;
        }
    }
}
