/*
 * Turns typed keywords into place suggestions, and turns a picked suggestion into an address
 * record, using the Baidu map SDK's SuggestionSearch and GeoCoder. requestSuggestions sends the
 * query, and the suggestion listener passes the matches, or null when there are none, to the view.
 * onSuggestionSelected fills selectedRecord with coordinates and address text and starts a reverse
 * geocode. That listener then adds province, city and district and hands the record to the view.
 * cancelSearch, which the constructor calls, creates both SDK objects, and clearInput destroys
 * them.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.SuggestContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import java.util.List;

import javax.inject.Inject;

public class LocationSearchPresenter extends BasePresenter<SuggestContract.View2> implements SuggestContract.Presenter{


    AppDataManager dataRepository;
    UserSettingsStore preferenceStore;



    /**
     * Created once and then reused, so each new pick overwrites the fields of the same object the
     * view last received.
     */
    private AddrSearchRecordDbBean selectedRecord;
    private SuggestionSearch suggestionSearch;
    private GeoCoder geoCoder;

    @Inject
    public LocationSearchPresenter(AppDataManager dataRepository, UserSettingsStore preferenceStore) {
        this.dataRepository = dataRepository;
        this.preferenceStore = preferenceStore;
        // Called here so both SDK objects and their listeners exist before any request is made.
        cancelSearch();
    }


    @Override
    public void cancelSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Results with an error status are dropped without notifying the view. An empty or
                // missing list is reported as null, so the view handles a single no-match case.
                if (suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (suggestionResult.getAllSuggestions() == null || suggestionResult.getAllSuggestions().isEmpty()) {
                        view.showSuggestions((List<SuggestionResult.SuggestionInfo>) null);
                    } else {
                        view.showSuggestions(suggestionResult.getAllSuggestions());
                    }
                }

            }
        };
        suggestionSearch.setOnGetSuggestionResultListener(listener);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(
                new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                        // Only the administrative names are added here. The coordinates and
                        // address text were set earlier in onSuggestionSelected, on the same
                        // record.
                        if (addressDetail != null) {
                            selectedRecord.setProvince(addressDetail.province);
                            selectedRecord.setCity(addressDetail.city);
                            selectedRecord.setDistrict(addressDetail.district);
                            view.showSearchRecord(selectedRecord);
                        }
                    }
                }
        );
    }


    public void onSuggestionSelected(SuggestionResult.SuggestionInfo suggestion) {
        // Created lazily on the first pick. The reverse-geocode listener writes into this record,
        // so it must exist before a result arrives.
        if (selectedRecord == null) {
            selectedRecord = new AddrSearchRecordDbBean();
        }
        // Suggestions without a point leave selectedRecord and the view unchanged.
        if (suggestion.pt != null) {//有结果才做处理
            // Coordinates are stored as decimal strings; for example, a latitude of 39.9 becomes
            // "39.9". The same point is then sent to the geocoder.
            selectedRecord.setLatitude(String.valueOf(suggestion.pt.latitude));
            selectedRecord.setLongitude(String.valueOf(suggestion.pt.longitude));
            selectedRecord.setAddress(suggestion.key);
            selectedRecord.setLongAddress(suggestion.address);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(suggestion.pt));
        }
    }

    @Override
    public void requestSuggestions(String city, String suggestKey) {
        suggestionSearch.requestSuggestion(
                new SuggestionSearchOption()
                .city(city)
                .keyword(suggestKey));
    }



    @Override
    public void clearInput() {
        suggestionSearch.destroy();
        geoCoder.destroy();
    }


}
