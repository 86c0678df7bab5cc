package com.dorsarex.xiaomai.ui.order_reverse;

import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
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

import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {

    @Test
    public void aDoneOrdersGoodsAreRefundedFromItsDetails() {
        ShopState state = signIn();
        JsonObject done = ShopState.find(state.stored("orders"), "orderStatus", "46");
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
}
