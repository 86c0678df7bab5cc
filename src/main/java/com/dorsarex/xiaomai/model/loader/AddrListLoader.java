/*
 * Reads all saved address search records, reverses them and returns them in a DataResult. It runs
 * as a background loader. If the order from loadAll follows insertion, the most recently saved
 * address comes first. Any exception yields an error DataResult with the database-error string and
 * no data.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.DataResult;
import com.dorsarex.xiaomai.model.DbSessionFactory;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBeanDao;

import java.util.Collections;
import java.util.List;

public class AddrListLoader extends BaseLoader {

    private AddrSearchRecordDbBeanDao dao;

    public AddrListLoader(Context context) {
        super(context);
        dao = new DbSessionFactory(DqgApplication.getDatabase(context)).newSession().getAddrSearchRecordDbBeanDao();
    }

    @Override
    public Object loadInBackground() {
        return loadRecords();
    }

    public DataResult<List<AddrSearchRecordDbBean>> loadRecords() {
        DataResult<List<AddrSearchRecordDbBean>> result;

        try {
            List<AddrSearchRecordDbBean> records = dao.loadAll();
            result = new DataResult<>();

            // This reverses the list in place. An empty list stays empty and is returned as a
            // success.
            Collections.reverse(records);
            result.setData(records);

        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "AddrClearFromDBLoader");
            result = new DataResult<>(true, getContext().getString(R.string.exception_db));
        }

        return result;
    }

}
