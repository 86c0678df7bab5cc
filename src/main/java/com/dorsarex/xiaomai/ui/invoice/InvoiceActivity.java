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
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceRequsetBean;

/**
 * Picks the invoice of an order (IntentNavigator.openInvoice*, started for a result): no invoice,
 * a personal one, or a company one with its title and tax number, issued as an electronic
 * invoice. The chosen invoice goes back under "invoice_data" with the result code its callers
 * (OrderInputActivity, CardOrderInputActivity) dispatch on, RESULT_INVOICE.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("发票信息");
        InvoiceRequsetBean request = getIntent().getParcelableExtra(EXTRA_INVOICE_DATA);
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
        if (current != null && current.getInvoiceType() == TYPE_COMPANY) {
            rgType.check(R.id.rb_company);
            etTitle.setText(current.getInvoiceTitle());
            etTaxNo.setText(current.getInvoiceNo());
        } else if (current != null && current.getInvoiceType() == TYPE_PERSONAL) {
            rgType.check(R.id.rb_personal);
            etTitle.setText(current.getInvoiceTitle());
        } else {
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
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_INVOICE_DATA, invoice);
        data.putExtras(extras);
        setResult(RESULT_INVOICE, data);
        finish();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
