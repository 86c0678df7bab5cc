/*
 * Saves one search text so that each text is stored only once. All stored rows with the same
 * content are deleted, then a new row holding only the content is inserted. Any exception, such as
 * a stored row with null content, is printed, logged and returned as an error ActionResult with
 * the database-error string.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.ActionResult;
import com.dorsarex.xiaomai.model.DbSessionFactory;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBeanDao;

import java.util.List;

public class SearchSaveLoader extends BaseLoader {

    private SearchRecordDbBeanDao dao;

    private SearchRecordDbBean record;

    public SearchSaveLoader(Context context, SearchRecordDbBean record) {
        super(context);
        this.record = record;
        dao = new DbSessionFactory(DqgApplication.getDatabase(context)).newSession().getSearchRecordDbBeanDao();
    }

    @Override
    public Object loadInBackground() {
        return saveRecord();
    }

    public ActionResult saveRecord() {
        ActionResult result;
        try {

            List<SearchRecordDbBean> searchRecordDbBeans = dao.loadAll();
            // Every matching row is removed, not just the first, so repeats collapse into the
            // single row inserted next.
            for (SearchRecordDbBean bean : searchRecordDbBeans) {
                if (bean.getContent().equals(record.getContent())) {
                    dao.delete(bean);
                }
            }

            // A fresh bean is inserted instead of the passed record, and only the content is
            // copied.
            SearchRecordDbBean bean = new SearchRecordDbBean();
            bean.setContent(record.getContent());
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
