package com.dorsarex.xiaomai.ui.order_reverse;

import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.ui.myorder.MyOrderDetailActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.order_reverse.apply_for_refund.ApplyForRefundActivity;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.RefundFullDetailsActivity;
import com.dorsarex.xiaomai.ui.order_reverse.refund_result.RefundResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {

    /** My orders (done) -> the order's details. */
    private static MyOrderDetailActivity openDone(JsonObject done) {
        MyOrderListActivity.start(RuntimeEnvironment.getApplication(), 46, null, false);
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestHost.settle();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("订单号：" + done.get("orderId").getAsString() + " ")) {
                rows.getChildAt(i).performClick();
            }
        }
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestHost.settle();
        return detail;
    }

    @Test
    public void aDoneOrdersGoodsAreRefundedFromItsDetails() {
        ShopState state = signIn();
        JsonObject done = ShopState.find(state.stored("orders"), "orderStatus", "46");
        MyOrderDetailActivity detail = openDone(done);

        detail.findViewById(R.id.tv_refund_btn).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyForRefundActivity.class.getName(), next.getComponent().getClassName());
        ApplyForRefundActivity apply = Robolectric.buildActivity(ApplyForRefundActivity.class, next).setup().get();
        TestHost.settle();

        apply.findViewById(R.id.rl_refund_reson).performClick();
        TestHost.settle();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        ((EditText) apply.findViewById(R.id.et_question_dec)).setText("瓶盖漏了");
        assertTrue(texts(apply), texts(apply).contains("商品质量问题"));
        apply.findViewById(R.id.tv_btn_commit).performClick();
        TestHost.settle();

        JsonObject refund = ShopState.find(state.stored("refunds"), "orderStoreId", done.get("orderStoreId").getAsString());
        assertEquals(1128, refund.get("reason").getAsInt());
        assertEquals("瓶盖漏了", refund.get("content").getAsString());
        assertTrue(refund.get("amount").getAsDouble() > 0);
        Intent submitted = shadowOf(apply).getNextStartedActivity();
        assertEquals(RefundResultActivity.class.getName(), submitted.getComponent().getClassName());

        // The refund's details: its progress waits for review, and the application can be withdrawn.
        RefundResultActivity result = Robolectric.buildActivity(RefundResultActivity.class, submitted).setup().get();
        result.findViewById(R.id.tv_refund_details).performClick();
        RefundFullDetailsActivity details = Robolectric.buildActivity(RefundFullDetailsActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        TestHost.settle();
        assertTrue(texts(details), texts(details).contains("退款单号 " + refund.get("refundInfoId").getAsString()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_cancle_btn).getVisibility());
        details.findViewById(R.id.tv_cancle_btn).performClick();
        TestHost.settle();
        DialogFragment confirm = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("cancle_dialog");
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestHost.settle();
        assertEquals(3, refund.get("returnStatus").getAsInt());
        assertEquals(View.GONE, details.findViewById(R.id.tv_cancle_btn).getVisibility());

        details.findViewById(R.id.tv_tab_info).performClick();
        assertTrue(texts(details), texts(details).contains("商品质量问题"));
    }

    @Test
    public void theReturnParcelOfAPostedBackRefundIsEnteredAndShown() {
        ShopState state = signIn();
        JsonObject refund = ShopState.find(state.stored("refunds"), "isNeedPickup", "1137");
        MyOrderDetailActivity detail = openDone(ShopState.find(state.stored("orders"), "orderStoreId",
                refund.get("orderStoreId").getAsString()));
        detail.findViewById(R.id.rl_refund).performClick();
        RefundFullDetailsActivity details = Robolectric.buildActivity(RefundFullDetailsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestHost.settle();
        details.findViewById(R.id.tv_tab_info).performClick();
        TestHost.settle();
        String shown = texts(details);
        assertTrue(shown, shown.contains("王府井店售后") && shown.contains("顺丰速运"));

        details.findViewById(R.id.tv_submit_return).performClick();
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.has("parcel"));

        details.findViewById(R.id.tv_logistics_company).performClick();
        ListView companies = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        companies.performItemClick(companies.getAdapter().getView(1, null, companies), 1, 1);
        ((EditText) details.findViewById(R.id.et_logistics_odd_number)).setText("ZT5566778899");
        ((EditText) details.findViewById(R.id.et_return_freight)).setText("12");
        details.findViewById(R.id.tv_submit_return).performClick();
        TestHost.settle();
        shown = texts(details);
        assertTrue(shown, shown.contains("中通快递") && shown.contains("ZT5566778899") && shown.contains("¥12.00"));
        assertEquals(View.GONE, details.findViewById(R.id.ll_return_entry).getVisibility());
    }
}
