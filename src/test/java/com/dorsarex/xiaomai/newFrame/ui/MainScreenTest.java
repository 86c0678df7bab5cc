package com.dorsarex.xiaomai.newFrame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_ClassifyFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationSearchActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_MineFragment;
import com.dorsarex.xiaomai.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

/** The main screen's jobs, from a later start (the guide was seen) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static New_MainActivity startMain(String location) {
        TestHost.connect(location);
        DqgApplication.getSpHelper(RuntimeEnvironment.getApplication()).putBoolean(DqgApplication.KEY_FIRST_START, false);
        New_MainActivity main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        return main;
    }

    private static Fragment shown(New_MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getMainFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void tabsSwitchByTapAndByEventAndBackTwiceLeaves() {
        New_MainActivity main = startMain(TestHost.WANGFUJING);
        assertFalse(shown(main, New_HomeFragment.class).isHidden());

        main.findViewById(R.id.rl_main_classify).performClick();
        TestHost.settle();
        assertFalse(shown(main, New_ClassifyFragment.class).isHidden());
        assertTrue(shown(main, New_HomeFragment.class).isHidden());

        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.HOME_SITE).setPayload(5));
        TestHost.settle();
        assertFalse(shown(main, New_MineFragment.class).isHidden());
        assertTrue(shown(main, New_ClassifyFragment.class).isHidden());

        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateShowsTheUpdateDialogOpaqueWhileTheHomeScrolls() {
        JsonObject version = ShopServer.state().seedObject("version");
        String forced = version.get("forcedVer").getAsString();
        String target = version.get("targetVer").getAsString();
        version.addProperty("forcedVer", "99");
        version.addProperty("targetVer", "99");
        try {
            New_MainActivity main = startMain(TestHost.WANGFUJING);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Versiondialog");
            // The home tab's search bar fades as the home scrolls; the dialog's white stays opaque.
            main.findViewById(R.id.sv_scroll).scrollTo(0, 250);
            TestHost.settle();
            assertEquals(255, ((View) dialog.getDialog().findViewById(R.id.tv_title1).getParent()).getBackground().getAlpha());
        } finally {
            version.addProperty("forcedVer", forced);
            version.addProperty("targetVer", target);
        }
    }

    @Test
    public void theLocatedUserGetsTheShopThatDeliversThereAndItsGrayModules() {
        startMain(TestHost.WANGFUJING);
        assertEquals("101", DqgApplication.getShopId(RuntimeEnvironment.getApplication()));
        assertEquals("北京市", DqgApplication.getCurrentAddress(RuntimeEnvironment.getApplication()).getCity());
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("dqg_gray_modules", 0).getString("live", ""));
    }

    @Test
    public void aFailedLocationOffersToPickThePlace() {
        New_MainActivity main = startMain(null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.bt_cancel).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(New_LocationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("closeable", true));
    }

    @Test
    public void aNewUserIsOfferedCouponsAndTheirClaimLeadsToLogin() {
        New_MainActivity main = startMain(null);
        Fragment offer = main.getSupportFragmentManager().findFragmentByTag("DIALOG_NEWCOUPON");
        assertNotNull(offer);
        offer.getView().findViewById(R.id.tv_confirm).performClick();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    @Test
    public void aTypedPlaceIsSuggestedAndThePickedOneGoesBackWithItsDistrict() {
        TestHost.connect(TestHost.WANGFUJING);
        ActivityController<New_LocationSearchActivity> controller = Robolectric.buildActivity(
                New_LocationSearchActivity.class, new Intent().putExtra(New_LocationSearchActivity.EXTRA_CITY, "北京市")).setup();
        Activity search = controller.get();
        EditText input = search.findViewById(R.id.et_title_search);
        input.setText("国贸");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
        RecyclerView list = search.findViewById(R.id.rv_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        TestHost.settle();
        assertTrue(search.isFinishing());
        AddrSearchRecordDbBean picked = shadowOf(search).getResultIntent().getParcelableExtra("bundle_data");
        assertEquals("国贸", picked.getAddress());
        assertEquals("朝阳区", picked.getDistrict());
    }
}
