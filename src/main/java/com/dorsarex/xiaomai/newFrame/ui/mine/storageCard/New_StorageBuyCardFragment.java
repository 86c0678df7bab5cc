/*
 * Offers stored-value cards for purchase. The injected HomeSectionPresenter loads StorageCardItem
 * rows into New_StorageBuyCardAdapter via showCards, and selecting a banner parses its extend JSON
 * into the GoodsBean to buy and puts its price on the pay button. Pressing that button passes the
 * chosen goods to CardOrderInputActivity. Row child views offer a phone dialog or a
 * customer-service chat.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CustomerServiceUtils;
import com.dorsarex.xiaomai.global.utils.PhoneUtils2;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.PhoneDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.StorageCardContract;
import com.dorsarex.xiaomai.newFrame.presenter.HomeSectionPresenter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter.New_StorageBuyCardAdapter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardOrderInputActivity;

import java.util.List;

public class New_StorageBuyCardFragment extends BaseRefreshFragment<HomeSectionPresenter> implements StorageCardContract.View2 {

    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.bt_true)
    Button btTrue;

    /**
     * Created in setupViews and refilled by showCards.
     */
    private New_StorageBuyCardAdapter buyCardAdapter;
    /**
     * Null until a banner is selected; while null, the pay button does nothing.
     */
    private GoodsBean selectedGoods;

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_storagebuycard;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        // Text shown by the error page when the card list is empty.
        errorPage.setErrorTitle("购买“电子储值卡”您将获得优惠惊喜！");
        LinearLayoutManager llManager = new LinearLayoutManager(context);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(llManager);
        buyCardAdapter = new New_StorageBuyCardAdapter(activity);
        rvComments.setAdapter(buyCardAdapter);
        buyCardAdapter.setListener(new New_StorageBuyCardAdapter.OnCardSelectListener() {
            @Override
            public void onTitleClick(StorageCardItem item) {

            }

            @Override
            public void onBannerSelected(HomeRecommendBean bean) {
                // Parses the banner's extend JSON with the shared Gson instance. A salePrice of 99
                // makes the button read "确认支付99 元", and a later selection overwrites both the
                // goods and the text.
                selectedGoods = GsonProvider.getGson().fromJson(bean.getExtendJson(), GoodsBean.class);
                btTrue.setText("确认支付" + selectedGoods.getSalePrice() + " 元");
            }
        });
        buyCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_phone:
                    // The number comes from the customer_service_tel string resource and is
                    // dialled only if the user confirms the dialog.
                    showCallDialog(getString(R.string.customer_service_tel));
                    break;
                case R.id.tv_service:
                    CustomerServiceUtils.startChat();
                    break;
                case R.id.tv_buy_cz:
                    break;
            }
        });
        // Requested last, once the adapter and its listeners are attached, so that the result of
        // showCards lands in a ready list.
        presenter.loadCards();
    }

    @Override
    public void showCards(List<StorageCardItem> data) {
        // A null or empty list shows the error page and any items hide it. setNewData is still
        // called in both cases, so the list always reflects the latest result.
        if (data != null && data.size() > 0) {
            errorPage.setVisibility(View.GONE);
        } else {
            errorPage.setVisibility(View.VISIBLE);
        }
        buyCardAdapter.setNewData(data);
    }

    @OnClick(R.id.bt_true)
    public void onViewClicked() {
        // Guards against a tap before any banner has set selectedGoods.
        if (selectedGoods == null) {
            return;
        }
        Intent intent = new Intent(activity, CardOrderInputActivity.class);
        Bundle bundle = new Bundle();
        // The goods travel as a Serializable extra under the key "Goods", so the receiving
        // activity must read that same key.
        bundle.putSerializable("Goods", selectedGoods);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a PhoneDialogFragment that offers to call the given number.
     */
    private void showCallDialog(String phoneNumber) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any earlier dialog with the "makePhone" tag is removed in the same transaction, so
        // repeated taps leave just one dialog on screen.
        Fragment prev = fragmentManager.findFragmentByTag("makePhone");
        if (prev != null) {
            transaction.remove(prev);
        }
        // Putting the transaction on the back stack lets Back reverse it.
        transaction.addToBackStack(null);
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(phoneNumber);
        PhoneDialogFragment customDialogFragment = PhoneDialogFragment.newInstance(dialogBean);
        customDialogFragment.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The number captured from the parameter is dialled only on confirm; cancel does
                // nothing.
                PhoneUtils2.callPhone(activity, phoneNumber);
            }
        });
        customDialogFragment.show(transaction, "makePhone");
    }
}
