package com.dorsarex.xiaomai.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceRequsetBean;
import com.dorsarex.xiaomai.model.data.entity.OnlyMessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the invoice of an order (IntentNavigator.openInvoice*, started for a result): no invoice,
 * a personal one, or a company one with its title and tax number, issued as an electronic
 * invoice; a store that issues none (support type 0) offers only no invoice. The chosen invoice
 * goes back under "invoice_data" with the result code its callers (OrderInputActivity,
 * CardOrderInputActivity) dispatch on, RESULT_INVOICE. For a placed order (needUpload, from
 * openInvoiceWithOrder) the invoice is saved to the order instead; the screen closes once saved,
 * and the order's screens reload (REFRESH_ORDERINFO).
 */
public class InvoiceActivity extends BaseMvpActivity {

    public static final String EXTRA_INVOICE_DATA = "invoice_data";
    public static final int RESULT_INVOICE = 7551;

    /** InvoiceBean.invoiceType values: no invoice, personal, company (see OrderConfig.getInvoiceType). */
    public static final int TYPE_NONE = 446;
    public static final int TYPE_PERSONAL = 447;
    public static final int TYPE_COMPANY = 448;
    /** InvoiceBean.invoicePaperOrElectronic value of an electronic invoice. */
    public static final int ELECTRONIC = 1356;

    private RadioGroup rgType;
    private EditText etTitle;
    private EditText etTaxNo;
    private InvoiceRequsetBean request;
    private OrderRepository repository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("发票信息");
        request = getIntent().getParcelableExtra(EXTRA_INVOICE_DATA);
        rgType = (RadioGroup) findViewById(R.id.rg_invoice_type);
        etTitle = (EditText) findViewById(R.id.et_invoice_title);
        etTaxNo = (EditText) findViewById(R.id.et_invoice_no);
        ((TextView) findViewById(R.id.tv_shop_name)).setText(request == null || request.getShopName() == null ? "" : request.getShopName());

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateFields(checkedId);
            }
        });
        InvoiceBean current = request == null ? null : request.getInvoiceBean();
        if (request != null && request.getSupportInvoiceType() == 0) {
            findViewById(R.id.rb_company).setVisibility(View.GONE);
            findViewById(R.id.rb_personal).setVisibility(View.GONE);
        } else if (request != null && request.isNeedUpload()) {
            // A placed order is given an invoice; "none" is no choice here.
            findViewById(R.id.rb_none).setVisibility(View.GONE);
            rgType.check(R.id.rb_personal);
        }
        if (current != null && current.getInvoiceType() == TYPE_COMPANY) {
            rgType.check(R.id.rb_company);
            etTitle.setText(current.getInvoiceTitle());
            etTaxNo.setText(current.getInvoiceNo());
        } else if (current != null && current.getInvoiceType() == TYPE_PERSONAL) {
            rgType.check(R.id.rb_personal);
            etTitle.setText(current.getInvoiceTitle());
        } else if (rgType.getCheckedRadioButtonId() == -1) {
            rgType.check(R.id.rb_none);
        }
        updateFields(rgType.getCheckedRadioButtonId());

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void updateFields(int checkedId) {
        etTitle.setVisibility(checkedId == R.id.rb_none ? View.GONE : View.VISIBLE);
        etTaxNo.setVisibility(checkedId == R.id.rb_company ? View.VISIBLE : View.GONE);
    }

    private void confirm() {
        int checkedId = rgType.getCheckedRadioButtonId();
        InvoiceBean invoice = new InvoiceBean();
        invoice.setInvoiceType(TYPE_NONE);
        if (checkedId == R.id.rb_personal || checkedId == R.id.rb_company) {
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast("请填写发票抬头");
                return;
            }
            invoice.setInvoiceTitle(title);
            invoice.setInvoicePaperOrElectronic(ELECTRONIC);
            if (checkedId == R.id.rb_company) {
                String taxNo = etTaxNo.getText().toString().trim();
                if (TextUtils.isEmpty(taxNo)) {
                    showToast("请填写纳税人识别号");
                    return;
                }
                invoice.setInvoiceType(TYPE_COMPANY);
                invoice.setInvoiceNo(taxNo);
            } else {
                invoice.setInvoiceType(TYPE_PERSONAL);
            }
        }
        if (request != null && request.isNeedUpload()) {
            upload(invoice);
            return;
        }
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_INVOICE_DATA, invoice);
        data.putExtras(extras);
        setResult(RESULT_INVOICE, data);
        finish();
    }

    private void upload(InvoiceBean invoice) {
        if (repository == null) {
            repository = new OrderRepository();
        }
        showLoadingView(true);
        repository.saveInvoice(request, invoice, new ResultCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess(OnlyMessageBean data) {
                showLoadingView(false);
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDERINFO));
                finish();
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (repository != null) {
            repository.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
