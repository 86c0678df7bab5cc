/*
 * Drives the address screen: it fetches the user's order addresses over the network, looks up a
 * shop for a chosen location, and reads, deletes or clears the local search history through
 * loaders. Network calls go through dataRepository and are switched onto schedulers by
 * SchedulerTransformer, and each subscription is passed to addDisposable so BasePresenter holds
 * it. A successful shop lookup is announced on RxBus twice: first LOCATION_CHANGED with the chosen
 * place, then, after the shop is stored in DqgApplication, SHOP_CHANGED with no payload. History
 * operations need initLoader to have supplied a LoaderManager. Each one restarts a loader under an
 * id constant, and onCreateLoader and onLoadFinished branch on that same id.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.ActionResult;
import com.dorsarex.xiaomai.internal.base.result.DataResult;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.loader.AddrClearLoader;
import com.dorsarex.xiaomai.model.loader.AddrListLoader;
import com.dorsarex.xiaomai.model.loader.AddrSaveLoader;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.AddressSearchContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class AddressListPresenter extends BasePresenter<AddressSearchContract.View2> implements LoaderManager.LoaderCallbacks, AddressSearchContract.Presenter {

    /**
     * Loader ids shared by the restart calls, onCreateLoader and onLoadFinished, so the three must
     * stay distinct. LOADER_LOCATION runs AddrSaveLoader with a record, and LOADER_SHOP runs
     * AddrClearLoader.
     */
    private static final int LOADER_ADDRESS_LIST = 1;
    private static final int LOADER_LOCATION = 2;
    private static final int LOADER_SHOP = 4;

    AppDataManager dataRepository;
    UserSettingsStore preferenceStore;
    /**
     * Set only by initLoader. loadHistory, deleteSearchRecord and clearHistory all dereference it,
     * so initLoader must run before any of them.
     */
    private LoaderManager loaderManager;

    @Inject
    public AddressListPresenter(AppDataManager dataRepository, UserSettingsStore preferenceStore) {
        this.dataRepository = dataRepository;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public void initLoader(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    @Override
    public void search() {
        view.showLoading();
        addDisposable(
                dataRepository.loadOrderAddresses()
                        .compose(SchedulerTransformer.applySchedulers())
                        .subscribe(
                                new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The stream emits Object, so the value is cast to the server
                                // response shape the handler expects.
                                handleAddressList((ServerResponse<List<AddressBean>>) o);
                            }
                            public void  handleAddressList(ServerResponse<List<AddressBean>> response)throws Exception {
                                view.dismissLoading();
                                String code = response.getCode();
                                // Only the code "000000" counts as success. Any other code shows
                                // the server's message and returns without passing data to the
                                // view.
                                if(!code.equals("000000")){
                                    view.showError(response.getMsg());
                                    return;
                                }
                                view.showSearchResult(response.getData());
                            }
                        },
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object throwable) throws Exception {
                                        handleError((Throwable) throwable);
                                    }

                                    // Transport or parsing errors arrive here.
                                    // Throwable.getMessage may be null, and whatever it returns
                                    // goes straight to the view.
                                    public  void  handleError(Throwable throwable)throws Exception {
                                        view.dismissLoading();
                                        view.showError(throwable.getMessage());
                                    }
                                }
                )
        );
    }

    /**
     * Looks up the shop for the record's location. On success it keeps the record in the search
     * history, broadcasts the location change and the new shop, then shows the empty-history state.
     */
    @Override
    public void saveSearchRecord(final AddrSearchRecordDbBean record) {
        // These are read from the history record. Note that loadShopByCity takes longitude before
        // latitude.
        String city = record.getCity();
        String latitude = record.getLatitude();
        String longitude = record.getLongitude();
        this.view.showLoading();
        addDisposable(
                dataRepository.loadShopByCity(city, longitude, latitude).
                        compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new Consumer<Object>() {
                                       @Override
                                       public void accept(Object shopData) throws Exception {
                                           handleShopResponse((ServerResponse<ShopBean>) shopData);
                                           }
                                       public void handleShopResponse(ServerResponse<ShopBean> shopData) throws Exception{
                                           view.dismissLoading();
                                           String code = shopData.code;
                                           // Same success rule as in search. The order of the
                                           // steps matters to listeners: LOCATION_CHANGED goes out
                                           // before setShopBean, and SHOP_CHANGED goes out only
                                           // after it.
                                           if(code.equals("000000")) {

                                               RxBus.getDefault().post(EventMsg.create()
                                                       .setType(EventMsg.EventType.LOCATION_CHANGED)
                                                       .setPayload(record)
                                               );

                                               DqgApplication.setShopBean(view.getContext(),shopData.getData());
                                               // Calls saveRecord directly instead of restarting a
                                               // loader, so no onLoadFinished callback follows this
                                               // save.
                                               new AddrSaveLoader(view.getContext(), record).saveRecord();

                                               EventMsg objectEventMsg = EventMsg.create()
                                                       .setType(EventMsg.EventType.SHOP_CHANGED);
                                               RxBus.getDefault().post(objectEventMsg);
                                               // After a successful switch, the view is sent to its
                                               // no-history state and history is not reloaded.
                                               view.showNoHistory();
                                           }else{
                                               view.showError(shopData.getMsg());
                                           }
                                       }
                                   },
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object throwable) throws Exception {
                                        handleError((Throwable) throwable);
                                    }
                                    public void handleError(Throwable throwable)throws Exception {
                                        view.dismissLoading();
                                        view.showError(throwable.getMessage());
                                    }
                                }

                        )

        );
    }

    @Override
    public void selectAddress(final AddressBean address) {

        // The city comes from getCityName here, whereas a history record supplies it through
        // getCity.
        String city = address.getCityName();
        String latitude = address.getLatitude();
        String longitude = address.getLongitude();
        this.view.showLoading();
        addDisposable(
                dataRepository.loadShopByCity(city, longitude, latitude).
                        compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new Consumer<Object>() {
                                       @Override
                                       public void accept(Object shopData) throws Exception {
                                           handleShopResponse((ServerResponse<ShopBean>) shopData);
                                       }
                                       public void handleShopResponse(ServerResponse<ShopBean> shopData) throws Exception{
                                           view.dismissLoading();
                                           String code = shopData.code;
                                           if(code.equals("000000")) {

                                               RxBus.getDefault().post(EventMsg.create()
                                                       .setType(EventMsg.EventType.LOCATION_CHANGED)
                                                       .setPayload(address)
                                               );

                                               DqgApplication.setShopBean(view.getContext(),shopData.getData());

                                               EventMsg objectEventMsg = EventMsg.create()
                                                       .setType(EventMsg.EventType.SHOP_CHANGED);
                                               RxBus.getDefault().post(objectEventMsg);
                                               view.showNoHistory();
                                           }else{
                                               view.showError(shopData.getMsg());
                                           }
                                       }
                                   },
                                new Consumer<Object>() {
                                    @Override
                                    public void accept(Object throwable) throws Exception {
                                        handleError((Throwable) throwable);
                                    }
                                    public void handleError(Throwable throwable)throws Exception {
                                        view.dismissLoading();
                                        view.showError(throwable.getMessage());
                                    }
                                }
                        )
        );
    }

    @Override
    public void loadHistory() {
        // restartLoader discards any earlier loader under this id, so each call reads the history
        // again. onCreateLoader does not read this empty Bundle for this id.
        Bundle bundle = new Bundle();
        loaderManager.restartLoader(LOADER_ADDRESS_LIST, bundle, this);
    }

    @Override
    public void deleteSearchRecord(AddrSearchRecordDbBean record) {
        Bundle bundle = new Bundle();
        // onCreateLoader reads the record back under the same "bundle_data" key, and putParcelable
        // requires the bean to be Parcelable.
        bundle.putParcelable("bundle_data", record);
        loaderManager.restartLoader(LOADER_LOCATION, bundle, this);

    }

    @Override
    public void clearHistory() {
        Bundle bundle = new Bundle();
        // Runs AddrClearLoader. On success, onLoadFinished calls view.onCollectChanged.
        loaderManager.restartLoader(LOADER_SHOP, bundle, this);
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, @Nullable Bundle bundle) {
        // Each loader is built with the view's context. Only the branch for LOADER_LOCATION reads
        // the Bundle.
        BaseLoader loader = null;
        if (id == LOADER_ADDRESS_LIST) {
            loader = new AddrListLoader(view.getContext());
        } else if (id == LOADER_LOCATION) {
            // Relies on deleteSearchRecord having put the record under "bundle_data".
            AddrSearchRecordDbBean record = bundle.getParcelable("bundle_data");
            loader = new AddrSaveLoader(view.getContext(), record);
        } else if (id == LOADER_SHOP) {
            loader = new AddrClearLoader(view.getContext());
        }
        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        // Casts data according to the id: the history loader delivers a DataResult, and the other
        // two deliver an ActionResult.
        int id = loader.getId();
        if (id == LOADER_ADDRESS_LIST) {
            DataResult dataResult = (DataResult) data;
            if (dataResult.isSuccess()) {
                // A successful result with no data leaves the view untouched, so showHistory is
                // not called with an empty list.
                if (dataResult.hasData()) {
                    view.showHistory((List) dataResult.getData());
                }
            } else {
                view.showError(dataResult.getMessage());
            }
        } else if (id == LOADER_LOCATION) {
            ActionResult actionResult = (ActionResult) data;
            if (actionResult.isSuccess()) {
                // A successful delete only hides loading here. The history list is not reloaded.
                view.hideLoading();
            } else {
                view.showError(actionResult.getMessage());
            }
        } else if (id == LOADER_SHOP) {
            ActionResult actionResult = (ActionResult) data;
            if (actionResult.isSuccess()) {
                view.onCollectChanged();
            } else {
                view.showError(actionResult.getMessage());
            }
        }
    }

    /**
     * No loader data is kept in fields, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(@NonNull Loader loader) {

    }


}
