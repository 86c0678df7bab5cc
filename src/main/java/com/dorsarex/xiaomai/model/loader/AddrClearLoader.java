/*
 * Deletes every address search record from the local database on a loader background thread. On
 * success it returns an empty DataResult. If the delete throws, the exception is logged and an
 * error ActionResult is returned with the database-error string.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.ActionResult;
import com.dorsarex.xiaomai.internal.base.result.DataResult;
import com.dorsarex.xiaomai.model.DbSessionFactory;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBeanDao;

public class AddrClearLoader extends BaseLoader {

    private AddrSearchRecordDbBeanDao dao;

    public AddrClearLoader(Context context) {
        super(context);
        // A new DAO session is opened for each loader instance.
        dao = new DbSessionFactory(DqgApplication.getDatabase(context)).newSession().getAddrSearchRecordDbBeanDao();
    }

    @Override
    public Object loadInBackground() {
        return clearRecords();
    }

    public ActionResult clearRecords() {
        ActionResult result;
        try {
            dao.deleteAll();
            // DataResult is assignable to ActionResult, so callers get a result with no data.
            result = new DataResult<>();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "AddrClearFromDBLoader");
            result = new ActionResult(true, getContext().getString(R.string.exception_db));
        }
        return result;
    }
}
