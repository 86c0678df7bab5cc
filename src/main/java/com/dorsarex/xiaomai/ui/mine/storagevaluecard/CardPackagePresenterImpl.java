/*
 * Loads card package data from a CardRepository and passes each result to the view. Both load
 * methods hand the repository an anonymous ResultCallback: on success it hides the loading view
 * and passes the bean on, and on failure it hides it and toasts the message. The repository is
 * created per presenter and released in destroy(), so destroy() must be called when the screen
 * goes away.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.model.CardRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardPackageContract.CardPackagePresenter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardPackageContract.CardPackageView;

public class CardPackagePresenterImpl implements CardPackagePresenter {

    private CardPackageView view;
    private CardRepository repository;

    public CardPackagePresenterImpl(CardPackageView view) {
        this.view = view;
        repository = new CardRepository();
    }

    @Override
    public void loadCardPackage() {
        repository.loadCardPackage(new ResultCallback<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean response) {
                view.showLoadingView(false);
                view.showCardPackage(response);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
                // Only the summary load falls back to the empty state on error; a failed detail
                // load just toasts and leaves the current content in place.
                view.showEmptyState();
            }
        });
    }

    @Override
    public void loadCardPackageDetail() {
        repository.loadCardPackageDetail(new ResultCallback<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean response) {
                view.showLoadingView(false);
                view.showCardPackageDetail(response);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void destroy() {
        // Disposes the repository created in the constructor.
        repository.dispose();
    }
}
