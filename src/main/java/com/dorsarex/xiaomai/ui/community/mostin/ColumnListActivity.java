/*
 * Shows a paged list of columns with pull-to-refresh and pull-up paging, loading pages of 10
 * through a ColumnPresenter. A logged-in user can subscribe to or unsubscribe from a column. The
 * page field is shared state: refresh resets it to 1 and loadMore increments it before the
 * request. showColumns reads it to decide whether to replace or extend the list, and showError
 * reads it to decide between the error page and rolling the page back. A subscribe change posts
 * REFRESH_COLUMN on EventBus, and this activity also listens for it, along with login and logout,
 * to reload from the first page.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.ColumnListAdapter;
import com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details.SubscibeDetailsActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ColumnListActivity extends BaseMvpActivity implements ColumnContract.View2 {
  private static final int PAGE_SIZE = 10;
  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.rv_column_list)
  RecyclerView rvColumnList;
  @BindView(R.id.ptr_frame)
  PtrFrameLayout ptrFrame;
  ColumnContract.Presenter presenter;
  @BindView(R.id.error_page)
  ErrorPage errorPage;
  private ColumnListAdapter adapter;
  /**
   * One-based page number of the latest request; refresh and loadMore are the only places that
   * move it forward or reset it.
   */
  private int page = 1;
  private List<ColumnListBean> columns = new ArrayList<>();
  /**
   * Starts at creation time, so a tap within one second of opening the screen counts as a fast
   * click and is dropped.
   */
  private Date lastClickTime = new Date(System.currentTimeMillis());
  private LinearLayoutManager layoutManager;
  /**
   * Holds the last tapped subscribe button; it is replaced on each tap on tv_sub_button and handed
   * to the presenter.
   */
  TextView subButton;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_column_list);
    ButterKnife.bind(this);
    // Registered before the first load; onDestroy unregisters it.
    EventBus.getDefault().register(this);
    presenter = new ColumnPresenter(this);
    presenter.loadColumns(page, PAGE_SIZE, 1);
    initRecycler();
    initTitleBar();
  }

  private void initTitleBar() {
    titleBar.setTitleText(getString(R.string.column));
    titleBar.setLeftIcon(R.drawable.ic_title_back);
    titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
      @Override public void onClick() {
        finish();
      }
    });
  }

  private void initRecycler() {
    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvColumnList.setLayoutManager(layoutManager);
    adapter = new ColumnListAdapter(this, columns);
    rvColumnList.setAdapter(adapter);
    rvColumnList.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(ColumnListActivity.this, SubscibeDetailsActivity.class);

        // Passes the tapped column's id to SubscibeDetailsActivity under the extra key
        // column_data.
        intent.putExtra("column_data", ColumnListActivity.this.adapter.getItem(position).getColumnId());
         startActivity(intent);
      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Only the subscribe button is handled; child clicks on any other view are ignored.
        if(R.id.tv_sub_button == view.getId() ){
          subButton = (TextView) view;
          // A logged-out user is sent to one-key login instead. For a logged-in user, a tap within
          // a second of the previous one is dropped, and the button's selected state chooses
          // between subscribe and cancel.
          if (IntentNavigator.isLoggedIn(getContext())) {
            if (!isFastClick()) {
              if (!subButton.isSelected()){
                presenter.praiseColumn(position,subButton,ColumnListActivity.this.adapter.getItem(position).getColumnId());
              }else {
                presenter.cancelPraiseColumn(position,subButton,ColumnListActivity.this.adapter.getItem(position).getColumnId());
              }
            }
          } else {
            IntentNavigator.startOneKeyLogin(ColumnListActivity.this);
          }
        }
      }
    });

    PtrLoadingHeader header = new PtrLoadingHeader(this);
    PtrLoadingFooter footer = new PtrLoadingFooter(this);

    // Starts in refresh-only mode; updateLoadMode switches to BOTH once a page passes
    // CountChecks.isTenItems.
    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
    ptrFrame.setHeaderView(header);
    ptrFrame.addPtrUIHandler(header);
    ptrFrame.setFooterView(footer);
    ptrFrame.addPtrUIHandler(footer);
    ptrFrame.disableWhenHorizontalMove(true);
    // Pulling down calls refresh and pulling up calls loadMore, each allowed only when the content
    // can scroll no further in that direction.
    ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
      }

      @Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
      }

      @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
        loadMore();
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
      }
    });
  }

  @Override
  public void showColumns(List<ColumnListBean> items) {
    // refreshComplete runs first so that the header or footer animation stops on every result.
    ptrFrame.refreshComplete();
    // Page 1 clears the old list and then adopts items itself, so later pages append into the list
    // the presenter returned. Every page hands the same list back to the adapter.
    if (page == 1) {
      columns.clear();
      columns = items;
      adapter.setNewData(columns);
    } else {
      columns.addAll(items);
      adapter.setNewData(columns);
    }
    // The error page shows when nothing is loaded, for example when page 1 returns an empty list.
    errorPage.setVisibility(columns == null || columns.isEmpty() ? View.VISIBLE : View.GONE);
    if (page == 1) {
      updateLoadMode(items,true);
    } else {
      updateLoadMode(items,false);
    }
  }

  @Override public void showError(String code, String msg) {
    ptrFrame.refreshComplete();
    // A failed first page shows the error page with a retry of the current page. A failed later
    // page undoes loadMore's increment: if page 3 fails, page goes back to 2, so the next pull-up
    // asks for page 3 again.
    if (page == 1) {
      errorPage.setVisibility(View.VISIBLE);
      ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
        @Override public void onRetry(int btnWhich) {
          presenter.loadColumns(page, PAGE_SIZE, 1);
        }
      });
    } else {
      page--;
    }
  }

  @Override
  public void onPraiseSuccess(TextView view,int position) {
    // Updates the row's bean, the tapped button's text and the whole list. It then posts
    // REFRESH_COLUMN, which this activity's own onEvent also receives, so the list reloads from
    // page 1.
    adapter.getItem(position).setIsCollect(1);
    view.setText(getResources().getString(R.string.already_sub));
    adapter.notifyDataSetChanged();
    showToast(getResources().getString(R.string.already_sub));
    EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_COLUMN));
  }

  @Override
  public void onCancelPraiseSuccess(TextView view,int position) {
    adapter.getItem(position).setIsCollect(0);
    view.setText(getResources().getString(R.string.add_sub));
    adapter.notifyDataSetChanged();
    showToast(getResources().getString(R.string.already_cancle_sub));
    EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_COLUMN));
  }

  @Override protected Presenter getPresenter() {
    return presenter;
  }
  private void updateLoadMode(List items, boolean isFirstPage) {
    // When CountChecks.isTenItems accepts the page, more may follow, so pull-up paging stays on
    // and the footer is removed. Otherwise paging ends and a bottom tips footer may be added.
    if (CountChecks.isTenItems(items)) {
      ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
      adapter.removeAllFooterView();
    } else {
      ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
      if (isFirstPage) {
        // On the first page the check is posted so it runs after layout, and the tips are added
        // only if the last item is not fully visible. For example, three rows that all fit on
        // screen get no footer.
        rvColumnList.post(new Runnable() {
          @Override public void run() {
            if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
              addBottomTips();
            }
          }
        });
      } else {
        addBottomTips();
      }
    }
  }

  private void addBottomTips() {
    // Any earlier footer is removed first so that repeated short pages never stack several tips
    // views.
    adapter.removeAllFooterView();
    View view = View.inflate(this, R.layout.item_bottom_tips, null);
    adapter.addFooterView(view);//这里添加到最后一个加载完毕按钮
  }

  /**
   * Resets paging to page 1; showColumns then replaces the whole list.
   */
  public void refresh() {
    page = 1;
    presenter.loadColumns(page, PAGE_SIZE, 1);
  }

  public void loadMore() {
    // Incremented before the request; showError decrements it again if this page fails.
    page++;
    presenter.loadColumns(page, PAGE_SIZE, 1);
  }

  /**
   * 是否是快速点击：防止重复点击
   */
  public boolean isFastClick() {
    // Every tap is recorded as the last click, even one reported as fast, so taps that keep coming
    // less than a second apart keep being rejected.
    Date now = new Date(System.currentTimeMillis());
    long diff = now.getTime() - lastClickTime.getTime();
    lastClickTime = now;
    return diff <= 1000;
  }
  @Subscribe
  public void onEvent(EventMsg msg) {
    // Reloads from page 1 on column, login or logout events, including the REFRESH_COLUMN that
    // this activity's own subscribe callbacks post.
    if (msg.type == EventMsg.EventType.REFRESH_COLUMN || msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT){
      refresh();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops the bus from delivering events to a destroyed activity.
    EventBus.getDefault().unregister(this);
  }
}
