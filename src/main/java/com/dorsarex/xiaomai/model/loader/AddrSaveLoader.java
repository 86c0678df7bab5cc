/*
 * Saves one address search record and keeps addresses unique. Every stored row whose address
 * equals the new one is deleted, then a fresh row copied from the record is inserted. Callers get
 * a plain ActionResult. Any exception, for example a stored row with a null address, is logged and
 * turns into an error result.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.ActionResult;
import com.dorsarex.xiaomai.model.DbSessionFactory;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBeanDao;

import java.util.List;

public class AddrSaveLoader extends BaseLoader {

    private AddrSearchRecordDbBeanDao dao;

    private AddrSearchRecordDbBean record;

    public AddrSaveLoader(Context context, AddrSearchRecordDbBean record) {
        super(context);
        this.record = record;
        dao = new DbSessionFactory(DqgApplication.getDatabase(context)).newSession().getAddrSearchRecordDbBeanDao();
    }

    @Override
    public Object loadInBackground() {
        return saveRecord();
    }

    public ActionResult saveRecord() {
        ActionResult result;
        try {

            List<AddrSearchRecordDbBean> addrSearchRecordDbBeans = dao.loadAll();
            // Each duplicate is deleted, not just the first, so a repeated save leaves exactly one
            // row for that address.
            for (AddrSearchRecordDbBean bean : addrSearchRecordDbBeans) {
                if (bean.getAddress().equals(record.getAddress())) {
                    dao.delete(bean);
                }
            }

            // A new bean is built rather than inserting record itself. Only address, province,
            // city, district, longitude and latitude are copied.
            AddrSearchRecordDbBean bean = new AddrSearchRecordDbBean();
            bean.setAddress(record.getAddress());
            bean.setProvince(record.getProvince());
            bean.setCity(record.getCity());
            bean.setDistrict(record.getDistrict());
            bean.setLongitude(record.getLongitude());
            bean.setLatitude(record.getLatitude());
            dao.insert(bean);

            result = new ActionResult();

        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.e(e, "AddrClearFromDBLoader");
            result = new ActionResult(true, getContext().getString(R.string.exception_db));
        }
        return result;
    }
}
