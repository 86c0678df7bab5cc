package com.dorsarex.xiaomai.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.base.result.ActionResult;
import com.dorsarex.xiaomai.internal.base.result.DataResult;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBean;
import com.dorsarex.xiaomai.model.loader.SearchClearLoader;
import com.dorsarex.xiaomai.model.loader.SearchListLoader;
import com.dorsarex.xiaomai.model.loader.SearchSaveLoader;
import com.dorsarex.xiaomai.ui.search.adapter.SearchRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods search entry: a keyword box and the search history (newest first, kept in the local
 * database). Searching saves the keyword and opens {@link SearchResultActivity} with it and the
 * entry tab ("search_world") this screen was opened with; "search_value" pre-fills the box.
 */
public class SearchActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Object> {

    public static final String EXTRA_SEARCH_WORLD = "search_world";
    public static final String EXTRA_SEARCH_VALUE = "search_value";

    private static final int LOADER_LIST = 1;
    private static final int LOADER_SAVE = 2;
    private static final int LOADER_CLEAR = 3;
    private static final String ARG_KEYWORD = "keyword";

    private EditText etSearch;
    private TextView tvSearch;
    private TextView tvClearHistory;
    private ListView lvHistory;
    private SearchRecordAdapter recordAdapter;
    private final List<SearchRecordDbBean> records = new ArrayList<>();

    private int searchWorld;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchWorld = getIntent().getIntExtra(EXTRA_SEARCH_WORLD, 0);
        String value = getIntent().getStringExtra(EXTRA_SEARCH_VALUE);

        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
        lvHistory = (ListView) findViewById(R.id.lv_history);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(value)) {
            etSearch.setText(value);
            etSearch.setSelection(value.length());
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString());
            }
        });

        recordAdapter = new SearchRecordAdapter(this);
        recordAdapter.setData(records);
        lvHistory.setAdapter(recordAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String content = records.get(position).getContent();
                etSearch.setText(content);
                search(content);
            }
        });
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportLoaderManager().restartLoader(LOADER_CLEAR, null, SearchActivity.this);
            }
        });
        getSupportLoaderManager().initLoader(LOADER_LIST, null, this);
    }

    private void search(String keyword) {
        String word = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, word);
        getSupportLoaderManager().restartLoader(LOADER_SAVE, args, this);

        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, word);
        intent.putExtra(SearchResultActivity.EXTRA_SEARCH_WORLD, searchWorld);
        startActivity(intent);
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        if (id == LOADER_SAVE) {
            SearchRecordDbBean record = new SearchRecordDbBean();
            record.setContent(args == null ? "" : args.getString(ARG_KEYWORD));
            return new SearchSaveLoader(this, record);
        } else if (id == LOADER_CLEAR) {
            return new SearchClearLoader(this);
        }
        return new SearchListLoader(this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        int id = loader.getId();
        if (id == LOADER_LIST) {
            DataResult<List<SearchRecordDbBean>> result = (DataResult<List<SearchRecordDbBean>>) data;
            records.clear();
            if (result.isSuccess() && result.hasData()) {
                records.addAll(result.getData());
            }
            recordAdapter.notifyDataSetChanged();
            tvClearHistory.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            // After a save or a clear the history is read again.
            ActionResult result = (ActionResult) data;
            if (result.isSuccess()) {
                getSupportLoaderManager().restartLoader(LOADER_LIST, null, this);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    }
}
