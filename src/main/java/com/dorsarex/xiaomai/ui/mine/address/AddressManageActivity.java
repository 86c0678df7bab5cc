package com.dorsarex.xiaomai.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.ui.order.AddressContract;
import com.dorsarex.xiaomai.ui.order.AddressPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's delivery addresses (from the mine page): the list, with edit per row and a button
 * to add one. The list reloads after an add or edit.
 */
public class AddressManageActivity extends BaseMvpActivity implements AddressContract.View2 {

    /** addrFromTag the add/edit screen gets when opened from here. */
    public static final int FROM_MANAGE = 98;
    private static final int REQUEST_CODE_ADDR = 0x31;

    private TitleBar titleBar;
    private RecyclerView rvAddress;
    private ErrorPage errorPage;

    private AddressContract.Presenter presenter;
    private AddressAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        titleBar = findViewById(R.id.titleBar);
        rvAddress = findViewById(R.id.rv_address);
        errorPage = findViewById(R.id.error_page);
        TextView tvAdd = findViewById(R.id.tv_add_address);

        titleBar.setTitleText(R.string.receive_addr);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openAddressAdd(AddressManageActivity.this, REQUEST_CODE_ADDR, FROM_MANAGE, false);
            }
        });

        adapter = new AddressAdapter(new ArrayList<AddressBean>());
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.iv_edit) {
                    IntentNavigator.openAddressEdit(AddressManageActivity.this, REQUEST_CODE_ADDR, FROM_MANAGE,
                            adapter.getItem(position), false);
                }
            }
        });

        presenter = new AddressPresenterImpl(this);
        presenter.loadAddresses();
    }

    @Override
    public void showValidAddresses(List<AddressBean> list) {
        if (list != null) {
            adapter.setNewData(list);
        }
        if (adapter.getData().isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无收货地址");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInvalidAddresses(List<AddressBean> list) {
        // the member's own list shows every address; the presenter already put them in one list
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDR && resultCode == RESULT_OK) {
            presenter.loadAddresses();
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    /** One row: name, phone, tag and the full address, with an edit button. */
    static class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        AddressAdapter(List<AddressBean> data) {
            super(R.layout.item_address_manage, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AddressBean item) {
            holder.setText(R.id.tv_name, item.getAddrName());
            holder.setText(R.id.tv_phone, item.getAddrPhone());
            holder.setText(R.id.tv_tag, item.getAddrTag() == null ? "" : item.getAddrTag());
            holder.setVisible(R.id.tv_tag, item.getAddrTag() != null && !item.getAddrTag().isEmpty());
            holder.setText(R.id.tv_address, fullAddress(item));
            holder.addOnClickListener(R.id.iv_edit);
        }
    }

    static String fullAddress(AddressBean item) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{item.getProvinceName(), item.getCityName(), item.getAreaName(), item.getAddress()}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
