package com.dorsarex.xiaomai.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.statistics.service.BIService;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** BI events: a page switch is cached, and the upload service started with the app sends and clears it. */
@RunWith(RobolectricTestRunner.class)
public class BiUploadJobsTest {

    @Test
    public void pageSwitchIsCachedThenUploadedAndCleared() {
        TestHost.connect(TestHost.WANGFUJING);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BIService.class.getName(), started.getComponent().getClassName());

        // What every fragment does when it comes to the front (BaseMvpFragment.onResume).
        BiReporter.reportPageSwitch("", BiReporter.homePage, System.currentTimeMillis(), 0L);
        TestHost.settle();
        assertEquals(1, BiReporter.loadCachedBeans().size());

        Robolectric.buildService(BIService.class, started).create().startCommand(0, 1);
        TestHost.settle();

        List<JsonObject> logs = ShopServer.state().stored("biLogs");
        JsonObject last = logs.get(logs.size() - 1);
        assertEquals(BiReporter.pageCodeOf(BiReporter.homePage), last.get("pageCode").getAsString());
        assertTrue(BiReporter.loadCachedBeans().isEmpty());
    }
}
