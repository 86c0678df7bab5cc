/*
 * Loads all saved search-text records in the background and reverses them into a DataResult. If
 * loadAll returns rows in insertion order, the newest search comes first. Any exception yields an
 * error DataResult with the database-error string, and unlike the address version nothing is
 * logged.
 */
package com.dorsarex.xiaomai.model.loader;

import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.loader.BaseLoader;
import com.dorsarex.xiaomai.internal.base.result.DataResult;
import com.dorsarex.xiaomai.model.DbSessionFactory;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBeanDao;

import java.util.Collections;
import java.util.List;

public class SearchListLoader extends BaseLoader {

    private SearchRecordDbBeanDao dao;

    public SearchListLoader(Context context) {
        super(context);
        dao = new DbSessionFactory(DqgApplication.getDatabase(context)).newSession().getSearchRecordDbBeanDao();
    }

    @Override
    public Object loadInBackground() {
        return loadRecords();
    }

    public DataResult<List<SearchRecordDbBean>> loadRecords() {
        DataResult<List<SearchRecordDbBean>> result;

        try {
            List<SearchRecordDbBean> records = dao.loadAll();
            result = new DataResult<>();

            // This reverses the list in place. An empty table still returns a success with an
            // empty list.
            Collections.reverse(records);
            result.setData(records);

        } catch (Exception e) {
            result = new DataResult<>(true, getContext().getString(R.string.exception_db));
        }

        return result;
    }

}
