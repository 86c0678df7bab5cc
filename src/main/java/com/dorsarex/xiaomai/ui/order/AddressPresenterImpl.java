/*
 * Loads the current shop's address list through AddressModel and gives the view one ordered list,
 * with the loading indicator shown for the length of the request; destroy disposes the model.
 */
package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.AddressModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenterImpl implements AddressContract.Presenter {
    private AddressContract.View2 view;

    private AddressModel addressModel;

    public AddressPresenterImpl(AddressContract.View2 v) {
        view = v;
        addressModel = new AddressModel();
    }

    @Override
    public void destroy() {
        addressModel.dispose();
    }

    @Override
    public void loadAddresses() {
        view.showLoadingView(true);
        addressModel.getAddressList(Integer.valueOf(DqgApplication.getShopId(view.getContext())), new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> list) {
                view.showLoadingView(false);
                List<AddressBean> valids = new ArrayList<>();
                List<AddressBean> invalid = new ArrayList<>();
                if (list != null) {
                    // Walks the list backwards and splits on state 1020, then appends the rest, so
                    // the result is reversed with 1020 entries first: [a(1020), b(other), c(1020)]
                    // gives valids [c, a], invalid [b], shown as [c, a, b].
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getCustomsDocState() == 1020) {
                            valids.add(list.get(i));
                        } else {
                            invalid.add(list.get(i));
                        }
                    }
                    valids.addAll(invalid);
                }
                // Every address, including those not in state 1020, goes through
                // showValidAddresses; a null response yields an empty list, and the invalid list
                // is passed null on both paths.
                view.showValidAddresses(valids);
                view.showInvalidAddresses(null);
            }

            @Override
            public void onError(String errorCode, String error, Throwable t) {
                // On failure the server message is toasted and both lists are cleared with null.
                view.showLoadingView(false);
                view.showToast(error);
                view.showValidAddresses(null);
                view.showInvalidAddresses(null);
            }
        });
    }
}
