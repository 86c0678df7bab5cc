package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.AddressModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.newFrame.image.RxBus;

/**
 * Binds a physical value card to the member by its card number and password
 * (member/bindvaluecard). On success the card package is told to reload
 * (REFRESH_MEMBER_INFO) and the screen closes.
 */
public class BindValueCardActivity extends BaseMvpActivity {

    private EditText etCardNo;
    private EditText etCardPwd;
    private AddressModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_value_card);
        TitleBar titleBar = findViewById(R.id.titleBar);
        etCardNo = findViewById(R.id.et_card_no);
        etCardPwd = findViewById(R.id.et_card_pwd);
        Button btnBind = findViewById(R.id.btn_bind);
        model = new AddressModel();

        titleBar.setTitleText("绑定储值卡");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        String cardNo = etCardNo.getText().toString().trim();
        String cardPwd = etCardPwd.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            showToast("请输入卡号");
            return;
        }
        if (TextUtils.isEmpty(cardPwd)) {
            showToast("请输入密码");
            return;
        }
        showLoadingView(true);
        model.bindStoredCard(cardNo, cardPwd, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showLoadingView(false);
                showToast("绑定成功");
                RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_MEMBER_INFO));
                finish();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return new Presenter() {
            @Override
            public void destroy() {
                model.dispose();
            }
        };
    }
}
