/*
 * Fetches a value card's consumption records through a CardRepository and hands the list to the
 * view. Unlike the other presenters here, it never touches the loading view: success passes the
 * data straight on, and failure toasts the message. destroy() disposes the repository.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.model.CardRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ValueCardConsumeBean;
import com.dorsarex.xiaomai.newFrame.model.response.ApiResponse;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.ValueCardConsumeContract.ValueCardConsumePresenter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.ValueCardConsumeContract.ValueCardConsumeView;

import java.util.List;

public class ValueCardConsumePresenterImpl implements ValueCardConsumePresenter {

    private ValueCardConsumeView view;

    private CardRepository repository;

    public ValueCardConsumePresenterImpl(ValueCardConsumeView view) {
        this.view = view;
        repository = new CardRepository();
    }

    @Override
    public void loadConsumeRecords(String cardNo) {
        repository.loadConsumeRecords(cardNo, new ResultCallback<ApiResponse<List<ValueCardConsumeBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ValueCardConsumeBean>> response) {
                // The callback receives the whole ApiResponse wrapper, so the list is unwrapped
                // with getData(), and whatever it holds goes to the view unchanged.
                view.showConsumeRecords(response.getData());
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                // The error code and throwable are ignored; only the message reaches the user.
                view.showToast(msg);
            }
        });
    }

    @Override
    public void destroy() {
        repository.dispose();
    }
}
