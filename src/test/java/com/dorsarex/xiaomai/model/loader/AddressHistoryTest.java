package com.dorsarex.xiaomai.model.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressHistoryTest {

    private static AddrSearchRecordDbBean record(String address) {
        AddrSearchRecordDbBean bean = new AddrSearchRecordDbBean();
        bean.setAddress(address);
        bean.setCity("Hangzhou");
        bean.setLatitude("30.27");
        bean.setLongitude("120.15");
        return bean;
    }

    @Test
    public void historyIsNewestFirstWithEachAddressOnceAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new AddrSaveLoader(context, record("West Lake 1")).saveRecord().isSuccess());
        new AddrSaveLoader(context, record("Wulin Square 2")).saveRecord();
        new AddrSaveLoader(context, record("West Lake 1")).saveRecord();

        List<AddrSearchRecordDbBean> history = new AddrListLoader(context).loadRecords().getData();
        assertEquals(2, history.size());
        assertEquals("West Lake 1", history.get(0).getAddress());
        assertEquals("Wulin Square 2", history.get(1).getAddress());
        assertEquals("Hangzhou", history.get(1).getCity());

        assertTrue(new AddrClearLoader(context).clearRecords().isSuccess());
        assertTrue(new AddrListLoader(context).loadRecords().getData().isEmpty());
    }
}
