/*
 * Lets the user search for an address within one city and returns the chosen result to the caller.
 * Typing in the title bar schedules a delayed suggestion request through the presenter, and the
 * keyboard's search key sends the same request at once. Results come back through showSuggestions,
 * which either fills the list or shows the empty page. Tapping a row passes the suggestion to the
 * presenter, which answers through showSearchRecord; that method puts the record in the result and
 * finishes. The presenter is injected in initViews and detached in onDestroy.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.locationSearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.SuggestContract;
import com.dorsarex.xiaomai.newFrame.presenter.LocationSearchPresenter;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.adapter.New_LocationSearchAdapter;

import java.util.List;

public class New_LocationSearchActivity extends New_BaseActivity<LocationSearchPresenter> implements SuggestContract.View2 {

    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.rv_recycler) RecyclerView recycler;
    @BindView(R.id.errorPage) ErrorPage errorPage;

    private New_LocationSearchAdapter adapter;

    private String city;

    /**
     * The text is read when the runnable runs, not when it is posted, so a burst of keystrokes
     * queries only the final text. An empty box sends no request.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String address = titlebar.getSearchText();
            if (!TextUtils.isEmpty(address)) presenter.requestSuggestions(city, address);
        }
    };

    public static final String EXTRA_SHOW_CITY_SELECTOR = "show_city_selector";
    /**
     * Intent extra naming the city to search in; setupTitleBar falls back to 北京市 when it is
     * missing or empty.
     */
    public static final String EXTRA_CITY = "city";

    @Override
    protected void initViews() {
        // Supplies the presenter through the activity component; the listeners set up in
        // setupTitleBar call presenter, so it has to be set before any of them fires.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_location_search;
    }

    @Override
    protected void initData() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        titlebar.setSearchVisibility(View.VISIBLE);
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setSearchVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setSearchHint(getString(R.string.please_input_your_addr));

        // The city is read once and used by every request that searchRunnable sends.
        city = getIntent().getStringExtra(EXTRA_CITY);
        if (TextUtils.isEmpty(city)) city = "北京市";

        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnSearchBarClickListener(new TitleBar.SearchClickListener() {
            @Override
            public void onClick() {
                titlebar.setSearchInputEnable(true);
            }
        });
        titlebar.setOnSearchClearListener(new TitleBar.OnSearchClearListener() {
            @Override
            public void onClick() {
                // clear search text
                titlebar.setSearchText("");
            }
        });
        titlebar.setOnSearchTextChangedListener(new TitleBar.OnSearchTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each text change cancels the pending request and schedules a new one 200 ms
                // later. Typing "abc" quickly therefore sends one request for "abc" after input
                // pauses.
                titlebar.removeCallbacks(searchRunnable);
                titlebar.postDelayed(searchRunnable, 200);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned inside the call, so showSelectedCity below finds it
        // already set.
        recycler.setAdapter(adapter = new New_LocationSearchAdapter(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's item type is SuggestionInfo and only
                // showSuggestions fills it.
                SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) adapter.getItem(position);
                presenter.onSuggestionSelected(info);
            }
        });

        // Shows the chosen city on the empty page and clears the list until the first results
        // arrive.
        showSelectedCity();
    }

    @OnEditorAction(R.id.et_title_search)
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Removing the pending runnable before posting it again stops the delayed copy from
        // sending a second identical request. Returning false leaves the editor's default handling
        // of the action in place.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            String input = titlebar.getSearchText();

            if (!TextUtils.isEmpty(input)) {
                titlebar.removeCallbacks(searchRunnable);
                titlebar.post(searchRunnable);
            }
        }
        return false;
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when some view has focus and a window token; without one
        // there is nothing to pass to the input manager.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showSearchRecord(AddrSearchRecordDbBean record) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen record from the result under the key "bundle_data", so it
        // must have started this screen for a result.
        bundle.putParcelable("bundle_data", record);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showSelectedCity(){
        SpannableStringBuilder ssb = new SpanUtils()
                .append("您所选的城市是“")
                .append(city)
                .setForegroundColor(Color.parseColor("#3b9df0"))
                .append("”")
                .create();
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorTitle(ssb);
        errorPage.setIcon(R.drawable.ic_location_err);
        if (adapter != null){
            adapter.setNewData(null);
        }
    }

    @Override
    public void showSuggestions(List<SuggestionResult.SuggestionInfo> list) {
        // The empty page is hidden first and shown again only for a null or empty list, with a
        // message that names the searched text. The list contents are left as they were in that
        // case.
        errorPage.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorType(-1);
            errorPage.setErrorDetails("未搜索到" + titlebar.getSearchText());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the injection in initViews by telling the presenter that its view is gone.
        presenter.detachView();
    }
}
