/*
 * Drives a categorised goods listing. The current filter state lives in fields: three category
 * ids, a price sort value, delivery and delivery-method values, and a page number.
 * buildGoodsParams turns that state into a JSON request body, and setShowFilter sends it through
 * AppDataManager.loadGoodsList. refresh, loadMore and setTabIndex change the state and then call
 * setShowFilter; the plain setters only store values for the next request. reset loads the shop's
 * classify list separately, and a subscription to RxBus SHOP_CHANGED events records when that list
 * should be reloaded.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.CategoryContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCategoryPresenter extends BasePresenter<CategoryContract.View2> implements CategoryContract.Presenter{

    /**
     * The category filters sent with each goods request. All three start at "0". When thirdCateId
     * is not "0", it replaces secondCateId in the request.
     */
    private String firstCateId, secondCateId, thirdCateId;
    /**
     * sortType is sent as the price sort value, and delivery and deliveryMethod are sent as fields
     * of the same name. page is the 1-based page number and is requested 10 rows at a time.
     */
    private int sortType, delivery, deliveryMethod, page;
    /**
     * loadMore sets this flag, and the next setShowFilter consumes it and clears it. Only that one
     * request is treated as a load-more.
     */
    private boolean loadingMore;
    /**
     * A SHOP_CHANGED event sets this to true, and only a successful reset clears it. isShopChanged
     * exposes the value.
     */
    private boolean shopChanged;

    AppDataManager dataSource;

    UserSettingsStore repository;

    public static final String DEFAULT_SORT_FIELD = "0";
    public static final String DEFAULT_FIRST_CATE_ID = "0";//第一级分类
    public static final String DEFAULT_SECOND_CATE_ID = "0";//第二级分类



    /**
     * Resets every filter to its default and starts listening for shop changes at once, before any
     * view is attached. The listener only writes shopChanged, so it never needs the view.
     */
    @Inject
    public GoodsCategoryPresenter(AppDataManager dataSource, UserSettingsStore repository){
        firstCateId = DEFAULT_FIRST_CATE_ID;
        secondCateId = DEFAULT_SECOND_CATE_ID;
        thirdCateId = DEFAULT_SECOND_CATE_ID;
        sortType = 0;
        delivery = 0;
        deliveryMethod = 0;
        page = 1;
        shopChanged = false;
        this.dataSource = dataSource;
        this.repository = repository;
        subscribeShopChanges();
    }

    private void subscribeShopChanges(){
        addDisposable(RxBus.getDefault().toObservable(EventMsg.class)
            .compose(SchedulerTransformer.applySchedulers())
            .subscribe(new Consumer<EventMsg>() {
                @Override
                public void accept(@NonNull EventMsg eventMsg) throws Exception {
                    // Only SHOP_CHANGED has an effect here; every other EventMsg type is ignored.
                    switch (eventMsg.type){
                        case SHOP_CHANGED:
                            shopChanged = true;
                            break;
                        default:
                            break;
                    }
                }
            }));
    }

    public boolean isShopChanged() {
        return shopChanged;
    }

    /**
     * The next six accessors map onto fields. getSortKey and setKeyword use firstCateId,
     * getSearchKeyword and setSearchText use secondCateId, and getCategoryName and setCategoryId
     * use thirdCateId. None of these setters sends a request.
     */
    @Override
    public String getSortKey() {
        return firstCateId;
    }

    @Override
    public void setKeyword(String s) {
        firstCateId = s;
    }

    @Override
    public String getSearchKeyword() {
        return secondCateId;
    }

    @Override
    public void setSearchText(String s) {
        secondCateId = s;
    }

    @Override
    public String getCategoryName() {
        return thirdCateId;
    }

    @Override
    public void setCategoryId(String s) {
        thirdCateId = s;
    }

    /**
     * Returns to page 1 and reloads at once with showFilter false. loadingMore stays false, so a
     * failure here never moves the page back.
     */
    @Override
    public void refresh() {
        page = 1;
        this.setShowFilter(false);
    }

    /**
     * Advances the page before the request so that buildGoodsParams sends the new number. For
     * example, page 3 becomes 4, and if that request fails the callbacks put it back to 3.
     */
    @Override
    public void loadMore() {
        page++;
        loadingMore = true;
        this.setShowFilter(false);
    }

    @Override
    public int getCurrentPage() {
        return page;
    }

    /**
     * Stores the price sort value and reloads immediately. The page is not reset, so the currently
     * set page is requested again with the new sort.
     */
    @Override
    public void setTabIndex(int i) {
        this.sortType = i;
        setShowFilter(false);
    }

    /**
     * Returns sortType, the value buildGoodsParams sends as the price sort.
     */
    @Override
    public int getPageCount() {
        return sortType;
    }

    /**
     * getSelectedTab and setSortType read and write delivery. setCurrentPage and getItemCount
     * write and read deliveryMethod. Like the category setters, these only store the value for the
     * next request.
     */
    @Override
    public int getSelectedTab() {
        return delivery;
    }

    @Override
    public void setSortType(int i) {
        this.delivery = i;
    }

    @Override
    public void setCurrentPage(int i) {
        this.deliveryMethod = i;
    }

    @Override
    public int getItemCount() {
        return deliveryMethod;
    }

    /**
     * Loads the classify list for the current shop. Only a successful response clears shopChanged,
     * so after a failure a flag that was set stays true.
     */
    @Override
    public void reset(){
        addDisposable(dataSource.loadClassify(getShopId()).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<ClassifyBean>>() {
                    @Override
                    public void accept(ServerResponse<ClassifyBean> beanServerResponse) throws Exception {
                        // A code other than "000000" is shown both as an error and as a toast, and
                        // the view's category list is left as it was.
                        if(!beanServerResponse.code.equals("000000")){
                            view.showError(beanServerResponse.getMsg());
                            view.showToast(beanServerResponse.getMsg());
                            return;
                        }

                        shopChanged = false;
                        view.showClassifies(beanServerResponse.getData().getMarketCateList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                        view.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the goods request built from the current fields and passes showFilter unchanged to
     * showGoodsPage. Loading is shown before the call and hidden in both callbacks.
     */
    @Override
    public void setShowFilter(final boolean showFilter) {
        // The load-more flag and the page are captured before the asynchronous call, and
        // loadingMore is cleared at once. A later refresh or loadMore therefore cannot change what
        // this request's callbacks act on.
        final boolean moreRequest = loadingMore;
        final int requestPage = page;
        loadingMore = false;
        view.showLoading();
        addDisposable(dataSource.loadGoodsList(buildGoodsParams())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<GoodsCateListBean>>() {
                    @Override
                    public void accept(ServerResponse<GoodsCateListBean> beanServerResponse) throws Exception {
                        view.hideLoading();
                        if(!beanServerResponse.code.equals("000000")){
                            // A failed load-more moves the page back by one, but only if no other
                            // call has changed the page since. For example, a load-more from 2 to
                            // 3 that fails leaves the page at 2. If a refresh set the page to 1 in
                            // the meantime, that 1 is kept.
                            if(moreRequest && page == requestPage) page = requestPage - 1;
                            view.showError(beanServerResponse.getMsg());
                            view.showToast(beanServerResponse.getMsg());
                            return;
                        }
                        List<GoodsBean> goodsBeans = GoodsStoreConverter.convertGoodsList(beanServerResponse.getData().getGoodsList());
                        List<GoodsCategoryBean> cateList = beanServerResponse.getData().getCateList();
                        // pagePosition is one less than the index of the category whose id equals
                        // firstCateId, with a floor of 0, and stays 0 when nothing matches. A
                        // match at index 3 gives 2; a match at index 0 or 1 gives 0. The matching
                        // entry is also marked selected before the list reaches the view.
                        int pagePosition = 0;
                        if(cateList != null && cateList.size() > 0){
                            for(int i = 0;i < cateList.size();i++){
                                if(cateList.get(i).getCateId().equals(firstCateId)){
                                    cateList.get(i).setSelected(true);
                                    pagePosition = i > 0 ? i-1 : 0;
                                    break;
                                }
                            }
                        }
                        view.showGoodsPage(showFilter,beanServerResponse.getData().getCateList(),goodsBeans,pagePosition);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        // A network failure rolls the page back in the same way as a bad response
                        // code, but it shows only an error, with no toast.
                        if(moreRequest && page == requestPage) page = requestPage - 1;
                        view.showError(throwable.getMessage());
                    }
                }));
    }




    /**
     * Builds the JSON body for loadGoodsList, with every numeric value sent as a string. With the
     * defaults it sends delivery "0", deliveryMethod "0", firstCateId "0", page "1", rows "10",
     * secondCateId "0", the shop id, and a sortList holding one entry with field "price" and sort
     * "0".
     */
    private RequestBody buildGoodsParams(){
        JSONObject goodsJsonObject = new JSONObject();
        try {
            JSONArray sortList = new JSONArray();
            JSONObject sortObj = new JSONObject();
            sortObj.put("field","price");
            sortObj.put("sort",""+getPageCount());
            sortList.put(sortObj);
            goodsJsonObject.put("delivery",""+delivery);
            goodsJsonObject.put("deliveryMethod",""+deliveryMethod);
            // firstCateId is left out of the body when it is null or empty.
            if (!TextUtils.isEmpty(firstCateId)) {
                goodsJsonObject.put("firstCateId", firstCateId);
            }
            goodsJsonObject.put("page",String.valueOf(page));
            goodsJsonObject.put("rows", String.valueOf(10));
            if(!TextUtils.isEmpty(secondCateId)){
                // The second-category key is sent only when secondCateId is non-empty. Its value
                // is thirdCateId unless thirdCateId is "0": second "12" with third "0" sends "12",
                // while third "34" sends "34". thirdCateId is dereferenced here, so it must not be
                // null.
                goodsJsonObject.put("secondCateId",thirdCateId.equals(DEFAULT_SECOND_CATE_ID) ? secondCateId : thirdCateId);
            }
            goodsJsonObject.put("shopId", getShopId());
            goodsJsonObject.put("sortList", sortList);
        } catch (JSONException e) {
            e.printStackTrace();
            // buildGoodsParams runs synchronously inside setShowFilter, so this exception reaches
            // the caller of setShowFilter. By then showLoading has already been called.
            throw new IllegalArgumentException("CartGoodsBean JSONException",e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), goodsJsonObject.toString());
    }

    /**
     * 获取商店id
     */
    private String getShopId(){
        // The shop id is read through the view's context, so a view must be attached.
        return DqgApplication.getShopId(view.getContext());
    }
}
